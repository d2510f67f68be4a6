/*
 * Location helpers. One picks the map's starting point from configuration according to the device
 * language. The other reads the user's two-letter country code from the SIM, or failing that from
 * the mobile network.
 */
package com.torsarix.wifiapp.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class LocationUtils {

    /**
     * Picks the initial map centre from configuration. A default language code of "es"
     * (checked before "en") selects the es entry. Every other case, including null
     * or empty, selects en.
     */
    public static LatLng getInitialLocation(Configuration.Maps mMapConfiguration) {

        LatLng mInitialLocation;

        // getLanguage() gives a lowercase code, such as "es" for a Spanish locale, which is what
        // the branches below compare against.
        String languageIso2 = Locale.getDefault().getLanguage();

        if (languageIso2 == null || languageIso2.isEmpty()) {
            final double latitude = mMapConfiguration.getInitialLocation().getEn().getLatitude();
            final double longitude = mMapConfiguration.getInitialLocation().getEn().getLongitude();
            mInitialLocation = new LatLng(latitude, longitude);
        } else if (languageIso2.toLowerCase().equals("es")) {
            final double lat = mMapConfiguration.getInitialLocation().getEs().getLatitude();
            final double longitud = mMapConfiguration.getInitialLocation().getEs().getLongitude();
            mInitialLocation = new LatLng(lat, longitud);
        } else if(languageIso2.toLowerCase().equals("en")){
            final double lat = mMapConfiguration.getInitialLocation().getEn().getLatitude();
            final double longitud = mMapConfiguration.getInitialLocation().getEn().getLongitude();
            mInitialLocation = new LatLng(lat, longitud);
        } else {
            final double latitude = mMapConfiguration.getInitialLocation().getEn().getLatitude();
            final double longitude = mMapConfiguration.getInitialLocation().getEn().getLongitude();
            mInitialLocation = new LatLng(latitude, longitude);
        }

        return mInitialLocation;

    }

    /**
     * Returns a lowercase code such as "es", or null. The SIM code wins, and the network code is
     * consulted only when the SIM gives none.
     */
    public static String getUserCountryFromSim(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // The length check rejects null, empty and malformed values. "ES" becomes "es",
            // lowercased with Locale.US so that the device's locale rules do not affect the
            // result.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA device
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) { }
        // Also reached when any exception, such as one from a null TelephonyManager, was swallowed
        // by the empty catch; callers must handle null.
        return null;
    }

}
