// Stand-in for the map library's SupportMapFragment (package com.google.android.gms.maps), which no
// package registry serves. It renders no map: its view is a plain grey area standing for one, on
// which its GoogleMap writes its markers and camera.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A fragment whose view stands for the map; getMap gives its GoogleMap once the view exists.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap mGoogleMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        mGoogleMap = new GoogleMap(view);
        return view;
    }

    /**
     * Null until the fragment's view has been created.
     */
    public GoogleMap getMap() {
        return mGoogleMap;
    }
}
