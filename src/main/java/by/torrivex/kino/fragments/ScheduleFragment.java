/*
 * Hosts a ScheduleInfoFragment under two tab-like toggles that group the schedule either by
 * cinemas or by movies. initFields chooses the cinema grouping, initViewFields shows that choice
 * on the toggles, and onStart inserts the child fragment once, with a matching data_type argument.
 * Later clicks change mScheduleType and pass it to the existing child through updateDataType
 * instead of replacing the child.
 */
package by.torrivex.kino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ToggleButton;

import by.torrivex.kino.R;
import by.torrivex.kino.fragments.schedule.ScheduleInfoFragment;

public class ScheduleFragment extends BaseFragment {

    /** Schedule grouped by cinemas */
    private static final int CINEMA_SCHEDULE_TYPE = 0; 
    /** Schedule grouped by movies */
    private static final int MOVIE_SCHEDULE_TYPE = 1;
    
    private ToggleButton mCinemasToggleButton;
    private ToggleButton mMoviesToggleButton;
    
    /**
     * Holds CINEMA_SCHEDULE_TYPE or MOVIE_SCHEDULE_TYPE and is reset to cinemas each time
     * initFields runs.
     */
    private int mScheduleType;

    /**
     * Null until the first onStart; after that it is the ScheduleInfoFragment that each click
     * casts and updates.
     */
    private Fragment mFragment;

    @Override
    protected void initView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.schedule_fragment, null);

        mCinemasToggleButton = (ToggleButton) mView.findViewById(R.id.mCinemasToggleButton); 
        mMoviesToggleButton = (ToggleButton) mView.findViewById(R.id.mMoviesToggleButton);
    }

    @Override
    protected void initFields() {
        mScheduleType = CINEMA_SCHEDULE_TYPE;
    }

    @Override
    protected void initViewFields() {
        // The current tab's button is checked and disabled so it cannot be unchecked, and the
        // other stays enabled so the user can switch.
        switch (mScheduleType) {
            case MOVIE_SCHEDULE_TYPE:
                mCinemasToggleButton.setChecked(false);
                mCinemasToggleButton.setEnabled(true);
                
                mMoviesToggleButton.setChecked(true);
                mMoviesToggleButton.setEnabled(false);
                break;
            default:
                mCinemasToggleButton.setChecked(true);
                mCinemasToggleButton.setEnabled(false);
                
                mMoviesToggleButton.setChecked(false);
                mMoviesToggleButton.setEnabled(true);
                break;
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        
        // onStart runs each time the fragment becomes visible; the null check adds the child only
        // on the first run, so returning to the screen does not replace it.
        if (mFragment == null) {
            loadFragment();
        }
    }

    @Override
    protected void initEvents() {
        TabOnClickListener tabOnClickListener = new TabOnClickListener();
        mCinemasToggleButton.setOnClickListener(tabOnClickListener);
        mMoviesToggleButton.setOnClickListener(tabOnClickListener);
    }
    
    private void loadFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        mFragment = new ScheduleInfoFragment();
        Bundle bundle = new Bundle();
        
        switch (mScheduleType) {
            case MOVIE_SCHEDULE_TYPE:
                // The child gets its own constants, chosen from this fragment's type; any value
                // other than MOVIE_SCHEDULE_TYPE yields CINEMA_DATA_TYPE.
                bundle.putInt("data_type", ScheduleInfoFragment.MOVIE_DATA_TYPE);
                break;
            default:
                bundle.putInt("data_type", ScheduleInfoFragment.CINEMA_DATA_TYPE);
                break;
        }
        mFragment.setArguments(bundle);

        // Like MapFragment, this commits through the child fragment manager into
        // R.id.mFragmentInfoLayout, so the schedule leaves with this screen.
        ft.replace(R.id.mFragmentInfoLayout, mFragment);
        ft.commit();
    }

    private class TabOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mCinemasToggleButton:
                    mCinemasToggleButton.setChecked(true);
                    mCinemasToggleButton.setEnabled(false);

                    mMoviesToggleButton.setChecked(false);
                    mMoviesToggleButton.setEnabled(true);
                    
                    mScheduleType = CINEMA_SCHEDULE_TYPE;
                    break;
                case R.id.mMoviesToggleButton:
                    mCinemasToggleButton.setChecked(false);
                    mCinemasToggleButton.setEnabled(true);

                    mMoviesToggleButton.setChecked(true);
                    mMoviesToggleButton.setEnabled(false);
                    
                    mScheduleType = MOVIE_SCHEDULE_TYPE;
                    break;
                // Other ids leave mScheduleType unchanged, yet the child is still told to update
                // with the current value.
                default:
                    break;
            }
            
            ((ScheduleInfoFragment) mFragment).updateDataType(mScheduleType);
        }
    }

}
