// Stand-in for Google Play services (not usable under Robolectric): thrown when Play services need a user repair (the stand-ins never throw it).
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
