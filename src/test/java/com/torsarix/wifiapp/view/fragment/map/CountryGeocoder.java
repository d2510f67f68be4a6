package com.torsarix.wifiapp.view.fragment.map;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder in the map tests: every Geocoder the app makes places any point in the
 * country the test sets (Robolectric's own answers only the instance a test holds).
 */
@Implements(Geocoder.class)
public class CountryGeocoder {

    private static String countryCode;

    public static void setCountry(String code) {
        countryCode = code;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (countryCode == null) {
            return new ArrayList<>();
        }
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setCountryCode(countryCode);
        return Collections.singletonList(address);
    }

    @Resetter
    public static void reset() {
        countryCode = null;
    }
}
