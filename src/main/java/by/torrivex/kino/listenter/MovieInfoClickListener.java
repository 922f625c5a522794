/*
 * Opens the movie details screen on click, passing the movie item and an int chosen at
 * construction as intent extras.
 */
package by.torrivex.kino.listenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import by.torrivex.kino.MovieInfo;
import by.torrivex.kino.content.MovieItem;

public class MovieInfoClickListener implements View.OnClickListener {

    private Context context;
    private MovieItem movieItem;
    private int defFragment;

    public MovieInfoClickListener(Context context, MovieItem movieItem, int defFragment) {
        super();
        this.context = context;
        this.movieItem = movieItem;
        this.defFragment = defFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, MovieInfo.class);
        // The receiving screen finds these values by their extra keys, so renaming a key breaks
        // any reader that still uses the old one.
        intent.putExtra("movie_item", movieItem);
        intent.putExtra("subcat_item", defFragment);
        context.startActivity(intent);
    }

}
