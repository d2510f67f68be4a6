package com.torsarix.connectivitysdk.listener;

import android.app.PendingIntent;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.httprequest.HttpResponse;
import com.torsarix.connectivity.android.model.EapNetwork;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.model.WifiNetwork;
import com.torsarix.connectivity.android.receivers.model.Alarm;
import com.torsarix.connectivity.android.util.SubscriberManager;

import java.util.List;

/**
 * This interface allows to manage the network connectivity to third
 * parties
 */
public interface NetworkConnectivitySdkListener {

    /**
     * Connect to the router for the given {@link WifiNetwork} information
     *
     * @param wifiNetwork the {@link WifiNetwork} information of the network
     *
     * @return true if network is connected correctly or false if network is not connected
     */
    boolean connectToRouter(@NonNull WifiNetwork wifiNetwork);

    /**
     * Disconnect from the current router
     *
     * @return true if network is disconnected correctly or false if network is not disconnected
     */
    boolean disconnectFromRouter();

    /**
     * Save the given WIFI open {@link WifiNetwork} information
     *
     * @param wifiNetwork the {@link WifiNetwork} information of the open network
     *
     * @return true if network is saved correctly or false if network is not saved
     */
    boolean saveWifiOpenNetwork(@NonNull WifiNetwork wifiNetwork);

    /**
     * Save the given WIFI WPA {@link WifiNetwork} information
     *
     * @param wifiNetwork the {@link WifiNetwork} information of the wpa network
     *
     * @return true if network is saved correctly or false if network is not saved
     */
    boolean saveWifiWpaNetwork(@NonNull WifiNetwork wifiNetwork);

    /**
     * Save the given WIFI EAP {@link EapNetwork} information
     *
     * @param eapNetwork    the {@link EapNetwork} to store in the {@link WifiConfiguration}
     * @param optimiseSSID  whether the SSID should be optimized using quotes or not
     *
     * @return true if network is saved correctly or false if network is not saved
     */
    boolean saveWifiEapNetwork(@NonNull EapNetwork eapNetwork, boolean optimiseSSID);

    /**
     * Remove a list of {@link NetworkInfo} to the configured networks
     *
     * @param networkInfos the list of {@link NetworkInfo} information of the networks
     */
    int removeWifiNetworks(@NonNull List<NetworkInfo> networkInfos);

    /**
     * Remove a list of {@link WifiNetwork} to the configured networks
     *
     * @param networkInfos the list of {@link WifiNetwork} information of the networks
     */
    int removeWifiNetworksBySsid(@NonNull List<WifiNetwork> networkInfos);

    /**
     * Save a list of open {@link WifiNetwork} to the configured networks
     *
     * @param wifiNetworks the list of {@link WifiNetwork} to save
     */
    int saveWifiOpenNetworks(@NonNull List<WifiNetwork> wifiNetworks);

    /**
     * Return a list of {@link NetworkInfo} to the configured networks
     *
     * @return the list of configured {@link NetworkInfo}
     */
    List<NetworkInfo> getConfiguredNetworks();

    /**
     * Execute the given URL as HTTP GET request and return the response through to the
     * given {@link HttpResponse.Callback}
     *
     * @param url               the URL to perform the request.
     * @param httpResponseCallback     the HTTP callback to handle the response
     * @attention This methods requires a network connection established in {@link WifiNetwork}
     * mode.
     */
    void performRequestOnWifi(@NonNull String url,
                                     @NonNull HttpResponse.Callback httpResponseCallback);

    /**
     * Add an {@link android.content.BroadcastReceiver} subscriber to propagate alarm scan broadcasts
     *
     * @param subscriber  the subscriber to add
     */
    void addAlarmScanSubscriber(@NonNull SubscriberManager.Subscriber subscriber);

    /**
     * Add an {@link android.content.BroadcastReceiver} subscriber to propagate wifi supplicant
     * state broadcasts
     *
     * @param subscriber  the subscriber to add
     */
    void addWifiSupplicantStateChangeSubscriber(@NonNull SubscriberManager.Subscriber subscriber);

    /**
     * Add an {@link SubscriberManager.Subscriber} subscriber to propagate network state broadcasts
     *
     * @param subscriber  the subscriber to add
     */
    void addNetworkStateSubscriber(@NonNull SubscriberManager.Subscriber subscriber);

    /**
     * Remove an {@link android.content.BroadcastReceiver} subscriber to propagate wifi supplicant
     * state broadcasts
     *
     * @param subscriber  the subscriber to remove
     */
    void removeWifiSupplicantStateChangeSubscriber(@NonNull SubscriberManager.Subscriber subscriber);

    /**
     * Remove an {@link android.content.BroadcastReceiver} subscriber to propagate network state
     * broadcasts
     *
     * @param subscriber  the subscriber to remove
     */
    void removeNetworkStateSubscriber(@NonNull SubscriberManager.Subscriber subscriber);

    /**
     * Start an {@link AlarmManager} alarm to schedule a wake up on Scan Alarm
     *
     * @param millis  the time since the current time to schedule the alarm
     * @param type    the type of {@link Alarm} wake up to start
     */
    PendingIntent startAlarmPendingIntent(long millis, @NonNull Alarm type);

    /**
     * Stop the current alarm if a {@link PendingIntent} is given.
     *
     * @param pendingIntent    the type of {@link Alarm} wake up to stop
     */
    void stopAlarm(PendingIntent pendingIntent);
}
