/*
 * Stands in for the reviews list when there are none, showing a single button. A click asks the
 * host activity to open comment entry by calling addComment on it, so the fragment must be
 * attached to a MovieInfo activity or the cast throws ClassCastException.
 */
package by.torrivex.kino.fragments.movie;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import by.torrivex.kino.MovieInfo;
import by.torrivex.kino.R;

/**
 * Пустой фрагмент отзывов с кнопкой добавления комментария
 */
public class EmptyMovieInfoFragment extends Fragment {

    private static final String TAG = EmptyMovieInfoFragment.class.getSimpleName();

    private View mView;
    private Button mCommentButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.empty_comment_fragment, container, false);
        initView();
        initEvents();
        return mView;
    }

    private void initView(){
        mCommentButton = (Button) mView.findViewById(R.id.mCommentButton);
    }

    private void initEvents(){
        mCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "On create comment click");

                //переходм в окно добавления комнетария
                ((MovieInfo)getActivity()).addComment();
            }
        });
    }
}
