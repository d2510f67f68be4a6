/*
 * Listens for Wi-Fi supplicant state changes. When one reaches COMPLETED, a new thread checks
 * whether the provisioning and WPA data classify the current network as WPA or OPEN. If so, it
 * looks up the hotspots the WPA manager knows for that SSID and reports a connection to the first
 * one's external ID. The ManagedNetworkUtil built in the constructor shares the WpaManager used
 * for that lookup and report.
 */
package com.torsarix.sdkconnect.subscriber;

import android.app.Application;
import android.net.wifi.SupplicantState;

import com.torsarix.connectivity.android.exceptions.WifiNotConnectedException;
import com.torsarix.connectivity.android.model.AppSupplicantChange;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.SubscriberManager;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.api.WifiTools;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.sdkconnect.manager.WpaManager;
import com.torsarix.wpasdk.model.Hotspot;

import java.util.List;

/**
 * Reports to the WPA SDK a completed connection to one of its WPA or OPEN hotspots.
 */
public class WifiSupplicantStateChangeSubscriber implements SubscriberManager.Subscriber<AppSupplicantChange> {

    private static final String logTag = "SUPPLICANT-SUBSCRIBER";
    private static final Class logClass = WifiSupplicantStateChangeSubscriber.class;

    private Application application;
    private WpaManager wpaManager;
    private ManagedNetworkUtil managedNetworkUtil;

    public WifiSupplicantStateChangeSubscriber(Application application, ProvisioningApi provisioningApi, WpaManager wpaManager) {
        this.application = application;
        this.wpaManager = wpaManager;
        // Built once per subscriber from the provisioning API and WPA manager passed in here.
        this.managedNetworkUtil = new ManagedNetworkUtil(provisioningApi, wpaManager);
    }

    @Override
    public void onNotify(AppSupplicantChange appSupplicantChange) {
        // A null WPA manager turns the subscriber off, and any state other than COMPLETED, such as
        // scanning or associating, is ignored.
        if (wpaManager == null || appSupplicantChange == null || appSupplicantChange.getState() != SupplicantState.COMPLETED) {
            return;
        }
        // The report is a network request, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The network is read again on the worker thread; if Wi-Fi has dropped since
                    // the COMPLETED event, WifiNotConnectedException ends the run.
                    NetworkInfo networkInfo = WifiTools.getCurrentWifiNetworkConnected(application);
                    ManagedNetworkUtil.FonNetworkType fonNetworkType = managedNetworkUtil.getManagedByFon(networkInfo.getSSID(), networkInfo.getBSSID());
                    if (fonNetworkType == ManagedNetworkUtil.FonNetworkType.WPA || fonNetworkType == ManagedNetworkUtil.FonNetworkType.OPEN) {
                        List<Hotspot> hotspots = wpaManager.getKnowNetworkBySsid(networkInfo.getSSID());
                        // When several hotspots share the SSID, only the first is reported; a null
                        // or empty result reports nothing.
                        if (hotspots != null && !hotspots.isEmpty()) {
                            FonLog.printDebug(logClass, logTag, "Connected to hotspot " + networkInfo.getSSID());
                            wpaManager.connectedToHotspot(hotspots.get(0).getExternalId());
                        }
                    }
                } catch (WifiNotConnectedException e) {
                    FonLog.printDebug(logClass, logTag, "Not connected to WiFi network");
                }
            }
        }).start();
    }
}
