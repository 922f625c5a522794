// Stand-in for the map library's MarkerOptions (package com.google.android.gms.maps.model), which no
// package registry serves.
package com.google.android.gms.maps.model;

/**
 * What GoogleMap.addMarker puts on the map: a position and a title.
 */
public final class MarkerOptions {

    private LatLng mPosition;
    private String mTitle;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }
}
