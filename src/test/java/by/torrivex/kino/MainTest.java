/*
 * Checks that Main opens on the movie screen filled from the server, with five side-menu entries,
 * and that the home item shows the menu.
 */
package by.torrivex.kino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import by.torrivex.kino.fragments.MovieFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class MainTest extends KinoTestBase {

    @Test
    public void startsOnTheMovieScreenFilledFromTheServerWithTheSideMenu() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        final ListView movies = (ListView) main.findViewById(R.id.mListView);
        // The count includes the header row, so more than one means at least one row of movies.
        waitFor(() -> movies.getAdapter() != null && movies.getAdapter().getCount() > 1);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mContentLayout) instanceof MovieFragment);
        assertTrue(main.findViewById(R.id.mTodayInCinemaToggleButton).isShown());
        // mTextView1 is the first grid cell, the first movie in TODAY order.
        assertEquals("Тихая гавань", ((TextView) main.findViewById(R.id.mTextView1)).getText().toString());

        ListView menu = (ListView) main.findViewById(R.id.mMenuListView);
        assertEquals(5, menu.getAdapter().getCount());
        assertEquals("Профиль", menu.getAdapter().getItem(4));
        // The home item is how the side menu is opened.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, menu.getVisibility());
    }
}
