package com.torsarix.sdkconnect.subscriber;

import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.util.SubscriberManager;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;

/**
 * Ends the tracked Wi-Fi sessions when the device disconnects, so their analytics are sent and the
 * last session is kept.
 */
public class NetworkStateSubscriber implements SubscriberManager.Subscriber<AppNetworkInfo> {

    private static final String logTag = "NETWORK-STATE-SUBSCRIBER";
    private static final Class logClass = NetworkStateSubscriber.class;

    @Override
    public void onNotify(AppNetworkInfo appNetworkInfo) {
        if (appNetworkInfo != null && appNetworkInfo.isDisconnected()) {
            // The session is null when WPA was never configured.
            if (FonSdkConnectApiImpl.getInstance() != null && FonSdkConnectApiImpl.getInstance().getAnalyticConnectionSession() != null) {
                FonLog.printDebug(logClass, logTag, "Disconnected. Ending WiFi session");
                FonSdkConnectApiImpl.getInstance().getAnalyticConnectionSession().endSession();
            }
        }
    }
}
