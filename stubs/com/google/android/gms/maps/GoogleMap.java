// Stand-in for the map library's GoogleMap (package com.google.android.gms.maps), which no package
// registry serves. The app only keeps a reference to it and calls none of its members.
package com.google.android.gms.maps;

/**
 * The map behind a SupportMapFragment; it has nothing to draw here.
 */
public class GoogleMap {
}
