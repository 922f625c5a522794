/*
 * Shows one cinema passed in as a parcelable extra: its picture, name, distance from the device,
 * address, metro, and badges for bar, parking and info kiosk. A lower area switches between a
 * schedule tab and a description tab. onCreate finds the views, reads the extras, fills the views,
 * sets up the listeners and action bar, then loads the schedule fragment; the later steps all read
 * mCinemaItem, so initFields must run before them. Two toggle buttons share one listener that
 * marks the tapped one checked and disabled, resets the other, and swaps the fragment in the
 * container. A menu item opens MapActivity with the cinema's name and coordinates.
 */
package by.torrivex.kino;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import by.torrivex.kino.content.CinemaItem;
import by.torrivex.kino.fragments.cinema.DescriptionCinemaInfoFragment;
import by.torrivex.kino.fragments.schedule.ScheduleInfoFragment;
import by.torrivex.kino.listenter.imageloader.ImageLoaderImageLoadingListener;
import by.torrivex.kino.view.custom.AttributesView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;

public class CinemaInfo extends BaseActivity{

    // const
    private static final int SESSION_TYPE_KEY = 0;
    /**
     * Tab selector passed to loadFragment. Any value other than this one, including
     * SESSION_TYPE_KEY, selects the schedule fragment.
     */
    private static final int DESCRIPTION_TYPE_KEY = 1;

    /**
     * Extra key holding the parcelable CinemaItem. getExtras must be non-null and contain it,
     * since every later step dereferences the item.
     */
    public static final String CINEMA_ITEM_KEY = "cinema_item";

    // Fields
    private CinemaItem mCinemaItem;

    private FragmentManager mFragmentManager;
    /**
     * The fragment currently placed in the container. Each tab switch replaces it with a new
     * instance.
     */
    private Fragment mFragment;

    /**
     * Shared library singleton, configured in initFields before loadImage uses it.
     */
    private ImageLoader mImageLoader;

    private ImageView mImageView;
    private ProgressBar mProgressBar;
    private TextView mCinemaNameTextView;
    private TextView mCinemaLocationTextView;
    private TextView mCinemaAddressTextView;
    private TextView mCinemaMetroTextView;
    private LinearLayout mAttrubutesLayout;
    private ToggleButton mDescriptionToggleButton;
    private ToggleButton mSessionToggleButton;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cinema_info);
        initView();
        initFields();
        initViewFields();
        initEvents();
        initActionBar();
        // The schedule tab is loaded first. The toggles' initial checked state comes from the
        // layout until the first click sets it here.
        loadFragment(SESSION_TYPE_KEY);
    }

    /**
     * Method initialize View fields. You should find all View fields in this method.
     */
    private void initView() {
        mImageView = (ImageView) findViewById(R.id.mImageView);
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        mCinemaNameTextView = (TextView) findViewById(R.id.mCinemaNameTextView);
        mCinemaLocationTextView = (TextView) findViewById(R.id.mCinemaLocationTextView);
        mCinemaAddressTextView = (TextView) findViewById(R.id.mCinemaAddressTextView);
        mCinemaMetroTextView = (TextView) findViewById(R.id.mCinemaMetroTextView);
        mAttrubutesLayout = (LinearLayout) findViewById(R.id.mAttrubutesLayout);
        mDescriptionToggleButton = (ToggleButton) findViewById(R.id.mDescriptionToggleButton);
        mSessionToggleButton = (ToggleButton) findViewById(R.id.mSessionToggleButton);
    }

    /**
     * Method initialize fields. You should find all request extra parameters in this method, and initialize all fields and list.
     */
    private void initFields() {

        mCinemaItem = getIntent().getExtras().getParcelable(CINEMA_ITEM_KEY);

        mFragmentManager = getSupportFragmentManager();

        // Both caches are cleared on every opening of this screen, so the cinema picture is
        // fetched again each time.
        mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(GeneralData.getDefaultImageLoaderConfiguration(this));
        mImageLoader.clearDiscCache();
        mImageLoader.clearMemoryCache();
    }

    /**
     * Method initialize view fields. You should initialize all view fields in this method.
     */
    private void initViewFields() {
        loadImage();

        mCinemaNameTextView.setText(mCinemaItem.getmName());
        // The distance in km is rounded half-up to two decimals. For example, 1500 m gives 1.5,
        // shown as 1.50 plus the km string. With no location fix, getDistance returns 0 and the
        // label shows 0.00.
        mCinemaLocationTextView.setText(new BigDecimal(getDistance()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + getString(R.string.km));
        mCinemaAddressTextView.setText(mCinemaItem.getmAddress());
        // A metro value shorter than two characters counts as absent. INVISIBLE rather than GONE
        // keeps the view's space in the layout.
        if (mCinemaItem.getmMetro() != null && mCinemaItem.getmMetro().length() >= 2){
            mCinemaMetroTextView.setVisibility(View.VISIBLE);
            mCinemaMetroTextView.setText("  " + mCinemaItem.getmMetro());
        }else{
            mCinemaMetroTextView.setVisibility(View.INVISIBLE);
        }

        // Badges are added in the order bar, parking, kiosk, each only when its flag is set. Every
        // badge gets the same wrap-content params with margins of 10, 10, 5 and 5 pixels (left,
        // top, right, bottom), centred vertically.
        if (mCinemaItem.getmHasBar()){
            AttributesView av = new AttributesView(this, R.drawable.bar_icon, getString(R.string.bar));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 10, 5, 5);
            lp.gravity = Gravity.CENTER_VERTICAL;
            av.setLayoutParams(lp);
            mAttrubutesLayout.addView(av);
        }
        if (mCinemaItem.getmHasParking()){
            AttributesView av = new AttributesView(this, R.drawable.parking_icon, getString(R.string.parking));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 10, 5, 5);
            lp.gravity = Gravity.CENTER_VERTICAL;
            av.setLayoutParams(lp);
            mAttrubutesLayout.addView(av);
        }
        if (mCinemaItem.getmHasInfokiosk()){
            AttributesView av = new AttributesView(this, R.drawable.terminal_icon, getString(R.string.terminal));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 10, 5, 5);
            lp.gravity = Gravity.CENTER_VERTICAL;
            av.setLayoutParams(lp);
            mAttrubutesLayout.addView(av);
        }
    }

    /**
     * The listener receives both the image view and the progress bar so the loading state can be
     * shown while the picture arrives. If displayImage throws IllegalStateException or
     * IllegalArgumentException, the message is logged and loadImage calls itself again.
     */
    private void loadImage() {
        try {
            mImageLoader.displayImage(mCinemaItem.getmImage(), mImageView, new ImageLoaderImageLoadingListener(mImageView,mProgressBar));
        } catch(IllegalStateException ise) {
            Log.d(TAG, "Image loader. Illegal state exception. Message: " + ise.getMessage());
            ise.printStackTrace();
            loadImage();
        } catch(IllegalArgumentException iae) {
            Log.d(TAG, "Image loader. Illegal argument exception. Message: " + iae.getMessage());
            iae.printStackTrace();
            loadImage();
        }
    }

    /**
     * A single listener instance serves both toggles and tells them apart by view id.
     */
    private void initEvents() {
        TabToggleButtonOnClickListener tabToggleButtonOnClickListener = new TabToggleButtonOnClickListener();
        mDescriptionToggleButton.setOnClickListener(tabToggleButtonOnClickListener);
        mSessionToggleButton.setOnClickListener(tabToggleButtonOnClickListener);
    }

    private void initActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
        getSupportActionBar().setIcon(R.drawable.nd_cinemas_icon);
        // Reads mCinemaItem, so this must stay after initFields in onCreate.
        getSupportActionBar().setTitle(mCinemaItem.getmName());
    }

    /**
     * Returns the straight-line distance in km from the device's last known fix to the cinema, or
     * 0 when no fix is available.
     */
    private float getDistance() {
        float distance;
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Two separate Location objects come from the same provider. The second is used only as a
        // carrier whose coordinates are overwritten with the cinema's.
        Location sourceLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location targetLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // GPS is tried first. If it has no last fix, both objects are taken from the network
        // provider instead.
        if(sourceLocation == null) {
            sourceLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            targetLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        Log.d(TAG, "Location is null: " + (sourceLocation == null));
        if(targetLocation == null || sourceLocation == null) {
            distance = 0;
        } else {
            // Replacing the coordinates makes distanceTo measure from the device's fix to the
            // cinema. The division turns metres into km.
            targetLocation.setLatitude(mCinemaItem.getmLatitude());
            targetLocation.setLongitude(mCinemaItem.getmLongitude());
            distance = sourceLocation.distanceTo(targetLocation) / 1000;
        }
        return distance;
    }

    /**
     * Builds a new fragment for the chosen tab and replaces whatever is in the container. No
     * back-stack entry is added, so Back leaves the activity instead of returning to the previous
     * tab.
     */
    private void loadFragment(int type) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        switch (type) {
            case DESCRIPTION_TYPE_KEY:
                mFragment = new DescriptionCinemaInfoFragment();
                // The literal equals CINEMA_ITEM_KEY; the description fragment receives the whole
                // item.
                bundle.putParcelable("cinema_item", mCinemaItem);
                break;
            default:
                mFragment = new ScheduleInfoFragment();
                // The schedule fragment receives only the data-type flag and the cinema id, not
                // the item itself.
                bundle.putInt("data_type", ScheduleInfoFragment.CINEMA_DATA_TYPE);
                bundle.putInt("cinema_id", mCinemaItem.getmId());
                break;
        }
        mFragment.setArguments(bundle);
        ft.replace(R.id.mCinemaInfoFragmentLayout, mFragment);
        // commit is asynchronous; the new fragment is attached on a later pass of the main thread.
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single Location action that appears in the action bar when there is room.
        menu
                .add("Location")
                .setIcon(R.drawable.map_marker_icon)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // MapActivity gets the name and coordinates as separate extras rather than
                        // the parcelable item.
                        Intent intent = new Intent(CinemaInfo.this, MapActivity.class);
                        intent.putExtra("cinema_name", mCinemaItem.getmName());
                        intent.putExtra("latitude", mCinemaItem.getmLatitude());
                        intent.putExtra("longitude", mCinemaItem.getmLongitude());
                        startActivity(intent);
                        return false;
                    }
                }).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * ToggleButton flips its own checked state on each click, so the listener sets both buttons
     * explicitly. Disabling the selected button stops a second tap from reloading the same tab.
     */
    private class TabToggleButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int type = 0;
            switch(v.getId()) {
                case R.id.mDescriptionToggleButton:
                    type = DESCRIPTION_TYPE_KEY;
                    mDescriptionToggleButton.setChecked(true);
                    mDescriptionToggleButton.setEnabled(false);
                    mSessionToggleButton.setChecked(false);
                    mSessionToggleButton.setEnabled(true);
                    break;
                // Any id other than the description toggle, in practice the session toggle,
                // selects the schedule tab.
                default:
                    type = SESSION_TYPE_KEY;
                    mDescriptionToggleButton.setChecked(false);
                    mDescriptionToggleButton.setEnabled(true);
                    mSessionToggleButton.setChecked(true);
                    mSessionToggleButton.setEnabled(false);
                    break;
            }
            loadFragment(type);
        }
    }
}
