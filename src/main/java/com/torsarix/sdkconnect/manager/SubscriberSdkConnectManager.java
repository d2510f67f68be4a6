/*
 * Connects connectivity events to the Orchestrator. createSubscribers registers three subscribers
 * with AndroidConnectivityAPI, for Wi-Fi state, network state and supplicant changes, and each one
 * passes its event straight to orchestrator.orchestrate. It also registers the orchestrator as a
 * broadcast receiver for the internal state-change action. removeSubscribers removes the three
 * instances stored in the fields but leaves the receiver registered. createSubscribers must
 * therefore run before removeSubscribers.
 */
package com.torsarix.sdkconnect.manager;

import android.app.Application;
import android.content.IntentFilter;

import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.AppSupplicantChange;
import com.torsarix.connectivity.android.receivers.model.WifiState;
import com.torsarix.connectivity.android.util.SubscriberManager;
import com.torsarix.sdkconnect.core.Orchestrator;

public class SubscriberSdkConnectManager {

    private Application application;
    private Orchestrator orchestrator;

    private SubscriberManager.Subscriber<WifiState> wifiStateSubscriber;
    private SubscriberManager.Subscriber<AppNetworkInfo> networkStateSubscriber;
    private SubscriberManager.Subscriber<AppSupplicantChange> supplicantStateSubscriber;

    public SubscriberSdkConnectManager(Application application, Orchestrator orchestrator){
        this.orchestrator = orchestrator;
        this.application = application;
    }

    public void createSubscribers(){
        // Define subscribers
        wifiStateSubscriber = createWifiStateSubscriber();
        AndroidConnectivityAPI.addWifiStateSubscriber(wifiStateSubscriber);

        networkStateSubscriber = createNetworkStateSubscriber();
        AndroidConnectivityAPI.addNetworkStateSubscriber(networkStateSubscriber);

        supplicantStateSubscriber = createSupplicantStateSubscriber();
        AndroidConnectivityAPI.addWifiSupplicantStateChangeSubscriber(supplicantStateSubscriber);


        // Register sdk state broadcast to orchestrator
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastManager.INTERNAL_STATE_CHANGED);
        // It stays registered after removeSubscribers, to get the STOP that stop() has just sent;
        // a new start replaces that registration.
        try {
            // On a first call the orchestrator is not registered, so Android throws
            // IllegalArgumentException, which is caught and ignored.
            application.unregisterReceiver(orchestrator);
        } catch (IllegalArgumentException ignored) {
            // Receiver was not registered
        }
        // The Application context is used, so the registration does not depend on any Activity
        // being alive.
        application.registerReceiver(orchestrator, intentFilter);
    }

    /**
     * Removes the exact instances stored by the last createSubscribers call. The orchestrator's
     * broadcast registration stays in place.
     */
    public void removeSubscribers(){
        AndroidConnectivityAPI.removeWifiStateSubscriber(wifiStateSubscriber);
        AndroidConnectivityAPI.removeNetworkStateSubscriber(networkStateSubscriber);
        AndroidConnectivityAPI.removeWifiSupplicantStateChangeSubscriber(this.supplicantStateSubscriber);
    }

    /**
     * Each factory returns a new instance, so calling createSubscribers twice overwrites the
     * fields, and the earlier subscribers can no longer be removed through this class.
     */
    private SubscriberManager.Subscriber<WifiState> createWifiStateSubscriber() {
        return new SubscriberManager.Subscriber<WifiState>() {
            @Override
            public void onNotify(WifiState wifiState) {
                onWifiState(wifiState);
            }
            // Not part of the Subscriber interface; it is reachable only from onNotify inside this
            // anonymous class.
            public void onWifiState(WifiState wifiState) {
                orchestrator.orchestrate(wifiState);
            }
        };
    }

    private SubscriberManager.Subscriber<AppNetworkInfo> createNetworkStateSubscriber() {
        return new SubscriberManager.Subscriber<AppNetworkInfo>() {
            @Override
            public void onNotify(AppNetworkInfo appNetworkInfo) {
                onNetworkState(appNetworkInfo);
            }
            public void onNetworkState(AppNetworkInfo appNetworkInfo) {
                orchestrator.orchestrate(appNetworkInfo);
            }
        };
    }

    private SubscriberManager.Subscriber<AppSupplicantChange> createSupplicantStateSubscriber() {
        return new SubscriberManager.Subscriber<AppSupplicantChange>() {
            @Override
            public void onNotify(AppSupplicantChange appSupplicantChange) {
                onSupplicantState(appSupplicantChange);
            }
            public void onSupplicantState(AppSupplicantChange appSupplicantChange){
                orchestrator.orchestrate(appSupplicantChange);
            }
        };
    }
}
