// Stand-in for Google Play services (not usable under Robolectric): told when the map of a MapView can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
