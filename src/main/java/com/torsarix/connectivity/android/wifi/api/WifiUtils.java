package com.torsarix.connectivity.android.wifi.api;

import android.net.wifi.WifiConfiguration;
import android.support.annotation.Nullable;

/**
 * Utility to manage wifi networks
 */
public class WifiUtils {

    /** Wifi network security */
    public enum SECURITY {
        PSK, WEP, EAP, NONE
    }

    /** Very simple wifi network capability */
    public enum CAPABILITY {
        WEP("WEP"),
        PSK("PSK"),
        EAP("EAP"),
        NONE("NONE");

        private final String value;

        CAPABILITY(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Rejects null, empty, and the all-zero address.
     */
    public static boolean isValidBssid(@Nullable String bssid) {
        return bssid != null && !bssid.isEmpty() && !bssid.equals("00:00:00:00:00:00");
    }

    /**
     * Wraps an SSID in quotation marks, as Android expects it, unless it already is.
     *
     * @param ssid the plain SSID
     * @return the quoted SSID, <CODE>null</CODE> if ssid is <CODE>null</CODE>
     */
    @Nullable
    public static String convertSsidToAndroidSsid(@Nullable String ssid) {
        String androidSsid = null;
        if (ssid == null) return androidSsid;
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            androidSsid = ssid;
        } else {
            androidSsid = "\"" + ssid + "\"";
        }
        return androidSsid;
    }

    /**
     * Removes the surrounding quotation marks from an Android SSID, if present.
     *
     * @param androidSsid the SSID as returned by Android
     * @return the plain SSID, <CODE>null</CODE> if androidSsid is <CODE>null</CODE>
     */
    @Nullable
    public static String convertAndroidSsidToSsid(@Nullable String androidSsid) {
        String ssid = null;
        if (androidSsid == null) return ssid;
        if (androidSsid.startsWith("\"") && androidSsid.endsWith("\"")) {
            ssid = androidSsid.substring(1, androidSsid.length() - 1);
        } else {
            ssid = androidSsid;
        }
        return ssid;
    }

    /**
     * Returns the first capability whose value is contained in the capabilities string.
     *
     * @param capabilitiesStr the capabilities string of a scanned network
     * @return the matching capability, <CODE>NONE</CODE> if none matches or the string is <CODE>null</CODE>
     */
    public static CAPABILITY getCapability(String capabilitiesStr) {
        if (capabilitiesStr != null) {

            for (CAPABILITY capability : CAPABILITY.values()) {
                if (capabilitiesStr.contains(capability.getValue())) {
                    return capability;
                }
            }

            return CAPABILITY.NONE;
        } else {
            return CAPABILITY.NONE;
        }
    }

    public static boolean isNetworkOpen(WifiConfiguration configuration) {
        return ! isNetworkSecured(configuration);
    }

    /**
     * Only NONE counts as unsecured. getSecurity never returns null, so the switch cannot fail on
     * it.
     */
    public static boolean isNetworkSecured(WifiConfiguration configuration) {
        boolean isNetworkSecured = false;
        WifiUtils.SECURITY wifiSecurity = getSecurity(configuration);
        switch(wifiSecurity) {
            case WEP:
            case PSK:
            case EAP:
                isNetworkSecured = true;
                break;
        }
        return isNetworkSecured;
    }

    /**
     * Open network or EAP networks can be used to access public services.
     * @param configuration is the Wi-Fi configuration.
     * @return <CODE>TRUE</CODE> is open or eap security.
     */
    public static boolean isNetworkOpenOrEAP(WifiConfiguration configuration) {
        boolean isNetworkOpenOrEap = true;
        WifiUtils.SECURITY wifiSecurity = getSecurity(configuration);
        switch(wifiSecurity) {
            case WEP:
            case PSK:
                isNetworkOpenOrEap = false;
                break;
        }
        return isNetworkOpenOrEap;
    }


    /**
     * Checks run in order PSK, EAP, WEP, so a configuration allowing both WPA_PSK and WPA_EAP
     * reports PSK. WEP is detected only from a non-null first key. A null configuration or key set
     * yields NONE.
     */
    public static SECURITY getSecurity(WifiConfiguration wifiConfiguration) {
        if (wifiConfiguration != null && wifiConfiguration.allowedKeyManagement != null) {

            if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
                return SECURITY.PSK;
            }

            if (wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                    wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
                return SECURITY.EAP;
            }

            if (wifiConfiguration.wepKeys != null && wifiConfiguration.wepKeys.length > 0 && wifiConfiguration.wepKeys[0] != null) {
                return SECURITY.WEP;
            }

            return SECURITY.NONE;
        } else {
            return SECURITY.NONE;
        }
    }

}
