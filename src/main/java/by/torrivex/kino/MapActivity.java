package by.torrivex.kino;

import android.os.Bundle;

import by.torrivex.kino.fragments.MapFragment;

import com.actionbarsherlock.view.MenuItem;

/**
 * Shows a cinema on the map: hosts MapFragment, titled with the cinema's name.
 */
public class MapActivity extends BaseActivity {

    public static final String CINEMA_NAME_KEY = "cinema_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras carry the coordinates under the keys MapFragment names.
        MapFragment mapFragment = new MapFragment();
        mapFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mapFragment).commit();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra(CINEMA_NAME_KEY));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
