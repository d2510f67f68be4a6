// Stand-in for Google Play services (not usable under Robolectric): the photos of one place, with the query's status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class PlacePhotoMetadataResult implements Result {

    private final Status status;
    private final PlacePhotoMetadataBuffer photoMetadata;

    PlacePhotoMetadataResult(Status status, PlacePhotoMetadataBuffer photoMetadata) {
        this.status = status;
        this.photoMetadata = photoMetadata;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public PlacePhotoMetadataBuffer getPhotoMetadata() {
        return photoMetadata;
    }
}
