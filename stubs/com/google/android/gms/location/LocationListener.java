// Stand-in for Google Play services (not usable under Robolectric): receives the fixes of FusedLocationApi.requestLocationUpdates.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
