/*
 * Switches a cinema list between list and icon layouts from an action-bar menu item, keeping the
 * current layout in the item's checked state.
 */
package by.torrivex.kino.listenter.menu;

import android.util.Log;

import by.torrivex.kino.R;
import by.torrivex.kino.fragments.CinemaFragment;

import com.actionbarsherlock.view.MenuItem;

public class CinemaTypeOnMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    private final static String TAG = MovieTypeOnMenuItemClickListener.class.getSimpleName();

    private CinemaFragment mFragment;

    public CinemaTypeOnMenuItemClickListener(final CinemaFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.d(TAG, "On menu item click. Item is checked: " + item.isChecked());
        // The flip happens before any read. An unchecked item therefore becomes checked, gets the
        // thumb icon and hands LIST to the fragment before the list is redrawn.
        item.setChecked(!item.isChecked());
        item.setIcon(item.isChecked() ? R.drawable.thumb_view_switcher_icon : R.drawable.list_view_switcher_icon);
        // Checked maps to LIST and unchecked to ICON; the icon set on the line above follows the
        // same state.
        final int type = item.isChecked() ? CinemaFragment.LIST : CinemaFragment.ICON;
        mFragment.setType(type);
        mFragment.invalidateListView();
        return true;
    }

}
