/*
 * Base for screens; gives each a log tag naming its runtime class.
 */
package by.torrivex.kino;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public abstract class BaseActivity extends SherlockFragmentActivity {

    protected final String TAG = getClass().getSimpleName();

}
