/*
 * Lists a movie's reviews. It reads a parcelable list of CommentItem from the arguments under
 * COMMENT_ITEM_LIST_KEY and appends one CommentItemView per item to the comment layout, in list
 * order. With no arguments, a missing key or an empty list, the layout stays as inflated.
 */
package by.torrivex.kino.fragments.movie;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import by.torrivex.kino.R;
import by.torrivex.kino.content.CommentItem;
import by.torrivex.kino.view.CommentItemView;

import java.util.List;

/**
 * Фрагмент для отображения отзывов о фильме
 */
public class ReviewMovieInfoFragment extends Fragment {

    private static final String TAG = ReviewMovieInfoFragment.class.getSimpleName();
    public static final String COMMENT_ITEM_LIST_KEY = "comment_items";

    private View mView;
    private LinearLayout mCommentLayout;
    private List<CommentItem> mCommentItemList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.review_movie_fragment, container, false);
        initView();
        initFields();
        initViewFields();
        return mView;
    }

    private void initView(){
        mCommentLayout = (LinearLayout) mView.findViewById(R.id.mCommentLayout);
    }

    /**
     * getParcelableArrayList returns null when the key is absent, and initViewFields treats that
     * case like an empty list.
     */
    private void initFields(){
        Bundle arguments = getArguments();
        if(arguments != null){
            mCommentItemList = arguments.getParcelableArrayList(COMMENT_ITEM_LIST_KEY);
        }
    }

    private void initViewFields(){
        // Views are appended to a layout that onCreateView has just inflated, so recreating the
        // view does not duplicate the comments.
        if(mCommentItemList != null && mCommentItemList.size() > 0){
            for(CommentItem commentItem : mCommentItemList){
                mCommentLayout.addView(new CommentItemView(getActivity(), commentItem));
            }
        }
    }
}
