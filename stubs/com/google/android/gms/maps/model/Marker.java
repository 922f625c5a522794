// Stand-in for the map library's Marker (package com.google.android.gms.maps.model), which no
// package registry serves.
package com.google.android.gms.maps.model;

/**
 * A marker that GoogleMap.addMarker has put on the map.
 */
public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;

    public Marker(LatLng position, String title) {
        mPosition = position;
        mTitle = title;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
