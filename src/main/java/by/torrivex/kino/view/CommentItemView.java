/*
 * A view for one comment. It inflates the comment_item layout into itself, then fills in the
 * avatar, user name, formatted date and text from the CommentItem given to the constructor. The
 * item is read only once, at construction, and no setter exists, so the view cannot be refreshed
 * with another item.
 */
package by.torrivex.kino.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import by.torrivex.kino.R;
import by.torrivex.kino.content.CommentItem;
import by.torrivex.kino.listenter.imageloader.ImageLoaderImageLoadingListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentItemView extends LinearLayout {
    private CommentItem mCommentItem;

    private ProgressBar mProgressBar;
    private ImageView mAvatarImageView;
    private TextView mUsernameTextView;
    private TextView mDateTextView;
    private TextView mCommentTextView;

    public CommentItemView(Context context, CommentItem commentItem) {
        super(context);
        mCommentItem = commentItem;
        // initView must run first, because initViewFields writes into the widgets it looks up.
        initView();
        initViewFields();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot false, inflate returns the layout's own root, so the widgets are
        // looked up on view, which addView then makes this layout's only child.
        View view = inflater.inflate(R.layout.comment_item, this, false);

        mAvatarImageView = (ImageView)view.findViewById(R.id.mAvatarImageView);
        mProgressBar = (ProgressBar)view.findViewById(R.id.mProgressBar);
        mUsernameTextView = (TextView)view.findViewById(R.id.mUsernameTextView);
        mDateTextView = (TextView)view.findViewById(R.id.mDateTextView);
        mCommentTextView = (TextView)view.findViewById(R.id.mCommentTextView);

        this.addView(view);
    }

    private void initViewFields() {
        // The avatar loads asynchronously; the listener is given both the image view and the
        // progress bar.
        ImageLoader.getInstance().displayImage(mCommentItem.getmAvatar(), mAvatarImageView, new ImageLoaderImageLoadingListener(mAvatarImageView, mProgressBar));
        mUsernameTextView.setText(mCommentItem.getmUsername());
        // The stored time is in seconds and Date expects milliseconds, so 90 becomes 90000.
        Date date = new Date(mCommentItem.getmDate().longValue() * 1000L);
        String dateStr = new SimpleDateFormat("dd.MM.yyyy").format(date);
        String timeStr = new SimpleDateFormat("HH:mm").format(date);
        // Joins the "dd.MM.yyyy" date, the R.string.in text and the "HH:mm" time with spaces, both
        // formatted in the device's default time zone.
        dateStr = dateStr + " " + getContext().getString(R.string.in) + " " + timeStr;
        mDateTextView.setText(dateStr);
        mCommentTextView.setText(mCommentItem.getmText());
    }

}
