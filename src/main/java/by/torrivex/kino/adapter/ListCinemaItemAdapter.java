/*
 * Shows cinemas one per row with an asynchronously loaded image, name, address, optional metro
 * line, distance from the device, and icons for the services each cinema offers. Tapping a row
 * hands the cinema to a click listener. The constructor initialises the shared image loader and
 * records the screen width-to-height ratio, which getView later uses to pick a fixed row height.
 * Distance comes from a location the device already knows, from GPS first and the network second,
 * and is taken as 0 when neither has one.
 */
package by.torrivex.kino.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import by.torrivex.kino.GeneralData;
import by.torrivex.kino.R;
import by.torrivex.kino.content.CinemaItem;
import by.torrivex.kino.listenter.CinemaInfoClickListener;
import by.torrivex.kino.listenter.imageloader.ImageLoaderImageLoadingListener;
import by.torrivex.kino.view.custom.AttributesView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class ListCinemaItemAdapter extends ArrayAdapter<CinemaItem> {
    private static final String TAG = ListCinemaItemAdapter.class.getSimpleName();

    private List<CinemaItem> mCinemaItemList;
    private ImageLoader mImageLoader;
    /**
     * Screen width divided by height, used only to choose row heights in getView.
     */
    private double whX;
    private String distance;
    
    public ListCinemaItemAdapter(Context context, List<CinemaItem> cinemaItemList) {
        super(context, R.layout.cinema_icon_list_view_list, cinemaItemList);

        mCinemaItemList = cinemaItemList;

        mImageLoader = ImageLoader.getInstance();
        // Initialises the process-wide ImageLoader singleton, which getView then uses through this
        // field.
        mImageLoader.init(GeneralData.getDefaultImageLoaderConfiguration(getContext()));


        // The context must be an Activity for the cast below to succeed; the metrics are read
        // once, here.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        
        whX = (double) width / height;
        
        Log.d(TAG, "Screen size. W: " + dm.widthPixels + " H: " + dm.heightPixels + " WHX: " + whX);
    }

    @Override
    public int getCount() {
        return mCinemaItemList.size();
    }

    @Override
    public CinemaItem getItem(int position) {
        return mCinemaItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cinema_icon_list_view_list, null);
        }

        ImageView imageView = (ImageView)convertView.findViewById(R.id.mImageView);
        ProgressBar pb = (ProgressBar)convertView.findViewById(R.id.mProgressBar);
        TextView mCinemaNameTextView = (TextView)convertView.findViewById(R.id.mCinemaNameTextView);
        TextView mCinemaAddressTextView = (TextView)convertView.findViewById(R.id.mCinemaAddressTextView);
        TextView mCinemaMetroTextView = (TextView)convertView.findViewById(R.id.mCinemaMetroTextView);
        TextView mLocationTextView = (TextView)convertView.findViewById(R.id.mCinemaLocationTextView);
        LinearLayout mServicesLayout = (LinearLayout)convertView.findViewById(R.id.mAttrubutesLayout);

        CinemaItem ci = getItem(position);
        // Only these two exception types are caught: a failed image request is logged, and the row
        // is still filled with its text.
        try {
            mImageLoader.displayImage(  ci.getmImage(), imageView, new ImageLoaderImageLoadingListener(imageView, pb));
        } catch (IllegalStateException ise) {
            Log.d(TAG, "Image loader. Illegal state exception. Message: " + ise.getMessage());
            ise.printStackTrace();

        } catch (IllegalArgumentException iae) {
            Log.d(TAG, "Image loader. Illegal argument exception. Message: " + iae.getMessage());
            iae.printStackTrace();
        }

        mCinemaNameTextView.setText(ci.getmName());
        mCinemaAddressTextView.setText(ci.getmAddress());

        // The metro line is shown only when it has at least two characters, with two leading
        // spaces in front. Otherwise the view is made invisible but keeps its space, so a recycled
        // row never leaves an old metro name on screen.
        if (ci.getmMetro() != null && ci.getmMetro().length() >= 2) {
            mCinemaMetroTextView.setVisibility(View.VISIBLE);
            mCinemaMetroTextView.setText("  " + ci.getmMetro());
        } else {
            mCinemaMetroTextView.setVisibility(View.INVISIBLE);
        }

        // The kilometre float is converted exactly to BigDecimal and rounded half up to two
        // places, so 3.456 km shows as 3.46 followed by the km string; with no known location it
        // shows 0.00.
        mLocationTextView.setText(new BigDecimal(getDistance(ci.getmLatitude(), ci.getmLongitude())).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + getContext().getString(R.string.km));

        // Cleared first because a recycled row still holds the service icons of the cinema it
        // showed before.
        mServicesLayout.removeAllViews();
        if (ci.getmHasBar()) {
            AttributesView av = new AttributesView(getContext(), R.drawable.bar_icon, getContext().getString(R.string.bar));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first icon added to the row gets a left margin of 5 and each later one gets 10,
            // whichever services are present.
            lp.setMargins(mServicesLayout.getChildCount()<1 ? 5 : 10, 0, 5, 5);
            lp.gravity = Gravity.CENTER_VERTICAL;

            av.setLayoutParams(lp);
            mServicesLayout.addView(av);
        }
        if (ci.getmHasParking()) {
            AttributesView av = new AttributesView(getContext(), R.drawable.parking_icon, getContext().getString(R.string.parking));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(mServicesLayout.getChildCount()<1 ? 5 : 10, 0, 5, 5);
            lp.gravity = Gravity.CENTER_VERTICAL;
            
            av.setLayoutParams(lp);
            mServicesLayout.addView(av);
        }
        if (ci.getmHasInfokiosk()) {
            AttributesView av = new AttributesView(getContext(), R.drawable.terminal_icon, getContext().getString(R.string.terminal));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(mServicesLayout.getChildCount()<1 ? 5 : 10, 0, 5, 5);
            lp.gravity = Gravity.CENTER_VERTICAL;
            
            av.setLayoutParams(lp);
            mServicesLayout.addView(av);
        }

        convertView.setOnClickListener(new CinemaInfoClickListener(ci));
        
        // Height starts at 130 and is overridden by the ratio checks below, which run in order so
        // the narrower bound wins.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 130);

        // Row height depends on the screen's width/height ratio
        lp.height = whX <= 0.61 ? 140 : lp.height;
        // For example, 720 by 1280 gives 0.5625, passes both checks and ends at 180; 480 by 800
        // gives 0.6 and stays at 140; 800 by 1280 gives 0.625 and keeps 130.
        lp.height = whX <= 0.57 ? 180 : lp.height;
        
        // A separate band around 0.64, such as 640 by 1000, also gets 180.
        if (whX > 0.63 && whX < 0.65) {
            lp.height = 180;
        }
        
        Log.d(TAG, "LPH: " + lp.height);

        convertView.setLayoutParams(lp);

        return convertView;
    }
    
    /**
     * Returns the straight-line distance in kilometres from the device's last known location to
     * the given point. Both locations are read from the same provider, so when one exists the
     * other does too; the second is then moved to the cinema's coordinates and becomes the target.
     * The network provider is tried only when GPS has no last fix, and 0 is returned when neither
     * has one.
     */
    private float getDistance(Double latitude, Double longitude) {

        LocationManager lm = (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);

        Location sourceLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location targetLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (sourceLocation == null) {
            sourceLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            targetLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        Log.d(TAG, "Location is null: " + (sourceLocation == null));

        if (targetLocation != null && sourceLocation != null) {
            targetLocation.setLatitude(latitude);
            targetLocation.setLongitude(longitude);

            return sourceLocation.distanceTo(targetLocation) / 1000;
        }

        return 0;
    }
}
