/*
 * Shows a movie list as a grid with two poster cells in each list row. Each cell has an image
 * loaded asynchronously, a title, and a tap target that opens the movie's description. List rows
 * and movies are indexed differently: row n holds movies 2n and 2n+1. Past the end getItem returns
 * null, which gives the last row of an odd-sized list an empty second cell. The constructor sets
 * one row height for all rows by scaling a fixed 509 by 340 image shape to the screen width.
 */
package by.torrivex.kino.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import by.torrivex.kino.MovieInfo;
import by.torrivex.kino.R;
import by.torrivex.kino.content.MovieItem;
import by.torrivex.kino.listenter.MovieInfoClickListener;
import by.torrivex.kino.listenter.imageloader.ImageLoaderMovieImageLoadingListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IconMovieItemAdapter extends ArrayAdapter<MovieItem> {

    private List<MovieItem> mMovieItemList;
    private LayoutInflater mInflater;
    private int layoutHeight;

    private static final int DEFAULT_IMAGE_WIDTH = 509;
    private static final int DEFAULT_IMAGE_HEIGHT = 340;

    public IconMovieItemAdapter(Context context, List<MovieItem> movieItemList) {
        super(context, R.layout.icon_movie_list_view_item, movieItemList);

        mMovieItemList = movieItemList;

        mInflater = LayoutInflater.from(context);

        // The context must be an Activity, or this cast fails. The height keeps the 509:340 shape
        // at full screen width and is truncated to an int: a 1018-pixel-wide display gives a
        // factor of 2.0 and a row height of 680.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        final double magicX = (double) display.getWidth() / DEFAULT_IMAGE_WIDTH;
        layoutHeight = (int) (DEFAULT_IMAGE_HEIGHT * magicX);
    }

    // Each row shows two movies side by side
    @Override
    public int getCount() {
        // Rounds half the movie count up: 5 movies give 2 + 1 = 3 rows, and the last row holds
        // only the fifth movie.
        return mMovieItemList == null ? 0 : mMovieItemList.size() / 2 + mMovieItemList.size() % 2;
    }

    @Override
    public MovieItem getItem(int position) {
        // Returns null instead of throwing past the end, and getView relies on this to detect a
        // missing second movie; a negative index still throws.
        return position >= mMovieItemList.size() ? null : mMovieItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.icon_movie_list_view_item, parent, false);
        }

        RelativeLayout layout1 = (RelativeLayout)convertView.findViewById(R.id.mLayout1);
        RelativeLayout layout2 = (RelativeLayout)convertView.findViewById(R.id.mLayout2);

        ImageView iv1 = (ImageView)convertView.findViewById(R.id.mImageView1);
        ImageView iv2 = (ImageView)convertView.findViewById(R.id.mImageView2);

        TextView tv1 = (TextView)convertView.findViewById(R.id.mTextView1);
        TextView tv2 = (TextView)convertView.findViewById(R.id.mTextView2);

        ProgressBar pb1 = (ProgressBar)convertView.findViewById(R.id.mProgressBar1);
        ProgressBar pb2 = (ProgressBar)convertView.findViewById(R.id.mProgressBar2);

        MovieItem mv1 = getItem(position * 2);
        MovieItem mv2 = getItem(position * 2 + 1);

        // Only a present movie makes its cell visible; the second cell of a row without a second
        // movie is hidden, since a recycled row may still show an earlier movie there.
        if (mv1 != null) {
            layout1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mv1.getmImage(),
                                                iv1,
                                                new ImageLoaderMovieImageLoadingListener(iv1, pb1));

            tv1.setText(mv1.getmName());            
        }

        if (mv2 != null) {
            layout2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mv2.getmImage(),
                                                iv2,
                                                new ImageLoaderMovieImageLoadingListener(iv2, pb2));

            tv2.setText(mv2.getmName());            
        } else {
            layout2.setVisibility(View.INVISIBLE);
        }

        iv1.setOnClickListener(new MovieInfoClickListener(getContext(), mv1, MovieInfo.DESCRIPTION_ITEM));
        iv2.setOnClickListener(new MovieInfoClickListener(getContext(), mv2, MovieInfo.DESCRIPTION_ITEM));

        // Set on every call so that recycled and newly inflated rows alike take the height
        // computed in the constructor.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, layoutHeight));

        return convertView;
    }
}
