package by.torrivex.kino.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import by.torrivex.kino.MapActivity;
import by.torrivex.kino.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Hosts a SupportMapFragment inside R.id.map and marks the cinema from the arguments on it.
 */
public class MapFragment extends BaseFragment {
    
    public final static String LONGITUDE_KEY    = "longitude";
    public final static String LATITUTDE_KEY    = "latitude";
    private final static float STREET_ZOOM      = 15;
    
    private SupportMapFragment mMapFragment;
    private GoogleMap mGoogleMap;
    private String mCinemaName;
    private LatLng mCinemaPosition;

    @Override
    protected void initView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.maps, null);

        FragmentManager fragmentManager = getChildFragmentManager();
        mMapFragment = new SupportMapFragment();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The child manager puts the map into this fragment's own view and keeps it with it.
        ft.replace(R.id.map, mMapFragment);
        ft.commit();
    }
    
    
    /**
     * The map exists only once the map fragment has its view, after initView's transaction has
     * run, so the cinema is put on it here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mGoogleMap == null) {
            mGoogleMap = mMapFragment.getMap();
            if (mGoogleMap != null) {
                mGoogleMap.addMarker(new MarkerOptions().position(mCinemaPosition).title(mCinemaName));
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCinemaPosition, STREET_ZOOM));
            }
        }
    }

    @Override
    protected void initFields() {
        Bundle arguments = getArguments();
        mCinemaName = arguments.getString(MapActivity.CINEMA_NAME_KEY);
        mCinemaPosition = new LatLng(arguments.getDouble(LATITUTDE_KEY), arguments.getDouble(LONGITUDE_KEY));
    }

    @Override
    protected void initViewFields() {
        
    }

    @Override
    protected void initEvents() {
        
    }

}
