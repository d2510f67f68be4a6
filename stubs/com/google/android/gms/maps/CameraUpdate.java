// Stand-in for Google Play services (not usable under Robolectric): a camera move, worked out against the map when it is applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Target {
        CameraPosition resolve(GoogleMap map);
    }

    private final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }

    CameraPosition resolve(GoogleMap map) {
        return target.resolve(map);
    }
}
