/*
 * Logs the user out from a menu item: clears the stored token, wipes the saved user details and
 * opens the login screen.
 */
package by.torrivex.kino.listenter.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import by.torrivex.kino.GeneralData;
import by.torrivex.kino.Login;
import by.torrivex.kino.content.UserItem;

import com.actionbarsherlock.view.MenuItem;

public class ProfileLogourOnMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    private final static String TAG = ProfileLogourOnMenuItemClickListener.class.getSimpleName();

    private Context mContext;

    public ProfileLogourOnMenuItemClickListener(final Context context) {
        this.mContext = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Log.d(TAG, "On logout click.");
        GeneralData.getInstance(mContext).setmToken(null);
        final SharedPreferences sp = mContext.getSharedPreferences("user_info_shared", Context.MODE_PRIVATE);
        // The user item is read from the private preferences file, cleared, then written back
        // through an editor of that same file.
        final UserItem userItem = UserItem.load(sp);
        userItem.clear();
        userItem.save(sp.edit());
        mContext.startActivity(new Intent(mContext, Login.class));
        // Returning true marks the click as handled. The current screen is not finished here, so
        // it stays beneath the login screen.
        return true;
    }

}
