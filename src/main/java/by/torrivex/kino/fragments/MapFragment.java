package by.torrivex.kino.fragments;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import by.torrivex.kino.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Hosts a SupportMapFragment inside R.id.map. The other init hooks are left empty.
 */
public class MapFragment extends BaseFragment {
    
    public final static String LONGITUDE_KEY    = "longitude";
    public final static String LATITUTDE_KEY    = "latitude";
    
    private SupportMapFragment mMapFragment;
    private GoogleMap mGoogleMap;

    @Override
    protected void initView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.maps, null);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        mMapFragment = new SupportMapFragment();
        // getMap is called before the map fragment is attached, so mGoogleMap may still be null at
        // this point.
        mGoogleMap = mMapFragment.getMap();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // This uses the activity's fragment manager rather than the child manager, so the
        // transaction targets the activity's view hierarchy.
        ft.replace(R.id.map, mMapFragment);
        ft.commit();
    }
    
    
    @Override
    protected void initFields() {
        
    }

    @Override
    protected void initViewFields() {
        
    }

    @Override
    protected void initEvents() {
        
    }

}
