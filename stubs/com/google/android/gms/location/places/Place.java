// Stand-in for Google Play services (not usable under Robolectric): one place of the place list.
package com.google.android.gms.location.places;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface Place {

    String getId();

    CharSequence getName();

    CharSequence getAddress();

    CharSequence getPhoneNumber();

    Uri getWebsiteUri();

    LatLng getLatLng();

    List<Integer> getPlaceTypes();

    /** A copy that stays usable after its buffer is released. */
    Place freeze();
}
