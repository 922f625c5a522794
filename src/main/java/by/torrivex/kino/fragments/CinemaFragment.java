/*
 * Shows the cinemas of the current region in a ListView that can be sorted by name or by distance
 * from the device. BaseFragment sets the order of setup: initView inflates the list and a header
 * with two toggles, initFields sets up the image loader and location service, initViewFields reads
 * the saved view type, adds the header and starts the HTTP load, and initEvents wires the toggles.
 * When the reply arrives, LoadCinemasResponseHandler parses it into mCinemaItemList and calls
 * invalidateListView. That method sorts the list in place and builds a fresh list or icon adapter
 * for it. Each toggle click runs invalidateListView again on the same list, without a new request.
 */
package by.torrivex.kino.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import by.torrivex.kino.GeneralData;
import by.torrivex.kino.R;
import by.torrivex.kino.adapter.IconCinemaItemAdapter;
import by.torrivex.kino.adapter.ListCinemaItemAdapter;
import by.torrivex.kino.content.CinemaItem;
import by.torrivex.kino.util.helper.http.AsyncHttpHelper;
import by.torrivex.kino.util.helper.http.HttpRequestBuilder;
import by.torrivex.kino.util.helper.parser.CinemaItemParser;
import by.torrivex.kino.view.dialog.MessageBox;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CinemaFragment extends BaseFragment {

    /**
     * Shared preferences tag for control list type 
     */
    public static final String SHARED_PREFERENCES_TAG   = "movie_fragment_shared_preferences";
    /**
     * Shared preferences key value that stored list type 
     */
    public static final String LIST_VIEW_TYPE_KEY       = "list_view_type";
    /**
     * Icon view type
     */
    public static final int ICON                        = 0;
    /**
     * List with icons view type
     */
    public static final int LIST                        = 1;

    private SharedPreferences mSharedPreferences;
    /**
     * Set only by a successful load and null until then, which invalidateListView checks first;
     * sorting reorders this same list object.
     */
    private List<CinemaItem> mCinemaItemList;

    private ToggleButton mDistationButton;
    private ToggleButton mNameButton;

    private View mHeaderView;

    /**
     * Used by getDistance and the distance sort, and set in initFields, so neither may run before
     * BaseFragment has called initFields.
     */
    private LocationManager lm;
    /**
     * Picks the adapter in invalidateListView: LIST gives the list adapter and any other value
     * gives the icon adapter.
     */
    private int type;
    
    @Override
    protected void initView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.cinema_fragment, null);
        
        mListView = (ListView) mView.findViewById(R.id.mListView);

        // Inflated against mListView with attachToRoot false, so it gets list-suited layout params
        // but joins the list only later, as a header in initViewFields.
        mHeaderView = inflater.inflate(R.layout.cinema_header_view, mListView, false);
        
        mDistationButton = (ToggleButton) mHeaderView.findViewById(R.id.mDistationToggleButton); 
        mNameButton = (ToggleButton) mHeaderView.findViewById(R.id.mNameToggleButton);
    }

    @Override
    protected void initFields() {
        // BaseFragment calls initViewFields right after this, and that method overwrites the value
        // with the saved preference, whose default is ICON.
        type = LIST;
        
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        .cacheOnDisc(true)
        .cacheInMemory(true)
        .build();
        
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
        .defaultDisplayImageOptions(defaultOptions) 
        .build();
        
        // Sets up the global image loader singleton with disc and memory caching by default, each
        // time this fragment's activity is created.
        ImageLoader.getInstance().init(config);
        
        // Acquire a reference to the system Location Manager
        lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void initViewFields() {
        // The file name and key match MovieFragment's constants, so this reads the same stored
        // view type that MovieFragment.setListType writes.
        mSharedPreferences = getActivity().getSharedPreferences(SHARED_PREFERENCES_TAG, Context.MODE_PRIVATE);
        type = mSharedPreferences.getInt(LIST_VIEW_TYPE_KEY, ICON);
        
        // The header is added before any adapter is set, an order that older ListView versions
        // require.
        mListView.addHeaderView(mHeaderView);
        
        // Starts the asynchronous request; the list stays empty until the response handler fills
        // mCinemaItemList.
        loadCinemas();
    }

    @Override
    protected void initEvents() {
        mDistationButton.setOnClickListener(new HeaderToggleButtonOnClickListener());
        mNameButton.setOnClickListener(new HeaderToggleButtonOnClickListener());
    }
    
    /**
     * Invalidate list view
     */
    public void invalidateListView() {
        // Does nothing on a null or empty list or when the fragment is detached, so a click before
        // loading leaves the view unchanged.
        if (mCinemaItemList != null && mCinemaItemList.size() > 0) {
            if (getActivity() != null) {
                // Sorts mCinemaItemList in place and returns that same object, so the return value
                // is not needed; if the distance toggle is not checked, the list is sorted by
                // name.
                if (mDistationButton.isChecked()) {
                    getSortByDistanceList(mCinemaItemList);
                } else {
                    getSortByNameList(mCinemaItemList);
                }
                switch (type) {
                    case LIST:
                        // A new adapter is built on each call, so every load or toggle click
                        // replaces the previous one.
                        mAdapter = new ListCinemaItemAdapter(getActivity(), mCinemaItemList);
                        mListView.setDivider(getActivity().getResources().getDrawable(R.color.movie_header_gray));
                        break;
                    default:
                        mAdapter = new IconCinemaItemAdapter(getActivity(), mCinemaItemList);
                        mListView.setDivider(getActivity().getResources().getDrawable(android.R.color.transparent));
                        break;
                }
                mListView.setAdapter(mAdapter);
            }
        }
    }

    private void loadCinemas() {
        Integer regionId = GeneralData.getInstance(getActivity()).getmRegionId();
        String request = HttpRequestBuilder.getCinemasRequest(regionId);
        AsyncHttpResponseHandler responseHandler = new LoadCinemasResponseHandler();

        Log.d(TAG, "Load cinemas. Request: " + request);

        // This is the only place that loads cinemas, so a failed load leaves the list empty until
        // the fragment is created again.
        AsyncHttpHelper.getInstance().doGet(request, responseHandler);
    }

    /**
     * Set list view type
     * @see CinemaFragment#ICON
     * @see CinemaFragment#LIST
     * @param type 
     */
    public void setType(int type) {
        // Only stores the value and neither redraws nor saves it, so it shows on the next
        // invalidateListView and is replaced by the preference when initViewFields runs again.
        this.type = type;
    }
    
    /**
     * Distance in kilometers from the last known location, or 0 if no location is known
     */
    private float getDistance(Double latitude, Double longitude) {
        // Two separate Location objects are fetched so the second can be moved to the cinema while
        // the first stays at the device; the network provider is asked only when GPS returns null.
        Location sourceLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location targetLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        
        if (sourceLocation == null) {
            sourceLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            targetLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        
        Log.d(TAG, "Location is null: " + (sourceLocation == null));
        
        if (targetLocation != null && sourceLocation != null) {
            // Latitude and longitude are unboxed here, so they must be non-null. Example:
            // distanceTo returning 2500 metres gives 2.5 km after the division below.
            targetLocation.setLatitude(latitude);
            targetLocation.setLongitude(longitude);

            return sourceLocation.distanceTo(targetLocation) / 1000;
        }
        
        // With no known location every cinema scores 0, so all compare equal and the stable
        // Collections.sort keeps their current order.
        return 0;
    }
    
    /**
     * Sort cinema list by distations
     * @param sourceList list
     */
    public List<CinemaItem> getSortByDistanceList(List<CinemaItem> sourceList) {
        Collections.sort(sourceList, new Comparator<CinemaItem>() {

            @Override
            public int compare(CinemaItem lhs, CinemaItem rhs) {
                // Every comparison asks the location service for the device position twice, once
                // per item.
                float ldist = getDistance(lhs.getmLatitude(), lhs.getmLongitude());
                float rdist = getDistance(rhs.getmLatitude(), rhs.getmLongitude());
                
                return Float.compare(ldist, rdist);
            }
        });
        
        // Repeats getDistance's fallback from GPS to network, only to learn after sorting whether
        // any location was available.
        Location lastKnownLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location lastKnownLocation2 = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        
        if (lastKnownLocation == null) {
            lastKnownLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            lastKnownLocation2 = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        
        Log.d(TAG, "Location is null: " + (lastKnownLocation == null));
        
        // The error dialog appears on every distance sort made without a location, including the
        // sort that follows each load.
        if (lastKnownLocation2 == null || lastKnownLocation == null) {
            new MessageBox(getActivity(), getString(R.string.error), getString(R.string.error_location_permission), getString(R.string.ok)).show();
        }
        
        return sourceList;
    }
    
    /**
     * Sort cinema list by names
     * @param sourceList list
     */
    public List<CinemaItem> getSortByNameList(List<CinemaItem> sourceList) {
        Collections.sort(sourceList, new Comparator<CinemaItem>() {

            @Override
            public int compare(CinemaItem lhs, CinemaItem rhs) {
                // Plain String.compareTo, so names must be non-null and the order is
                // case-sensitive, by character code.
                return lhs.getmName().compareTo(rhs.getmName());
            }
        });
        
        return sourceList;
    }
    
    /**
     * The pressed button is checked and disabled so a second tap cannot uncheck it, and the other
     * is re-enabled, so after any click exactly one is checked.
     */
    private class HeaderToggleButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mDistationToggleButton:
                    mDistationButton.setChecked(true);
                    mDistationButton.setEnabled(false);
                    
                    mNameButton.setChecked(false);
                    mNameButton.setEnabled(true);
                    break;
                case R.id.mNameToggleButton:
                    mDistationButton.setChecked(false);
                    mDistationButton.setEnabled(true);
                    
                    mNameButton.setChecked(true);
                    mNameButton.setEnabled(false);
                    break;
            }
            // Re-sorts and redraws the list already loaded; no new request is made.
            invalidateListView();
        }

    }

    /**
     * onStart shows the progress dialog and onFinish dismisses it; the library calls onFinish
     * after both success and failure.
     */
    private class LoadCinemasResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            Log.d(TAG, "Cinemas loader. On start.");
            super.onStart();

            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);

            Log.d(TAG, "Cinemas loader. On success. Response: " + response);

            // Replaces the list on each successful reply; invalidateListView then applies the
            // current toggle and view type.
            mCinemaItemList = new CinemaItemParser(response).getParserListResult();
            invalidateListView();
        }

        @Override
        public void onFailure(Throwable throwable, String message) {
            super.onFailure(throwable, message);

            // A failure is only logged, and mCinemaItemList keeps its previous value, which is
            // null on the first load.
            Log.d(TAG, "Cinemas loader. On failure. Message: " + message + " Exception: " + throwable.getMessage());
        }

        @Override
        public void onFinish() {
            super.onFinish();
            Log.d(TAG, "Cinemas loader. On finish");

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

}
