package com.torsarix.connectivity.android.component;

import android.app.Application;

import com.torsarix.connectivity.android.httprequest.HttpRequestManager;
import com.torsarix.connectivity.android.httprequest.HttpRequestManagerImpl;
import com.torsarix.connectivity.android.managers.NetworkInformationManager;
import com.torsarix.connectivity.android.receivers.ReceiversManager;
import com.torsarix.connectivity.android.wifi.NetworkManager;
import com.torsarix.connectivity.android.wifi.NetworkManagerImpl;

/**
 * The process-wide managers behind AndroidConnectivityAPI. Several SDKs initialize it, each with
 * its check URL: the managers are built again with the latest one, while the ReceiversManager (its
 * receivers and subscribers) is kept for as long as the application is the same.
 */
class AndroidConnectivityDependencyGraph {

    private static Application application;
    private static NetworkManager networkManager;
    private static HttpRequestManager httpRequestManager;
    private static NetworkInformationManager networkInformationManager;
    private static ReceiversManager receiversManager;

    private AndroidConnectivityDependencyGraph() {
    }

    static synchronized void initialize(Application applicationInstance, String checkUrl) {
        networkManager = new NetworkManagerImpl(applicationInstance);
        httpRequestManager = new HttpRequestManagerImpl(applicationInstance, networkManager, checkUrl);
        networkInformationManager = new NetworkInformationManager(checkUrl, applicationInstance);

        if (receiversManager == null || application != applicationInstance) {
            receiversManager = new ReceiversManager(applicationInstance);
        }
        application = applicationInstance;
    }

    static synchronized NetworkManager getNetworkManager() {
        return networkManager;
    }

    static synchronized HttpRequestManager getHttpRequestManager() {
        return httpRequestManager;
    }

    static synchronized NetworkInformationManager getNetworkInformationManager() {
        return networkInformationManager;
    }

    static synchronized ReceiversManager getReceiversManager() {
        return receiversManager;
    }
}
