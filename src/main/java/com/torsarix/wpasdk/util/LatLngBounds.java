/*
 * Holds a southwest and a northeast corner, computes their midpoint, and can be written to and
 * read back from an Android Parcel.
 */
package com.torsarix.wpasdk.util;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLngBounds implements android.os.Parcelable {
    public final LatLng northeast;
    public final LatLng southwest;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * Reads northeast and then southwest, the same order writeToParcel writes them; changing one
     * order without the other swaps the corners.
     */
    private LatLngBounds(Parcel parcel) {
        this.northeast = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
        this.southwest = (LatLng)parcel.readParcelable(LatLng.class.getClassLoader());
    }

    public LatLng getCenter() {
        double centerLatitude = (this.southwest.latitude + this.northeast.latitude) / 2.0D;
        double centerLongitude;
        // A southwest longitude greater than the northeast one is treated as wrapping, so 360 is
        // added before averaging. For example, 170 and -170 give (170 - 170 + 360) / 2 = 180,
        // while 175 and -165 give 185, which is not brought back into -180..180.
        if(this.southwest.longitude <= this.northeast.longitude) {
            centerLongitude = (this.southwest.longitude + this.northeast.longitude) / 2.0D;
        } else {
            // bounds cross the antimeridian
            centerLongitude = (this.southwest.longitude + this.northeast.longitude + 360.0D) / 2.0D;
        }

        return new LatLng(centerLatitude, centerLongitude);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.northeast, 0);
        parcel.writeParcelable(this.southwest, 0);
    }

    /**
     * Android uses this CREATOR to rebuild instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new Parcelable.Creator<LatLngBounds>() {
        public LatLngBounds createFromParcel(Parcel parcel) {
            return new LatLngBounds(parcel);
        }

        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };
}
