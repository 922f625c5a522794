// Stand-in for the map library's GoogleMap (package com.google.android.gms.maps), which no package
// registry serves. It draws no map: it keeps its markers and its camera and writes them as text on
// the grey area of its SupportMapFragment.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a SupportMapFragment.
 */
public class GoogleMap {

    private final TextView mView;
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private CameraUpdate mCamera;

    GoogleMap(TextView view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        mMarkers.add(marker);
        show();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update;
        show();
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (Marker marker : mMarkers) {
            text.append("Marker: ").append(marker.getTitle()).append('\n').append(format(marker.getPosition())).append('\n');
        }
        if (mCamera != null) {
            text.append("Camera: ").append(format(mCamera.target)).append(", zoom ").append(mCamera.zoom);
        }
        mView.setText(text);
    }

    private static String format(LatLng position) {
        return position.latitude + ", " + position.longitude;
    }
}
