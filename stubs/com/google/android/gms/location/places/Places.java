// Stand-in for Google Play services (not usable under Robolectric): the Places APIs, answered from the small place list shipped beside it (places.json).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");

    public static final GeoDataApi GeoDataApi = new PlaceList.GeoData();
    public static final PlaceDetectionApi PlaceDetectionApi = new PlaceList.PlaceDetection();

    private Places() {
    }
}
