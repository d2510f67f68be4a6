// Stand-in for Google Play services (not usable under Robolectric): the Places of one query, with its status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class PlaceBuffer extends AbstractDataBuffer<Place> implements Result {

    private final Status status;

    PlaceBuffer(List<Place> items, Status status) {
        super(items);
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
