/*
 * Immutable coordinate pair that can travel in a Bundle or an Intent as a Parcelable.
 * writeToParcel and the private Parcel constructor must keep the same order, latitude then
 * longitude, or the two values swap when read back.
 */
package com.torsarix.wpasdk.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point in degrees of latitude and longitude.
 */
public class LatLng implements android.os.Parcelable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private LatLng(Parcel parcel) {
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; newArray only
     * allocates the array and leaves its slots null.
     */
    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        public LatLng createFromParcel(Parcel parcel) {
            return new LatLng(parcel);
        }

        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
