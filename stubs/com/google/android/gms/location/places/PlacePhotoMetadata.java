// Stand-in for Google Play services (not usable under Robolectric): one photo of a place, with its attribution.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface PlacePhotoMetadata {

    CharSequence getAttributions();

    /** The photo scaled down, keeping its shape, to fit within the given size. */
    PendingResult<PlacePhotoResult> getScaledPhoto(GoogleApiClient client, int maxWidth, int maxHeight);
}
