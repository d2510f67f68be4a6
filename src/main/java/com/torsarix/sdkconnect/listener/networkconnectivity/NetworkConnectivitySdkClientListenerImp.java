/*
 * Implements the network connectivity listener mostly by delegating to static
 * AndroidConnectivityAPI methods, which the constructor initializes with the application and
 * internet-check URL. The one exception is saving EAP networks. That path asks the provisioning
 * API for HSP credential properties keyed by the user's HSP and the network SSID. It then fills
 * PEAP or TTLS credentials from the stored user credential and saves the network inside the
 * asynchronous success callback. Other calls return the API's results unchanged.
 */
package com.torsarix.sdkconnect.listener.networkconnectivity;

import android.app.Application;
import android.app.PendingIntent;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.httprequest.HttpResponse;
import com.torsarix.connectivity.android.model.EapNetwork;
import com.torsarix.connectivity.android.model.EapNetworkPEAP;
import com.torsarix.connectivity.android.model.EapNetworkTTLS;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.model.WifiNetwork;
import com.torsarix.connectivity.android.receivers.model.Alarm;
import com.torsarix.connectivity.android.util.SubscriberManager;
import com.torsarix.connectivitysdk.listener.NetworkConnectivitySdkListener;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.provisioningsdk.callback.HspCredentialPropertiesesultCallback;
import com.torsarix.provisioningsdk.model.HspCredentialProperties;
import com.torsarix.sdkconnect.model.UserCredential;

import java.util.List;

public class NetworkConnectivitySdkClientListenerImp implements NetworkConnectivitySdkListener {

    /**
     * Source of the HSP, username and password, read only when an EAP network is saved.
     */
    private UserCredential userCredential;
    /**
     * May be null, in which case saveWifiEapNetwork does nothing and returns false.
     */
    private ProvisioningApi provisioningApi;


    public NetworkConnectivitySdkClientListenerImp(Application application, UserCredential userCredential, ProvisioningApi provisioningApi, String checkInternetUrl){

        this.userCredential = userCredential;
        this.provisioningApi = provisioningApi;

        // Every new instance re-runs this static initialization with its own application and URL.
        AndroidConnectivityAPI.initialize(application, checkInternetUrl);
    }

    @Override
    public void performRequestOnWifi(@NonNull String url, @NonNull HttpResponse.Callback callback) {
        AndroidConnectivityAPI.performRequestOnWifi(url,callback);

    }

    @Override
    public PendingIntent startAlarmPendingIntent(long intervalMillis, @NonNull Alarm alarm) {
        // The returned PendingIntent is what stopAlarm later takes to cancel this alarm.
        return AndroidConnectivityAPI.startAlarmPendingIntent(intervalMillis,alarm);
    }

    @Override
    public void stopAlarm(PendingIntent pendingIntent) {
        AndroidConnectivityAPI.stopAlarm(pendingIntent);
    }

    @Override
    public void addAlarmScanSubscriber(@NonNull SubscriberManager.Subscriber alarmScanSubscriber) {
        AndroidConnectivityAPI.addAlarmScanSubscriber(alarmScanSubscriber);
    }

    @Override
    public void addNetworkStateSubscriber(@NonNull SubscriberManager.Subscriber networkStateChangeSubscriber) {
        AndroidConnectivityAPI.addNetworkStateSubscriber(networkStateChangeSubscriber);
    }

    @Override
    public void removeNetworkStateSubscriber(@NonNull SubscriberManager.Subscriber wifiStateChangeSubscriber) {
        AndroidConnectivityAPI.removeNetworkStateSubscriber(wifiStateChangeSubscriber);
    }

    @Override
    public void addWifiSupplicantStateChangeSubscriber(@NonNull SubscriberManager.Subscriber wifiSupplicantStateChangeSubscriber) {
        AndroidConnectivityAPI.addWifiSupplicantStateChangeSubscriber(wifiSupplicantStateChangeSubscriber);
    }

    @Override
    public void removeWifiSupplicantStateChangeSubscriber(@NonNull SubscriberManager.Subscriber wifiSupplicantStateChangeSubscriber) {
        AndroidConnectivityAPI.removeWifiSupplicantStateChangeSubscriber(wifiSupplicantStateChangeSubscriber);
    }

    @Override
    public boolean connectToRouter(@NonNull WifiNetwork wifiNetwork) {
        return AndroidConnectivityAPI.connectToRouter(wifiNetwork);
    }

    @Override
    public boolean disconnectFromRouter() {
        return AndroidConnectivityAPI.disconnectFromRouter();
    }

    @Override
    public int removeWifiNetworks(@NonNull List<NetworkInfo> networkInfoList) {
        return AndroidConnectivityAPI.removeWifiNetworks(networkInfoList);
    }

    @Override
    public int removeWifiNetworksBySsid(@NonNull List<WifiNetwork> selectedNetworks) {
        // The list goes to AndroidConnectivityAPI.removeWifiNetwork, and its int result is
        // returned as is.
        return AndroidConnectivityAPI.removeWifiNetwork(selectedNetworks);
    }

    @Override
    public boolean saveWifiOpenNetwork(@NonNull WifiNetwork wifiNetwork) {
        return AndroidConnectivityAPI.saveWifiOpenNetwork(wifiNetwork);
    }

    @Override
    public int saveWifiOpenNetworks(@NonNull List<WifiNetwork> wifiNetworkList) {
        return AndroidConnectivityAPI.saveWifiOpenNetworks(wifiNetworkList);

    }

    @Override
    public boolean saveWifiWpaNetwork(@NonNull WifiNetwork wifiNetwork) {
        return AndroidConnectivityAPI.saveWifiWpaNetwork(wifiNetwork);

    }

    @Override
    public boolean saveWifiEapNetwork(@NonNull final EapNetwork eapNetwork, final boolean enableNetwork) {


        // With no provisioning API, nothing is saved and the method returns false.
        if(provisioningApi != null) {

            // The lookup is asynchronous, so this method returns before the network is saved or
            // fails to be saved.
            provisioningApi.getHspCredentialProperties(userCredential.getHsp(),
                    eapNetwork.getSsid(),
                    new HspCredentialPropertiesesultCallback() {
                        @Override
                        public void onSuccess(HspCredentialProperties hspCredentialProperties) {

                            if (eapNetwork instanceof EapNetworkPEAP) {
                                // Identity is the HSP username prefix joined directly to the
                                // username, e.g. prefix "pre-" and username "bob" give "pre-bob";
                                // the anonymous identity comes from the HSP properties.
                                String identity = hspCredentialProperties.getUsernamePrefix() + userCredential.getUsername();
                                String password = userCredential.getPassword();
                                ((EapNetworkPEAP) eapNetwork).setIdentity(identity);
                                ((EapNetworkPEAP) eapNetwork).setPassword(password);
                                ((EapNetworkPEAP) eapNetwork).setAnonymousIdentity(hspCredentialProperties.getEapAnonymous());
                            } else if (eapNetwork instanceof EapNetworkTTLS) {
                                // Same credential build as the PEAP branch, applied through the
                                // TTLS type.
                                String identity = hspCredentialProperties.getUsernamePrefix() + userCredential.getUsername();
                                String password = userCredential.getPassword();
                                ((EapNetworkTTLS) eapNetwork).setIdentity(identity);
                                ((EapNetworkTTLS) eapNetwork).setPassword(password);
                                ((EapNetworkTTLS) eapNetwork).setAnonymousIdentity(hspCredentialProperties.getEapAnonymous());
                            }

                            // Runs for any EapNetwork type, so a network that is neither PEAP nor
                            // TTLS is saved without credentials set here. The save result is
                            // discarded.
                            AndroidConnectivityAPI.saveWifiEapNetwork(eapNetwork, enableNetwork);
                        }

                        // On failure nothing is saved and the caller is not told, since it has
                        // already received true.
                        @Override
                        public void onFailure(Exception e) {


                        }
                    });
        }
        // True only means the credential lookup was started, not that the network was saved.
        return provisioningApi != null;
    }

    @Override
    public List<NetworkInfo> getConfiguredNetworks() {
        // The API's list is returned directly, with no filtering or copying here.
        return AndroidConnectivityAPI.getConfiguredNetworks();
    }
}
