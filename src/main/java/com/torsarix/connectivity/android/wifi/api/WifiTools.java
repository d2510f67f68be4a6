package com.torsarix.connectivity.android.wifi.api;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.exceptions.WifiNotConnectedException;
import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.log.FonLog;

public class WifiTools {

    private static final Class LOG_CLASS = WifiTools.class;
    private static final String LOG_TAG = "WIFI_TOOLS";

    private static final String WIFI = "WIFI";
    public static final String UNKNOWN = "UNKNOWN";

    // Not allowed to instantiate from other classes, so, PRIVATE constructor.
    private WifiTools() { }

    /**
     * Declare if device is connected to Wi-Fi network or not.
     *
     * <p>Doc from {@link WifiInfo#getNetworkId()}:</p>
     * ID is used by various API methods which need to identify a WiFi network. IDs are not guaranteed to be persistent
     * across operations that might cause SSID renaming or BSSID changes, and thus you cannot guarantee that
     * (SSID, BSSID) pairs have constant IDs. The only exception to this is during a single wireless session (i.e.
     * from connection to disconnection) as long as {@link WifiManager#updateNetwork} isn't called; during such a session
     * a (SSID, BSSID) pair will consistently resolve to the same ID.
     *
     * @param mContext is the Context
     * @return <code>true</code> if device is connected to Wi-Fi.
     */
    public static boolean isConnectedToWifi(Context mContext) {
        boolean isConnectedToWifi = false;
        // Acquire an interface to the Android Wi-Fi Service.
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            // Actually, get the object wifiInfo that represents the details and current status of the Wi-Fi Network connection.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A network id of -1 means no network is connected.
            isConnectedToWifi = (wifiInfo != null && wifiInfo.getNetworkId() != -1);
        }
        return isConnectedToWifi;
    }

    /**
     * Get the current Basic Service Set Identification (BSSID)
     *
     * @param mContext is the Context. Could not be <CODE>null</CODE>
     * @return the Wi-Fi connection BSSID
     * @throws WifiNotConnectedException is an Exception if Wi-Fi was not connected or is <CODE>null</CODE>
     */
    @Nullable
    public static String getBssid(@Nullable Context mContext) throws WifiNotConnectedException {
        String bssid = null;

        if (mContext == null ) return bssid;

        if (isConnectedToWifi(mContext)) {
            // Acquire an interface to the Android Wi-Fi Service.
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                // Actually, get the object wifiInfo that represents the details and current status of the Wi-Fi Network connection.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    bssid = wifiInfo.getBSSID();
                    if (bssid != null) {
                        bssid = WifiUtils.convertAndroidSsidToSsid(bssid);
                    }
                }
            }
        } else {
            throw new WifiNotConnectedException();
        }

        return bssid;
    }

    /**
     * Get the current Service Set Identification (SSID)
     *
     * @param mContext is the Context. Could not be <CODE>null</CODE>
     * @return the Wi-Fi connection SSID
     * @throws WifiNotConnectedException is an Exception if Wi-Fi was not connected or is <CODE>null</CODE>
     */
    @Nullable
    public static String getSsid(@Nullable Context mContext) throws WifiNotConnectedException {
        String ssid = null;

        if (mContext == null ) return ssid;

        if (isConnectedToWifi(mContext)) {
            // Acquire an interface to the Android Wi-Fi Service.
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                // Actually, get the object wifiInfo that represents the details and current status of the Wi-Fi Network connection.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID();
                    // We need to convert the SSID with quotation marks to SSID.
                    if (ssid != null) {
                        ssid = WifiUtils.convertAndroidSsidToSsid(ssid);
                    }
                }
            }
        } else {
            throw new WifiNotConnectedException();
        }

        return ssid;
    }

    /**
     * Get the current Receiving Signal Strength Indication (RSSI)
     *
     * @param mContext is the Context. Could not be <CODE>null</CODE>
     * @return the Wi-Fi connection RSSI
     * @throws WifiNotConnectedException is an Exception if Wi-Fi was not connected or is <CODE>null</CODE>
     */
    @Nullable
    public static Integer getRssi(@Nullable Context mContext) throws WifiNotConnectedException {
        Integer rssi = null;

        if (mContext == null ) return rssi;

        if (isConnectedToWifi(mContext)) {
            // Acquire an interface to the Android Wi-Fi Service.
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                // Actually, get the object wifiInfo that represents the details and current status of the Wi-Fi Network connection.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    rssi = wifiInfo.getRssi();
                }
            }
        } else {
            throw new WifiNotConnectedException();
        }

        return rssi;
    }

    /**
     * Get the current connected Wi-Fi Network connection
     *
     * @param mContext is the Context. Could not be <CODE>null</CODE>
     * @return the Wi-Fi connection network info
     * @throws WifiNotConnectedException is an Exception if Wi-Fi was not connected or is <CODE>null</CODE>
     */
    @Nullable
    public static NetworkInfo getCurrentWifiNetworkConnected(@Nullable Context mContext) throws WifiNotConnectedException {
        NetworkInfo currentWifiNetworkBasicInfo = null;

        if (mContext == null ) return currentWifiNetworkBasicInfo;

        if (isConnectedToWifi(mContext)) {
            // Acquire an interface to the Android Wi-Fi Service.
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                // Actually, get the object wifiInfo that represents the details and current status of the Wi-Fi Network connection.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                currentWifiNetworkBasicInfo = convertWifiInfoToNetworkInfo(wifiInfo);
            }
        } else {
            throw new WifiNotConnectedException();
        }

        return currentWifiNetworkBasicInfo;

    }

    /**
     * Skips the connection check, so it can report a network that is still associating or
     * authenticating. The context must be non-null.
     */
    @Nullable
    public static NetworkInfo getCurrentWifiNetworkNotCompleted(Context mContext) {
        NetworkInfo currentWifiNetworkBasicInfo = null;
        // Acquire an interface to the Android Wi-Fi Service.
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // Actually, get the object wifiInfo that represents the details and current status of the Wi-Fi Network connection.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            currentWifiNetworkBasicInfo = convertWifiInfoToNetworkInfo(wifiInfo);
        }
        return currentWifiNetworkBasicInfo;
    }

    /**
     * Always returns an object. The UNKNOWN placeholders stay unless the network type is WIFI,
     * extra info is present, and SSID, BSSID and RSSI are all non-null.
     */
    public static NetworkInfo convertAppNetworkInfoToNetworkInfo(Context mContext, AppNetworkInfo appNetworkInfo) {
        NetworkInfo networkInfo = new NetworkInfo(UNKNOWN, UNKNOWN);
        networkInfo.setType(UNKNOWN);
        if (appNetworkInfo == null)  return networkInfo;

        if (appNetworkInfo.getNetworkType().equals(AppNetworkInfo.NETWORK_TYPE.WIFI) && appNetworkInfo.getExtraInfo() != null) {
            try {
                // Each getter queries the Wi-Fi service separately, so the three values can come
                // from different moments if the connection changes in between.
                String ssid = getSsid(mContext);
                String bssid = getBssid(mContext);
                Integer rssi = getRssi(mContext);
                if (ssid != null && bssid != null && rssi != null) {
                    networkInfo = new NetworkInfo(ssid, bssid, rssi);
                    networkInfo.setType(WIFI);
                }
            } catch (WifiNotConnectedException e) {
                // Passing true sends the log entry without the exception.
                FonLog.printDebug(LOG_CLASS, LOG_TAG, "Not connected to WiFi", e, true);
            }
        }
        return networkInfo;
    }

    /**
     * Convert Wi-Fi to a Basic Network Info for SSID, BSSID and RSSI
     * @param wifiInfo the Wi-Fi connection info, may be <CODE>null</CODE>
     * @return the network info, or <CODE>null</CODE> if the supplicant is not associating, associated,
     * authenticating or completed
     */
    @Nullable
    public static NetworkInfo convertWifiInfoToNetworkInfo(@Nullable WifiInfo wifiInfo) {
        NetworkInfo networkInfo = null;
        if (wifiInfo == null) return networkInfo;

        SupplicantState supplicantState = wifiInfo.getSupplicantState();
        if (supplicantState == null) return networkInfo;

        // States not listed fall through without a match and leave networkInfo null.
        switch (supplicantState) {
            case ASSOCIATING: // Supplicant is in the process of associating with an access point.
            case ASSOCIATED: // Supplicant is associated with an access point.
            case AUTHENTICATING: // Supplicant is in the process of authenticating.
            case COMPLETED: // Supplicant has completed authenticating and is ready for data transfer.
                networkInfo = new NetworkInfo(
                        WifiUtils.convertAndroidSsidToSsid(wifiInfo.getSSID()),
                        wifiInfo.getBSSID(),
                        wifiInfo.getRssi());
                break;
        }

        return networkInfo;
    }

}
