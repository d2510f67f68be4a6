/*
 * Declares lifecycle control, current Wi-Fi status lookup, log toggling and a per-SSID
 * managed-network check for implementations to supply.
 */
package com.torsarix.wifiapp.connectivity;

import com.torsarix.sdkconnect.model.WifiStatus;

public interface FonSdkManager {

    void initialize();

    WifiStatus getCurrentStatus();

    void reset();

    void stop();

    void enableLogTraces(boolean bDebugMode);

    boolean isManagedNetwork(String sSsid);
}
