/*
 * Shows movies one per row with an asynchronously loaded poster, the title, a three-line
 * description and a ticket button. Tapping the row opens the movie's description and tapping the
 * button opens its sessions; both go through the same listener class with a different item code.
 * The constructor initialises the shared image loader with a default configuration before any row
 * is drawn.
 */
package by.torrivex.kino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import by.torrivex.kino.MovieInfo;
import by.torrivex.kino.R;
import by.torrivex.kino.content.MovieItem;
import by.torrivex.kino.listenter.MovieInfoClickListener;
import by.torrivex.kino.listenter.imageloader.ImageLoaderImageLoadingListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListMovieItemAdapter extends ArrayAdapter<MovieItem> {

    private List<MovieItem> mMovieItemList;
    private LayoutInflater mInflater;

    public ListMovieItemAdapter(Context context, List<MovieItem> movieItemList) {
        super(context, R.layout.list_movie_item, movieItemList);

        mMovieItemList = movieItemList;

        mInflater = LayoutInflater.from(context);

        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getView and getItem are then never called.
        return mMovieItemList == null ? 0 : mMovieItemList.size();
    }

    @Override
    public MovieItem getItem(int position) {
        return mMovieItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_movie_item, parent, false);
        }

        ImageView mImageView = (ImageView)convertView.findViewById(R.id.mImageView);
        ProgressBar mProgressBar = (ProgressBar)convertView.findViewById(R.id.mProgressBar);
        TextView mFilmNameTextView = (TextView)convertView.findViewById(R.id.mFilmNameTextView);
        TextView mDescriptionTextView = (TextView)convertView.findViewById(R.id.mFilmDescriptionTextView);
        Button mBuyTicket = (Button)convertView.findViewById(R.id.mBuyTicket);

        MovieItem movieItem = getItem(position);

        // The show start is stored in seconds, and multiplying by 1000L gives milliseconds as a
        // long. The date is formatted as day, month and year in the default time zone.
        String mMovieShowDate = new SimpleDateFormat("dd.MM.yyyy").format(new Date(movieItem.getmShowFrom() * 1000L));
        // The text has three lines: genre and duration, then country, then the start date after a
        // fixed prefix.
        String description = movieItem.getmGenre() + ", " + movieItem.getmDuration() + "\n";

        String country = movieItem.getmCountry() + "\n";

        String showDate = "\u0421 " + mMovieShowDate;

        ImageLoader.getInstance().displayImage( movieItem.getmImage(),
                                                mImageView,
                                                new ImageLoaderImageLoadingListener(mImageView, mProgressBar));

        mFilmNameTextView.setText(movieItem.getmName());
        mDescriptionTextView.setText(description + country + showDate);

        // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not
        // tickets can be bought. Both branches are needed because rows are recycled.
        if (!movieItem.getmAvailable()) {
            mBuyTicket.setVisibility(View.INVISIBLE);
        } else {
            mBuyTicket.setVisibility(View.VISIBLE);            
        }

        // The buy button opens the sessions tab, the row the description.
        mBuyTicket.setOnClickListener(new MovieInfoClickListener(getContext(), movieItem, MovieInfo.SESSION_ITEM));
        convertView.setOnClickListener(new MovieInfoClickListener(getContext(), movieItem, MovieInfo.DESCRIPTION_ITEM));    

        return convertView;
    }
}
