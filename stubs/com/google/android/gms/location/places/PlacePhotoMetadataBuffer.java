// Stand-in for Google Play services (not usable under Robolectric): the photos of one place.
package com.google.android.gms.location.places;

import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class PlacePhotoMetadataBuffer extends AbstractDataBuffer<PlacePhotoMetadata> {

    PlacePhotoMetadataBuffer(List<PlacePhotoMetadata> items) {
        super(items);
    }
}
