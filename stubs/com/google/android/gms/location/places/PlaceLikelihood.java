// Stand-in for Google Play services (not usable under Robolectric): one place near the device.
package com.google.android.gms.location.places;

public interface PlaceLikelihood {

    Place getPlace();

    PlaceLikelihood freeze();
}
