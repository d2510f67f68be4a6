/*
 * Reacts to Wi-Fi supplicant state broadcasts by scheduling or cancelling the internet check jobs
 * run by JobServiceManager. When a connection completes on a network that ManagedNetworkUtil
 * reports as managed, it reads the QoE type from the ConnectivityApiImpl singleton. BASIC
 * schedules a one-off InternetCheckJobService, and ADVANCED schedules a recurring
 * PostponedCheckJobService. A DISCONNECTED or SCANNING state cancels both jobs by tag, and the
 * jobsStopped flag keeps a run of such broadcasts from cancelling more than once per connection.
 */
package com.torsarix.connectivitysdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.exceptions.WifiNotConnectedException;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.api.WifiTools;
import com.torsarix.connectivitysdk.api.ConnectivityApiImpl;
import com.torsarix.connectivitysdk.manager.BlacklistManager;
import com.torsarix.connectivitysdk.manager.JobServiceManager;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.sdk.model.TypeQoe;

public class BlacklistWifiSupplicantStateChange extends BroadcastReceiver{

    private static final String logTag = "WF_SUPPCANT_STATE";
    private static final Class logClass = BlacklistWifiSupplicantStateChange.class;

    private JobServiceManager jobServiceManager;

    private ManagedNetworkUtil managedNetworkUtil;

    /**
     * Set when both jobs have been cancelled and cleared on each COMPLETED state, so repeated
     * SCANNING or DISCONNECTED broadcasts after one disconnect cancel the jobs only once.
     */
    private boolean jobsStopped;

    /**
     * Default constructor for {@link BlacklistWifiSupplicantStateChange}
     *
     * @param jobServiceManager    the {@link JobServiceManager} that manages the execution of the JobServices
     * @param managedNetworkUtil    the {@link ManagedNetworkUtil} to validate a network is managed by Fon
     */
    public BlacklistWifiSupplicantStateChange(JobServiceManager jobServiceManager,
                                              ManagedNetworkUtil managedNetworkUtil) {
        this.jobServiceManager = jobServiceManager;
        this.managedNetworkUtil = managedNetworkUtil;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null && intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {

            FonLog.printDebug(logClass, logTag, "Receiving BlacklistWifiSupplicantStateChange");

            // If the extra is missing this is null, matches neither branch below, and the
            // broadcast is ignored.
            SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);

            if (supplicantState == SupplicantState.COMPLETED) {

                // Cleared before the network lookup, so the next disconnect still cancels the jobs
                // even when this network turns out not to be managed or the lookup fails.
                jobsStopped = false;

                NetworkInfo networkInfo = getCurrentWifiNetwork(context);

                // A null networkInfo means WifiTools reported no Wi-Fi connection; in that case no
                // job is scheduled.
                if (networkInfo != null && managedNetworkUtil != null) {
                    if (managedNetworkUtil.isManagedByFon(networkInfo.getSSID(), networkInfo.getBSSID())) {
                        // Launch check job service
                        launchCheckJob(networkInfo);
                    } else {
                        FonLog.printDebug(logClass, logTag, "Ignoring broadcast. Connected to no managed network " +
                                networkInfo.getSSID() + "'" + networkInfo.getBSSID() + "'");
                    }
                }
            } else if ((supplicantState == SupplicantState.DISCONNECTED ||
                    supplicantState == SupplicantState.SCANNING) && !jobsStopped){

                jobsStopped = true;

                FonLog.printDebug(logClass, logTag, "Stopping job INTERNET_CHECK_JOB");
                FonLog.printDebug(logClass, logTag, "Stopping job CONNECTIVITY_MAINTENANCE");

                // These tags must match the ones set in JobServiceManager. Both are cancelled
                // whichever one was scheduled, since cancelling a job that is not scheduled is
                // harmless.
                jobServiceManager.stopJob("INTERNET_CHECK_JOB");
                jobServiceManager.stopJob("CONNECTIVITY_MAINTENANCE");
            }
        }
    }

    /**
     * @return the current wifi network connected or null
     */
    @Nullable
    private NetworkInfo getCurrentWifiNetwork(Context context) {
        // Stays null when the lookup throws WifiNotConnectedException, which callers treat as no
        // connection.
        NetworkInfo networkInfo = null;

        try {
            networkInfo = WifiTools.getCurrentWifiNetworkConnected(context);

        } catch (WifiNotConnectedException e) {
            FonLog.printDebug(logClass, logTag, "NotConnectedToWifi", e);
        }

        return networkInfo;
    }

    /**
     * Method for launching CheckInternetJobService using the QoE settings
     */
    private void launchCheckJob(@NonNull NetworkInfo networkInfo){
        // The SDK singleton, its FonSdkApi or its QoE settings may not exist yet. Scheduling is
        // skipped until all three are available.
        if (ConnectivityApiImpl.getInstanceConnectivity() == null ||
                ConnectivityApiImpl.getInstanceConnectivity().getFonSdkApi() == null ||
                ConnectivityApiImpl.getInstanceConnectivity().getFonSdkApi().getQoeSettings() == null){
            FonLog.printDebug(logClass, logTag,  " Instances are not created. Internet check won't be launch");
            return;
        }

        if (ConnectivityApiImpl.getInstanceConnectivity().getFonSdkApi().getQoeSettings().getTypeQoe().equals(TypeQoe.BASIC)){
            FonLog.printDebug(logClass, logTag,  "QoE " + TypeQoe.BASIC.getValue() + " is instanced. Complete Internet check will be launch");
            jobServiceManager.startInternetCheckJobService(networkInfo.getSSID(), networkInfo.getBSSID());
        } else if (ConnectivityApiImpl.getInstanceConnectivity().getFonSdkApi().getQoeSettings().getTypeQoe().equals(TypeQoe.ADVANCED)){
            FonLog.printDebug(logClass, logTag,  "QoE " + TypeQoe.ADVANCED.getValue() + " is instanced. Partial Internet check will be launch");
            // The window start and end are both TIME_START_MAINTANCE_WIFI_CONNECTIVITY (300
            // seconds), so each run of the recurring job falls at about five minutes.
            jobServiceManager.startPostponedCheckJobService(networkInfo.getSSID(), networkInfo.getBSSID(),
                    BlacklistManager.TIME_START_MAINTANCE_WIFI_CONNECTIVITY, BlacklistManager.TIME_START_MAINTANCE_WIFI_CONNECTIVITY);
        } else {
            // Reached for any QoE type other than BASIC or ADVANCED. The message always names
            // NONE, whatever the actual value is.
            FonLog.printDebug(logClass, logTag, TypeQoe.NONE.getValue() +  " is instanced. A problem has just occurred. Internet check won't be launch");
        }
    }
}
