/*
 * The app's start screen keeps a side menu list over a content area and swaps a fragment into that
 * area for the chosen entry. A click at a position indexes both SCREENS and the main_menu string
 * array, so the two must stay in the same order. Entries from TICKETS_POSITION on need a token;
 * without one the Tickets chooser starts and the shown fragment stays. After each swap the options
 * menu is rebuilt from the type of mFragment: a list/icon switch for movies and cinemas, logout
 * for the profile. The home button toggles the menu by its visibility.
 */
package by.torrivex.kino;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import by.torrivex.kino.fragments.CinemaFragment;
import by.torrivex.kino.fragments.MovieFragment;
import by.torrivex.kino.fragments.ScheduleFragment;
import by.torrivex.kino.fragments.TicketsFragment;
import by.torrivex.kino.fragments.UserInfoFragment;
import by.torrivex.kino.listenter.menu.CinemaTypeOnMenuItemClickListener;
import by.torrivex.kino.listenter.menu.MovieTypeOnMenuItemClickListener;
import by.torrivex.kino.listenter.menu.ProfileLogourOnMenuItemClickListener;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The start screen: a side menu over the content that opens the movie, cinema, schedule, tickets
 * and profile screens. The menu is shown by the home button or a swipe to the right.
 */
public class Main extends BaseActivity {

    /**
     * Index of the movie entry in SCREENS and main_menu; it needs no token, so the start screen
     * can always show it.
     */
    private static final int MOVIE_POSITION = 0;
    /**
     * First position that needs a token: 3 is tickets and 4 is the profile, and the check uses >=,
     * so both are covered.
     */
    private static final int TICKETS_POSITION = 3;
    /** The screens of the side menu's entries, in their order. */
    private static final Class<?>[] SCREENS = {MovieFragment.class, CinemaFragment.class,
            ScheduleFragment.class, TicketsFragment.class, UserInfoFragment.class};

    /**
     * Its visibility is the menu's only open/closed state; onOptionsItemSelected reads it to
     * decide between open and close.
     */
    private ListView mMenuListView;
    /**
     * The fragment last put in the content area; onCreateOptionsMenu chooses its items from its
     * type. It is left unchanged when the sign-in chooser opens instead of a screen.
     */
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Runs before loadMovie below, so the image loader is set up before the first fragment can
        // display images.
        ImageLoader.getInstance().init(GeneralData.getDefaultImageLoaderConfiguration(this));
        // Shows the home button, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mMenuListView = (ListView) findViewById(R.id.mMenuListView);
        // The click position is used unchanged as the index into SCREENS, and loadFragment reads
        // this same array again for the title.
        mMenuListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.main_menu)));
        mMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadFragment(position);
            }
        });
        // The first screen is the movie list, which needs no token.
        loadMovie();
    }

    public void openMenu() {
        mMenuListView.setVisibility(View.VISIBLE);
    }

    public void closeMenu() {
        mMenuListView.setVisibility(View.GONE);
    }

    public void loadMovie() {
        loadFragment(MOVIE_POSITION);
    }

    /**
     * Shows the screen of the menu entry at the position; tickets and profile need a token, without
     * one the sign-in chooser opens instead.
     */
    private void loadFragment(int position) {
        // Closes before the token check, so the menu also hides when the chooser opens.
        closeMenu();
        // Example: position 4 with no token starts Tickets and returns, leaving the title, the
        // fragment and the options menu as they were.
        if (position >= TICKETS_POSITION && GeneralData.getInstance(this).getmToken() == null) {
            startActivity(new Intent(this, Tickets.class));
            return;
        }
        // Makes a new instance on every click, even for the entry already shown.
        mFragment = Fragment.instantiate(this, SCREENS[position].getName());
        // No back-stack entry is added, so Back does not return to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.mContentLayout, mFragment).commit();
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.main_menu)[position]);
        // Makes onCreateOptionsMenu run again for the new mFragment.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stays null for the schedule, tickets and profile screens.
        MenuItem.OnMenuItemClickListener listener = null;
        if (mFragment instanceof MovieFragment) {
            listener = new MovieTypeOnMenuItemClickListener((MovieFragment) mFragment);
        } else if (mFragment instanceof CinemaFragment) {
            listener = new CinemaTypeOnMenuItemClickListener((CinemaFragment) mFragment);
        }
        if (listener != null) {
            // Both the movie and cinema screens read this one preference from MovieFragment's
            // store. When nothing is stored it falls back to ICON_TYPE, so the item starts
            // unchecked.
            boolean list = getSharedPreferences(MovieFragment.SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE)
                    .getInt(MovieFragment.LIST_VIEW_TYPE_KEY, MovieFragment.ICON_TYPE) == MovieFragment.LIST_TYPE;
            // The icon shows the view the click switches to: in list mode it shows the thumbnail
            // icon.
            menu.add(R.string.list_type)
                    .setChecked(list)
                    .setIcon(list ? R.drawable.thumb_view_switcher_icon : R.drawable.list_view_switcher_icon)
                    .setOnMenuItemClickListener(listener)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else if (mFragment instanceof UserInfoFragment) {
            // The profile screen gets a single logout item.
            menu.add(R.string.logout)
                    .setOnMenuItemClickListener(new ProfileLogourOnMenuItemClickListener(this))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // Returning true keeps the menu shown even when no item was added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button only toggles the side menu; it never finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            if (mMenuListView.getVisibility() == View.VISIBLE) {
                closeMenu();
            } else {
                openMenu();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
