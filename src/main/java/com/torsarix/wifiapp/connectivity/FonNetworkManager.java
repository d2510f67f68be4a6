package com.torsarix.wifiapp.connectivity;

import java.util.List;

/**
 * Wi-Fi operations used by the app. For getLastScanResult, null means no result is available,
 * while an empty list means a scan returned nothing.
 */
public interface FonNetworkManager {

    /**
     * Start an async wifi network scan.
     *
     * @return true if network scan started successfully or false if error.
     */
    boolean startScan();

    /**
     * Request last available wifi scan results.
     *
     * @return list of SSIDs or null if no result is available
     */
    List<String> getLastScanResult();

    /**
     * Query the wifi enabled state
     *
     * @return true if wifi is enabled, false if is disabled.
     */
    boolean isWifiEnabled();

    /**
     * Enable wifi
     *
     * @param enabled flag to setup wifi connection.
     * @return true if wifi state changes, false otherwise.
     */
    boolean setWifiEnabled(boolean enabled);


    /**
     * Connect to router
     * @param node SSID of the network to connect to.
     * @return true if the network was enabled, false otherwise.
     */
    boolean connectToRouter(String node);

    /**
     * Fetch the content served at the given configuration URL.
     *
     * @param configurationUrl the path to get configuration file.
     * @return the response body, or null if the request failed.
     */
    String connectWithTrustedCertificates(String configurationUrl);
}
