// Stand-in for Google Play services (not usable under Robolectric): thrown when Play services are missing (the stand-ins never throw it).
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
