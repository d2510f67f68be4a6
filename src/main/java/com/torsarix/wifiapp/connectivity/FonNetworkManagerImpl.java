/*
 * Adapts a NetworkManagerImpl built from the Application to the FonNetworkManager interface,
 * passing scan and Wi-Fi state calls straight through. getLastScanResult reduces scan results to
 * SSID strings. connectToRouter reaches the platform WifiManager through reflection to find or
 * create a network configuration and switch to it. connectWithTrustedCertificates reads a URL's
 * response body over an instrumented HttpURLConnection.
 */
package com.torsarix.wifiapp.connectivity;

import android.app.Application;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.amazonaws.util.IOUtils;
import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.connectivity.android.wifi.NetworkManager;
import com.torsarix.connectivity.android.wifi.NetworkManagerImpl;
import com.torsarix.connectivity.android.wifi.api.WifiUtils;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.ReflectionUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FonNetworkManagerImpl implements FonNetworkManager {

    private NetworkManager networkManager;


    public FonNetworkManagerImpl(Application application) {
        networkManager = new NetworkManagerImpl(application);
    }

    @Override
    public boolean startScan() {
        return networkManager.startScan();
    }

    @Override
    public List<String> getLastScanResult() {
        // A null scan list yields null rather than an empty list; null entries are skipped and
        // duplicate SSIDs are kept.
        List<AppScanResult> scanNetworks = networkManager.getScanNetworks();
        List<String> rawScanNetworks = null;
        if (scanNetworks != null) {
            rawScanNetworks = new ArrayList<>();
            for (AppScanResult network : scanNetworks) {
                if (network != null) {
                    rawScanNetworks.add(network.SSID);
                }
            }
        }
        return rawScanNetworks;
    }

    @Override
    public boolean isWifiEnabled() {
        return networkManager.isWifiEnabled();
    }

    @Override
    public boolean setWifiEnabled(boolean enabled) {
        return networkManager.setWifiEnabled(enabled);
    }

    @Override
    public boolean connectToRouter(String ssid) {
        boolean connectSuccess = false;
        //Use reflection because getWifiManager is not visible
        WifiManager wifiManager = (WifiManager) ReflectionUtil.invokMethod(networkManager, "getWifiManager");
        // If either reflective lookup returns null, the attempt ends with false before any Wi-Fi
        // state is changed.
        if (wifiManager == null) {
            return false;
        }
        Object objectNetworkId = ReflectionUtil.invokMethod(networkManager, "getNetworkId", ssid);
        if (objectNetworkId == null) {
            return false;
        }
        // The reflective result is unboxed to int; -1 means no saved configuration matches the
        // SSID.
        int networkId = (int) objectNetworkId;

        //If the wifi network is not configure we have to force configure it
        if (networkId == -1) {
            //TODO SECURITY SETTINGS
            WifiConfiguration wifiConfig = new WifiConfiguration();
            // An open network is added (KeyMgmt.NONE), with the SSID passed through
            // WifiUtils.convertSsidToAndroidSsid.
            wifiConfig.SSID = WifiUtils.convertSsidToAndroidSsid(ssid);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
            networkId = wifiManager.addNetwork(wifiConfig);
            if (networkId != -1) {
                wifiConfig.networkId = networkId;
                //assign network id so we can force enable the network
                boolean saved = wifiManager.saveConfiguration();
                // If saving fails, the new id is discarded by resetting it to -1, so no disconnect
                // or enable follows.
                if (!saved) {
                    networkId = -1;
                }
            }
        }

        // Drops the current Wi-Fi association before enabling the target. This is skipped when
        // networkId ends up -1.
        if (networkId != -1 && networkManager.getActiveNetworkInfo().getNetworkType() == AppNetworkInfo.NETWORK_TYPE.WIFI) {
            wifiManager.disconnect();
        }

        if (networkId != -1) {
            // Passing true to enableNetwork asks Android to disable the other configured networks
            // so this one is chosen; its result is what the method returns.
            connectSuccess = wifiManager.enableNetwork(networkId, true);
        }
        return connectSuccess;
    }

    @Override
    public String connectWithTrustedCertificates(String configurationUrl) {
        String bssid = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(configurationUrl);
            // FirebasePerfUrlConnection wraps the connection so Firebase Performance can record
            // the request.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            InputStream in = urlConnection.getInputStream();
            // The whole body is read into one string. Any exception, including the ones
            // getInputStream throws for HTTP error responses, is logged and leaves the result
            // null.
            bssid = IOUtils.toString(in);
        } catch (Exception e) {
            FonLogger.e("FonNetworkManagerImpl", "connectWithTrustedCertificates", e);
        } finally {
            if (urlConnection != null) {
                // The connection is released on every path, including failures after it was
                // opened.
                urlConnection.disconnect();
            }
        }
        return bssid;
    }
}
