/*
 * Declares the Wi-Fi operations as an interface only, with no behaviour of its own. Ordinary
 * networks are passed as WifiNetwork or EapNetwork objects, while Passpoint profiles are named by
 * their FQDN string. Each single-network save or remove returns a boolean, and the list forms of
 * save and remove return an int instead.
 */
package com.torsarix.connectivity.android.wifi;

import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.connectivity.android.model.AppWifiConfiguration;
import com.torsarix.connectivity.android.model.AppWifiInfo;
import com.torsarix.connectivity.android.model.EapNetwork;
import com.torsarix.connectivity.android.model.WifiNetwork;
import com.torsarix.connectivity.android.model.WifiNetworkPasspoint;

import java.util.List;

/**
 * Wi-Fi networks of the device: scan, save, remove, enable, connect, and the network state.
 */
public interface NetworkManager {

    boolean startScan();

    boolean disconnectFromRouter();

    boolean enableNetwork(@NonNull WifiNetwork wifiNetwork);

    boolean removeWifiNetwork(@NonNull WifiNetwork wifiNetwork);

    /**
     * The list form of removeWifiNetwork reports its outcome as an int, where the single-network
     * call returns a boolean.
     */
    int removeWifiNetworks(@NonNull List<WifiNetwork> wifiNetworkList);

    /**
     * Passpoint profiles are named by FQDN, the same String form that getConfiguredPasspoints
     * returns.
     */
    boolean removeWifiPasspoint(@NonNull String fqdn);

    int removeWifiPasspoints(@NonNull List<String> fqdnList);

    boolean disableNetwork(@NonNull WifiNetwork wifiNetwork);

    boolean saveWifiOpenNetwork(@NonNull WifiNetwork wifiNetwork);

    int saveWifiOpenNetworks(@NonNull List<WifiNetwork> wifiNetworkList);

    boolean saveWifiWpaNetwork(@NonNull WifiNetwork wifiNetwork);

    boolean saveWifiEapNetwork(EapNetwork eapNetwork, boolean enableNetworkAfterAdd);

    boolean saveWifiPasspoint(@NonNull WifiNetworkPasspoint wifiNetwork);

    void enableDisabledNetworks();

    boolean connectToRouter(@NonNull WifiNetwork wifiNetwork);

    AppNetworkInfo getWifiNetworkInfo();

    AppNetworkInfo getMobileNetworkInfo();

    /**
     * Sits beside the Wi-Fi and mobile getters and returns the same AppNetworkInfo type.
     */
    AppNetworkInfo getActiveNetworkInfo();

    AppWifiInfo getWifiConnectionInfo();

    boolean isWifiEnabled();

    boolean setWifiEnabled(boolean enabled);

    /**
     * Null when no location permission is granted.
     */
    List<AppScanResult> getScanNetworks();

    List<AppWifiConfiguration> getConfiguredNetworks();

    List<String> getConfiguredPasspoints();

    void notifyLastWifiNetworkHasConnectivity();
}
