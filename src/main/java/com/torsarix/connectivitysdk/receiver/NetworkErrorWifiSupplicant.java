/*
 * Detects Wi-Fi authentication failures on managed networks from supplicant state broadcasts and
 * reports each one once to the SDK's connection listener. An ASSOCIATED state records the network
 * being joined in currentNetwork, and COMPLETED clears it, so failures are only considered while
 * an association is pending. A broadcast carrying ERROR_AUTHENTICATING for a managed network is
 * reported through onAuthenticationError unless its BSSID matches the last reported one.
 */
package com.torsarix.connectivitysdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivitysdk.api.ConnectivityApiImpl;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.performance.utils.WifiTools;

public class NetworkErrorWifiSupplicant extends BroadcastReceiver {

    private static final String logTag = "WF_SUPP_NT_ERROR";
    private static final Class logClass = NetworkErrorWifiSupplicant.class;

    /**
     * Network taken from the latest ASSOCIATED broadcast. It is null before the first association
     * and after a COMPLETED state.
     */
    private NetworkInfo currentNetwork;
    /**
     * Only reassigned when a new report is made. The same BSSID therefore stays suppressed until a
     * failure on a different network is reported.
     */
    private NetworkInfo lastReportedNetwork;
    private ManagedNetworkUtil managedNetworkUtil;

    /**
     * Default constructor for {@link NetworkErrorWifiSupplicant}
     *
     * @param managedNetworkUtil    the {@link ManagedNetworkUtil} to validate a network is managed by Fon
     */
    public NetworkErrorWifiSupplicant(ManagedNetworkUtil managedNetworkUtil){
        this.managedNetworkUtil = managedNetworkUtil;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null &&
                intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {

            FonLog.printDebug(logClass, logTag, "Receiving NetworkErrorWifiSupplicant");

            SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);

            if (supplicantState == SupplicantState.ASSOCIATED){
                // Uses getBssidNotCompleted because the BSSID is read while the handshake is still
                // in progress.
                currentNetwork = new NetworkInfo(WifiTools.getSsid(context), WifiTools.getBssidNotCompleted(context));
            } else if (supplicantState == SupplicantState.COMPLETED){
                currentNetwork = null;
            }


            // A broadcast without an error extra yields -1, which never equals
            // ERROR_AUTHENTICATING, so a plain state change does not trigger a report.
            if (currentNetwork != null && isCurrentNetworkManaged() && isNotReportedInLastCheck() &&
                    intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
                // MARCAR REPETIDA
                lastReportedNetwork = currentNetwork;
                reportAuthenticationError();
            }
        }
    }

    /**
     * Check if the current network is managed by Fon
     *
     * @return true if the current network is managed by Fon
     */
    private boolean isCurrentNetworkManaged(){
        if (currentNetwork != null && managedNetworkUtil != null){
            return managedNetworkUtil.isManagedByFon(currentNetwork.getSSID(), currentNetwork.getBSSID());
        }
        return false;
    }

    /**
     * Check if network is not a last notified network issue
     *
     * @return true if network wasn't notified in last check
     */
    private boolean isNotReportedInLastCheck(){

        // Suppression needs both BSSIDs to be valid and equal. For example, a second failure on
        // the same BSSID is ignored, while a different BSSID or an invalid one is reported.
        if (currentNetwork != null && lastReportedNetwork != null &&
                WifiTools.isValidBssid(currentNetwork.getBSSID()) &&
                WifiTools.isValidBssid(lastReportedNetwork.getBSSID()) &&
                currentNetwork.getBSSID().equals(lastReportedNetwork.getBSSID())) {

            FonLog.printDebug(logClass, logTag, "Ignoring. Network was reported in last check!");
            return false;
        }
        return true;
    }

    /**
     * Report an authentication error to the observed {@link ConnectivitySdkConnectionListener}
     */
    private void reportAuthenticationError(){

        if (currentNetwork != null && managedNetworkUtil != null){

            // Looks up the managed-network type so the listener can tell which kind of managed
            // network failed.
            ManagedNetworkUtil.FonNetworkType fonNetworkType =
                    managedNetworkUtil.getManagedByFon(currentNetwork.getSSID(), currentNetwork.getBSSID());

            ConnectivityApiImpl.getInstanceConnectivity()
                    .getConnectivitySdkNotificationsListener()
                    .onAuthenticationError(fonNetworkType, currentNetwork);

            FonLog.printDebug(logClass, logTag, "Authentication error detected");
        }
    }
}
