/*
 * Loads the movies of the current region, filtered to films showing today or coming soon, and
 * shows them in a ListView with a list or icon layout. BaseFragment calls initView, initFields,
 * initViewFields and initEvents in that order, so the header toggles are set from GeneralData's
 * today flag before onResume sends the first request. Each onResume and each toggle click calls
 * filmLoad, whose FilmResponseHandler parses the reply, stores it in GeneralData and rebuilds the
 * adapter through invalidateListViewType. The view type is read from and written to
 * SharedPreferences, so it survives recreation.
 */
package by.torrivex.kino.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import by.torrivex.kino.GeneralData;
import by.torrivex.kino.R;
import by.torrivex.kino.adapter.IconMovieItemAdapter;
import by.torrivex.kino.adapter.ListMovieItemAdapter;
import by.torrivex.kino.content.MovieItem;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.MovieItemParser;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

public class MovieFragment extends BaseFragment {

    /**
     * Shared preferences tag for control list type 
     */
    public static final String SHARED_PREFERENCES_TAG   = "movie_fragment_shared_preferences";
    /**
     * Shared preferences key value that stored list type 
     */
    public static final String LIST_VIEW_TYPE_KEY       = "list_view_type";
    /**
     * Icon view type
     */
    public static final int ICON_TYPE                   = 0;
    /**
     * List with icons view type
     */
    public static final int LIST_TYPE                   = 1;

    
    private View mHeaderView;
    private ToggleButton mTodayInCinemaButton;
    private ToggleButton mComingInCinemaButton;

    /**
     * Replaced by each successful reply and null before the first, in which case
     * invalidateListViewType builds no adapter.
     */
    private List<MovieItem> movieItemList;

    private SharedPreferences mSharedPreferences;
    /**
     * ICON_TYPE by default; LIST_TYPE selects the list adapter and any other value selects the
     * icon adapter.
     */
    private int mListType;
    
    @Override
    protected void initView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.movie_fragment, null);
        
        mListView = (ListView) mView.findViewById(R.id.mListView);

        mHeaderView = inflater.inflate(R.layout.movie_header_view, mListView, false);
        
        mTodayInCinemaButton = (ToggleButton) mHeaderView.findViewById(R.id.mTodayInCinemaToggleButton); 
        mComingInCinemaButton = (ToggleButton) mHeaderView.findViewById(R.id.mComingInCinemaToggleButton);
    }

    @Override
    protected void initFields() {
        mSharedPreferences = getActivity().getSharedPreferences(SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE);
        // Uses the same preference file and key as CinemaFragment, so both screens share one
        // stored view type.
        mListType = mSharedPreferences.getInt(LIST_VIEW_TYPE_KEY, ICON_TYPE);
    }

    @Override
    protected void initViewFields() {
        // Added while the list has no adapter yet; the adapter arrives only with the first reply.
        mListView.addHeaderView(mHeaderView);
        
        // The two toggles start as opposites, so exactly one is checked, and that choice decides
        // which filter filmLoad sends.
        mTodayInCinemaButton.setChecked(GeneralData.getInstance(getActivity()).isTodayInCinemaFlag());
        mComingInCinemaButton.setChecked(!GeneralData.getInstance(getActivity()).isTodayInCinemaFlag());
    }

    @Override
    protected void initEvents() {
        mTodayInCinemaButton.setOnClickListener(new HeaderToggleButtonOnClickListener());
        mComingInCinemaButton.setOnClickListener(new HeaderToggleButtonOnClickListener());
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so returning to this screen always fetches
        // fresh data and shows the progress dialog.
        filmLoad();
    }
    
    /**
     * Set list view type
     * @see MovieFragment#ICON_TYPE
     * @see MovieFragment#LIST_TYPE
     * @param mListType 
     */
    public void setListType(int mListType) {
        this.mListType = mListType;
        
        // Saved at once with commit, a synchronous write, but nothing is redrawn;
        // invalidateListViewType must be called to apply it.
        mSharedPreferences.edit().putInt(LIST_VIEW_TYPE_KEY, this.mListType).commit();
    }
    
    /**
     * Change list view type
     */
    public void invalidateListViewType() {
        if (movieItemList != null && getActivity() != null) {
            switch (mListType) {
                case LIST_TYPE:
                    mAdapter = new ListMovieItemAdapter(getActivity(), movieItemList);
                    mListView.setDivider(getActivity().getResources().getDrawable(R.color.movie_header_gray));
                    break;
                default:
                    mAdapter = new IconMovieItemAdapter(getActivity(), movieItemList);
                    mListView.setDivider(getActivity().getResources().getDrawable(android.R.color.transparent));
                    break;
            }
            }
        // Runs even when the check above fails, reattaching whatever mAdapter already holds, which
        // is null before the first load.
        mListView.setAdapter(mAdapter);
    }
    
    private void filmLoad() {
        Integer regionId = GeneralData.getInstance(getActivity()).getmRegionId();
        // An unchecked button maps to null rather than false. Example: with today checked,
        // todayinCinema is true and comingInCinema is null, so only the today filter reaches the
        // request builder.
        Boolean todayinCinema = mTodayInCinemaButton.isChecked() ? true : null;
        Boolean comingInCinema = mComingInCinemaButton.isChecked() ? true : null;

        String filmRequest = HttpRequestBuilder.getMoviesRequest(null, regionId, todayinCinema, comingInCinema);
        AsyncHttpResponseHandler filmResponseHandler = new FilmResponseHandler();

        Log.d(TAG, "Film loader. Request: " + filmRequest);

        // The cookie store and credentials of the shared helper are set again before each request.
        AsyncHttpHelper.getInstance().initCookieStore(getActivity());
        AsyncHttpHelper.getInstance().setAuth("android", "YOUR_API_PASSWORD");
        AsyncHttpHelper.getInstance().doGet(filmRequest, filmResponseHandler);
    }

    private class HeaderToggleButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mComingInCinemaToggleButton:
                    mComingInCinemaButton.setChecked(true);
                    mComingInCinemaButton.setEnabled(false);
                    
                    mTodayInCinemaButton.setChecked(false);
                    mTodayInCinemaButton.setEnabled(true);
                    break;
                default:
                    // Any id other than the coming-soon button, including the today button,
                    // selects today; the pressed button is disabled so exactly one stays checked.
                    mComingInCinemaButton.setChecked(false);
                    mComingInCinemaButton.setEnabled(true);
                    
                    mTodayInCinemaButton.setChecked(true);
                    mTodayInCinemaButton.setEnabled(false);
                    break;
            }
            // Each click sends a new request, and onSuccess overwrites movieItemList, so the last
            // reply to arrive decides what is shown.
            filmLoad();
        }

    }

    private class FilmResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            Log.d(TAG, "Film loader. On start.");
            super.onStart();

            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.d(TAG, "Film loader. On success. Response: " + response);
            
            movieItemList = new MovieItemParser(response).getParserListResult();
            // Stored in GeneralData as the today list, whichever toggle made the request.
            GeneralData.getInstance(getActivity()).setmTodayMovieList(movieItemList);
            invalidateListViewType();
        }

        @Override
        public void onFailure(Throwable throwable, String response) {
            super.onFailure(throwable, response);
            // Only logged; the previous list and adapter stay in place.
            Log.d(TAG, "Film loader. On failure. Response: " + response);
        }

        @Override
        public void onFinish() {
            super.onFinish();

            Log.d(TAG, "Film loader. On finish");
            // The isShowing check skips dismiss when the dialog is not on screen.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

        }
    }
}
