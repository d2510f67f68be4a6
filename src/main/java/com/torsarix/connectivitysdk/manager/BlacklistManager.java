package com.torsarix.connectivitysdk.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivitysdk.receiver.BlacklistWifiSupplicantStateChange;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.sdk.api.FonSdkApi;
import com.torsarix.sdk.model.TypeQoe;

/**
 * Starts or stops the internet check jobs by registering a supplicant-state receiver, and passes
 * blacklist requests to the SDK only when QoE is BASIC or ADVANCED.
 */
public class BlacklistManager {

    /**
     * 60 * 5 = 300 seconds. It is used as both the start and the end of the maintenance job's
     * execution window, so that window is a fixed 300 s.
     */
    public static final int TIME_START_MAINTANCE_WIFI_CONNECTIVITY = 60 * 5; // 300 seconds
    private static final String logTag = "BLACKLIST_MANAGER";
    private static final Class logClass = BlacklistManager.class;

    private BlacklistWifiSupplicantStateChange connectivityReceiver;

    private Context context;
    private FonSdkApi fonSdkApi;

    private ManagedNetworkUtil managedNetworkUtil;
    private JobServiceManager jobServiceManager;

    /**
     * Default constructor for {@link BlacklistManager}
     *
     * @param context the {@link Context} to register the dynamic receiver
     * @param managedNetworkUtil    the {@link ManagedNetworkUtil} to validate a network is managed by Fon
     * @param fonSdkApi         the instance of {@link FonSdkApi} to grant access to blacklist a network
     * @param jobServiceManager  the {@link JobServiceManager} that manages the execution of the JobServices
     */
    public BlacklistManager(Context context,
                        FonSdkApi fonSdkApi,
                        ManagedNetworkUtil managedNetworkUtil,
                        JobServiceManager jobServiceManager){
        this.context = context;
        this.fonSdkApi = fonSdkApi;
        this.managedNetworkUtil = managedNetworkUtil;
        this.jobServiceManager = jobServiceManager;
    }

    /**
     * This method register all the connectivity receiver
     */
    public void register(){
        // Without a FonSdkApi no receiver is registered, so no check jobs are ever started.
        if (fonSdkApi != null){
            registerConnectivityReceiver(context);
        } else {
            FonLog.printDebug(logClass, logTag, "FonSdk cannot be NULL");
        }
    }

    /**
     * This method unregister all the connectivity receiver and stop all Jobs
     */
    public void unregister() {
        unregisterConnectivityReceiver(context);
    }

    /**
     * Notify a "not internet" connection to blacklist one network for QoE method
     *
     * @param ssid the {@link String} of the current network SSID
     * @param bssid the {@link String} of the current network BSSID
     */
    public void addToBlacklist(String ssid, String bssid){
        // If the QoE settings are missing or the QoE type is NONE, the request is dropped without
        // notice. getTypeQoe() must not return null, or equals throws.
        if (fonSdkApi != null &&
                fonSdkApi.getQoeSettings() != null &&
                (fonSdkApi.getQoeSettings().getTypeQoe().equals(TypeQoe.BASIC) ||
                        fonSdkApi.getQoeSettings().getTypeQoe().equals(TypeQoe.ADVANCED))) {
            fonSdkApi.addToBlacklist(ssid, bssid);
        }
    }

    /**
     * Register for connectivity changes so that we can monitor connection changes to FON and others
     */
    private void registerConnectivityReceiver(Context context) {
        // This guard makes repeated register calls keep a single receiver.
        if (connectivityReceiver == null) {
            connectivityReceiver = new BlacklistWifiSupplicantStateChange(jobServiceManager, managedNetworkUtil);
            IntentFilter filters = new IntentFilter();
            filters.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            context.registerReceiver(connectivityReceiver, filters);
            FonLog.printDebug(logClass, logTag, "Register for connectivity changes");
        }
    }

    /**
     * Unregister for connectivity changes so that we stop monitor connection changes to FON and others
     */
    private void unregisterConnectivityReceiver(Context context) {
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
            FonLog.printDebug(logClass, logTag, "Unregister for connectivity changes");
        }
        // Both jobs are cancelled even when no receiver was registered. The tags must match the
        // ones JobServiceManager schedules.
        if (jobServiceManager != null){
            jobServiceManager.stopJob("INTERNET_CHECK_JOB");
            jobServiceManager.stopJob("CONNECTIVITY_MAINTENANCE");
        }
    }
}
