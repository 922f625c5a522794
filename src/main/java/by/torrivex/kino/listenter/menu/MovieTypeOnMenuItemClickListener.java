package by.torrivex.kino.listenter.menu;

import android.util.Log;

import by.torrivex.kino.R;
import by.torrivex.kino.fragments.MovieFragment;

import com.actionbarsherlock.view.MenuItem;

/**
 * Toggles the movie list between two display types each time the menu item is pressed.
 */
public class MovieTypeOnMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    private final static String TAG = MovieTypeOnMenuItemClickListener.class.getSimpleName();

    private MovieFragment mFragment;

    public MovieTypeOnMenuItemClickListener(final MovieFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.d(TAG, "On menu item click. Item is checked: " + item.isChecked());
        item.setChecked(!item.isChecked());
        item.setIcon(item.isChecked() ? R.drawable.thumb_view_switcher_icon : R.drawable.list_view_switcher_icon);
        // The state is flipped before it is read, so checked (LIST_TYPE) is the new state. The
        // fragment is redrawn only after the type is set.
        final int type = item.isChecked() ? MovieFragment.LIST_TYPE : MovieFragment.ICON_TYPE;
        mFragment.setListType(type);
        mFragment.invalidateListViewType();
        return true;
    }

}
