// Stand-in for the map library's CameraUpdate (package com.google.android.gms.maps), which no
// package registry serves: where a GoogleMap stand-in's camera is to look.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera target and zoom, made by CameraUpdateFactory.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
