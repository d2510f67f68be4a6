/*
 * Acts on QoE advice and Wi-Fi state changes, deciding whether to keep the current Wi-Fi network,
 * disconnect and forget it, save and join a managed network from the proposals, or give up Wi-Fi
 * for cellular. Networks are classified by SSID and BSSID through ManagedNetworkUtil, and results
 * go to the SDK's notifications listener. Captive networks get a WISPr login, guarded by the
 * shared wisprInProgress flag so that only one login runs at a time. The constructor subscribes to
 * the listener's network state and registers the NETWORK_STATE_CHANGED receiver. The supplicant
 * receiver is started and stopped separately by the caller. processQoeInformation is the
 * synchronized entry point for advice.
 */
package com.torsarix.connectivitysdk.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.torsarix.apkb.analytics_api.models.QoeScanResult;
import com.torsarix.apkb.qoe_api.exception.WrongActionException;
import com.torsarix.apkb.qoe_api.model.Action;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.connectivity.android.exceptions.WifiNotConnectedException;
import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.EapNetwork;
import com.torsarix.connectivity.android.model.EapNetworkAKA;
import com.torsarix.connectivity.android.model.EapNetworkAKAPrime;
import com.torsarix.connectivity.android.model.EapNetworkPEAP;
import com.torsarix.connectivity.android.model.EapNetworkSIM;
import com.torsarix.connectivity.android.model.EapNetworkTTLS;
import com.torsarix.connectivity.android.model.ManagedNetworkType;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.model.WifiNetwork;
import com.torsarix.connectivity.android.model.WifiNetworkBuilder;
import com.torsarix.connectivity.android.util.SubscriberManager;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.api.WifiTools;
import com.torsarix.connectivity.android.wifi.api.WifiUtils;
import com.torsarix.connectivity.android.wifi.api.X509CertificateUtil;
import com.torsarix.connectivitysdk.api.ConnectivityApiImpl;
import com.torsarix.connectivitysdk.listener.NetworkConnectivitySdkListener;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil.FonNetworkType;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.provisioningsdk.model.InnerMethod;
import com.torsarix.provisioningsdk.model.ManagedNetworkAnpOpen;
import com.torsarix.provisioningsdk.model.ManagedNetworkAnpWpa;
import com.torsarix.provisioningsdk.model.ManagedNetworkEap;
import com.torsarix.provisioningsdk.model.swagger.EapCaCertificate;
import com.torsarix.provisioningsdk.model.swagger.EapSsid;
import com.torsarix.provisioningsdk.model.swagger.EapType;
import com.torsarix.sdk.api.FonSdkApi;
import com.torsarix.wisprsdk.api.WisprApi;
import com.torsarix.wisprsdk.callback.WisprLoginResultCallback;
import com.torsarix.wisprsdk.enums.WisprCodes;
import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.wispr.WisprResult;
import com.torsarix.wpasdk.api.WpaApi;
import com.torsarix.wpasdk.model.Hotspot;

import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectManager {

    private static final String logTag = "CONNECT_MANAGER";
    /**
     * Sentinel for an SSID, BSSID or type that is not known; every "no network" check in this
     * class compares against it with equals rather than testing for null.
     */
    private static final String unknownName = "unknown";
    /**
     * Compared case-insensitively with NetworkInfo.getType() to tell that the current network is a
     * Wi-Fi one.
     */
    private static final String wifiType = "WIFI";
    private static final String anonymousUsername = "REALM/anonymous@realm.example";
    /**
     * Passed as the owner to every FonLog call so that log lines can be traced to this class.
     */
    private static final Class ownerClass = ConnectManager.class;

    /**
     * Used to register and unregister the broadcast receivers and to read the current Wi-Fi
     * connection through WifiTools.
     */
    private Application application;

    private final WisprApi wisprApi;
    private final FonSdkApi fonSdkApi;
    private final ProvisioningApi provisioningApi;
    private final WpaApi wpaApi;
    /**
     * Performs the device-side work of saving, removing, connecting and disconnecting networks,
     * and also supplies the network state subscription used by NetworkStateSubscriber2.
     */
    private final NetworkConnectivitySdkListener connectivityListener;

    /**
     * Kept so that the stop methods can unregister the same instances that were registered.
     */
    private NetworkStateSubscriber2 networkStateSubscriber;
    private NetworkStateChangedReceiver networkStateReceiver;
    private WifiSupplicantStateChangeReceiver supplicantStateReceiver;

    /**
     * Set only inside the synchronized block of performWisprLogin and cleared by each WISPr
     * callback. It is volatile because the callbacks and checkWisprLogin read or write it without
     * holding the lock.
     */
    private volatile boolean wisprInProgress = false;

    /**
     * Built in the constructor from provisioningApi and wpaApi; every managed or unmanaged
     * decision in this class goes through it, except checkWisprLogin and the WISPr callbacks,
     * which ask provisioningApi directly.
     */
    private final ManagedNetworkUtil managedNetworkUtil;

    /**
     * All six collaborators are expected to be non-null: the subscription and the receiver
     * registration happen here and dereference connectivityListener and application straight away.
     */
    public ConnectManager(Application application, final WisprApi wisprApi, FonSdkApi fonSdkApi,
                          ProvisioningApi provisioningApi, WpaApi wpaApi, NetworkConnectivitySdkListener connectivityListener) {
        this.application = application;
        this.wisprApi = wisprApi;
        this.fonSdkApi = fonSdkApi;
        this.provisioningApi = provisioningApi;
        this.wpaApi = wpaApi;
        this.connectivityListener = connectivityListener;
        this.managedNetworkUtil = new ManagedNetworkUtil(provisioningApi, wpaApi);

        // The state subscriber is added before the broadcast receiver, so listener notifications
        // can reach this object as soon as construction reaches this point.
        subscribeNetworkState();
        startNetworkStateChangeReceiver(application);
    }

    /** Network State Changes **/
    private void subscribeNetworkState() {
        networkStateSubscriber = new NetworkStateSubscriber2();
        connectivityListener.addNetworkStateSubscriber(networkStateSubscriber);
    }

    /**
     * Removes the subscriber but leaves the field set, so a second call hands the same instance to
     * removeNetworkStateSubscriber again.
     */
    public void stopNetworkStateSubscriber() {
        if (networkStateSubscriber != null) {
            connectivityListener.removeNetworkStateSubscriber(networkStateSubscriber);
        }
    }

    /**
     * Each call replaces the field with a new receiver, so the stop method can only unregister the
     * most recently registered instance.
     */
    public void startNetworkStateChangeReceiver(Application application) {

        networkStateReceiver = new NetworkStateChangedReceiver();

        IntentFilter filter = new IntentFilter();

        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        application.registerReceiver(networkStateReceiver, filter);
    }

    /**
     * After a successful unregister the field still holds the receiver. It is nulled only when
     * Android throws IllegalArgumentException because the receiver was not registered.
     */
    public void stopNetworkStateChangeReceiver(Application application) {

        if (networkStateReceiver != null) {
            try {
                application.unregisterReceiver(networkStateReceiver);
            } catch (IllegalArgumentException e) {
                FonLog.printDebug(ownerClass, logTag, "Network receiver is already unregistered");
                networkStateReceiver = null;
            }
        }
    }

    /**
     * The action string is the platform's supplicant state broadcast, and it must match the check
     * inside handleSupplicantIntent, which compares against the same literal.
     */
    public void startWifiSupplicantChangeReceiver(Application application) {

        supplicantStateReceiver = new WifiSupplicantStateChangeReceiver();

        IntentFilter filter = new IntentFilter();

        filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");

        application.registerReceiver(supplicantStateReceiver, filter);
    }

    public void stopWifiSupplicantChangeReceiver(Application application) {

        if (supplicantStateReceiver != null) {
            try {
                application.unregisterReceiver(supplicantStateReceiver);
                // The executor is shut down only after a successful unregister, because both calls
                // sit in one try block. Tasks already queued still run, but this receiver instance
                // cannot accept new work, so a restart has to go through
                // startWifiSupplicantChangeReceiver.
                supplicantStateReceiver.backgroundExecutor.shutdown();
            } catch (IllegalArgumentException e) {
                FonLog.printDebug(ownerClass, logTag, "Wifi Supplicant receiver is already unregistered");
                // Nulled only on this path; a successful stop keeps the reference.
                supplicantStateReceiver = null;
            }
        }
    }

    /**
     * Propose action CONNECT_TO_WIFI
     */

    private boolean isConnectedToProposedNetwork(QoeAdvice qoeAdvise, NetworkInfo networkInfo) {

        // Starts as true so that having no known current network (null info, null SSID or the
        // unknown sentinel) counts as "connected to a proposal". The caller then does not
        // disconnect anything when nothing is connected.
        boolean connectedToProposedNetwork = true;

        if (networkInfo == null || networkInfo.getSSID() == null || networkInfo.getSSID().equals(unknownName)) {
            return connectedToProposedNetwork;
        }

        // From here on the answer is true only if a proposal's BSSID matches. Missing proposals,
        // or a WrongActionException while reading them, leave it false.
        connectedToProposedNetwork = false;

        try {
            if (qoeAdvise == null || qoeAdvise.getProposedQoeScanResults() == null || qoeAdvise.getProposedQoeScanResults().isEmpty()) {
                return connectedToProposedNetwork;
            }

            for (QoeScanResult qoeScanResult : qoeAdvise.getProposedQoeScanResults()) {
                // Matching is by BSSID alone with exact String equality; the SSID is not compared.
                // Example: proposals with BSSIDs x:01 and x:02 and a current BSSID of x:02 give
                // true, while the same SSID on x:03 gives false.
                if (qoeScanResult.getOriginalScanResult().BSSID.equals(networkInfo.getBSSID())) {
                    connectedToProposedNetwork = true;
                    break;
                }
            }
        } catch (WrongActionException e) {
            FonLog.printError(ownerClass, logTag, e.toString(), e);
        }

        return connectedToProposedNetwork;
    }

    private NetworkInfo getFirstManagedProposedNetwork(QoeAdvice qoeAdvise) {

        // The default result has SSID and BSSID set to the unknown sentinel. This method therefore
        // never returns null, and callers detect "no managed proposal" by comparing the SSID with
        // the sentinel.
        NetworkInfo networkInfo = new NetworkInfo(unknownName, unknownName);

        try {
            if (qoeAdvise == null || qoeAdvise.getProposedQoeScanResults() == null || qoeAdvise.getProposedQoeScanResults().isEmpty()) {
                return networkInfo;
            }

            // Proposals are checked in list order and the first one that passes its type's test is
            // returned. ANP entries whose capabilities do not match, and unmanaged entries, are
            // skipped rather than ending the search.
            for (QoeScanResult qoeScanResult : qoeAdvise.getProposedQoeScanResults()) {
                ScanResult scanResult = qoeScanResult.getOriginalScanResult();
                FonNetworkType fonNetworkType = managedNetworkUtil.getManagedByFon(scanResult.SSID, scanResult.BSSID);

                // Check managed networks
                if (fonNetworkType.equals(FonNetworkType.CAPTIVE) || fonNetworkType.equals(FonNetworkType.EAP) ||
                        fonNetworkType.equals(FonNetworkType.OPEN) || fonNetworkType.equals(FonNetworkType.WPA)) {
                    FonLog.printDebug(ownerClass, logTag, "First managed network proposed is CAPTIVE | EAP | OPEN | WPA");
                    return new NetworkInfo(scanResult.SSID, scanResult.BSSID, scanResult.level, scanResult.capabilities, scanResult.frequency);
                }

                // Check ANP networks against the scan result capabilities
                if (fonNetworkType.equals(FonNetworkType.WPA_ANP)) {
                    // A WPA_ANP proposal is accepted only if its upper-cased capabilities contain
                    // WPA2-PSK, WPA-PSK or WEP. For example, "[WPA2-PSK-CCMP][ESS]" passes, while
                    // "[ESS]" is logged and skipped.
                    if (scanResult.capabilities.toUpperCase().contains("WPA2-PSK") || scanResult.capabilities.toUpperCase().contains("WPA-PSK")
                            || scanResult.capabilities.toUpperCase().contains("WEP")) {
                        FonLog.printDebug(ownerClass, logTag, "First managed network proposed is WPA_ANP");
                        return new NetworkInfo(scanResult.SSID, scanResult.BSSID, scanResult.level, scanResult.capabilities, scanResult.frequency);
                    } else {
                        FonLog.printDebug(ownerClass, logTag, "WPA_ANP capabilities does not match with scan result capabilities");
                    }
                }

                if (fonNetworkType.equals(FonNetworkType.OPEN_ANP)) {
                    // An OPEN_ANP proposal must have capabilities exactly equal to "[ESS]",
                    // ignoring case, so "[WPS][ESS]" is rejected even though it has no encryption
                    // flag.
                    if (scanResult.capabilities.equalsIgnoreCase("[ESS]")) {
                        FonLog.printDebug(ownerClass, logTag, "First managed network proposed is OPEN_ANP");
                        return new NetworkInfo(scanResult.SSID, scanResult.BSSID, scanResult.level, scanResult.capabilities, scanResult.frequency);
                    } else {
                        FonLog.printDebug(ownerClass, logTag, "OPEN_ANP capabilities does not match with scan result capabilities");
                    }
                }

            }
        } catch (WrongActionException e) {
            FonLog.printError(ownerClass, logTag, e.toString(), e);
        }
        return networkInfo;
    }

    private boolean isSsidProposedNetwork(QoeAdvice qoeAdvise, NetworkInfo networkInfo) {

        boolean alreadyConnected = false;

        // An unknown or missing current network is never treated as the proposed one.
        if (networkInfo == null || networkInfo.getSSID() == null || networkInfo.getSSID().equals(unknownName)) {
            return alreadyConnected;
        }

        NetworkInfo proposedNetworkInfo = getFirstManagedProposedNetwork(qoeAdvise);

        if (!proposedNetworkInfo.getSSID().equals(unknownName)) {
            FonLog.printDebug(ownerClass, logTag, "Proposed Network = '" + proposedNetworkInfo.toString() + "'");
        } else {
            FonLog.printDebug(ownerClass, logTag, "Proposed Network IS " + unknownName);
        }
        FonLog.printDebug(ownerClass, logTag, "Network connected = '" + networkInfo.toString() + "'");

        // Only SSIDs are compared, so any BSSID of the first managed proposal's SSID counts. When
        // there is no managed proposal, the sentinel SSID never equals a real current SSID and the
        // result is false.
        return proposedNetworkInfo.getSSID().equals(networkInfo.getSSID());
    }

    /**
     * Other methods
     */

    public synchronized void processQoeInformation(QoeAdvice qoeAdvise) {
        // The current network is read once and the same snapshot is handed to every handler.
        // qoeAdvise must be non-null, and actions other than the three listed are ignored.
        NetworkInfo networkInfo = getCurrentWifiNetwork();

        if (qoeAdvise.getProposedQoeAction().equals(Action.MAKE_NOTHING)) {
            handleDoNothingAction(networkInfo);
        } else if (qoeAdvise.getProposedQoeAction().equals(Action.CONNECT_TO_WIFI)) {
            handleConnectToWifi(networkInfo, qoeAdvise);
        } else if (qoeAdvise.getProposedQoeAction().equals(Action.CONNECT_TO_CELLULAR)) {
            handleConnectToCellular(networkInfo);
        }
    }

    private void handleAlreadyConnected(NetworkInfo networkInfo) {
        FonLog.printDebug(ownerClass, logTag, "Processing network info connected");

        // networkInfo must be non-null here. Captive networks start a WISPr login, the other five
        // managed types are reported as already connected, and unmanaged networks get no
        // notification.
        FonNetworkType fonNetworkType = managedNetworkUtil.getManagedByFon(networkInfo.getSSID(), networkInfo.getBSSID());

        if (fonNetworkType.equals(FonNetworkType.CAPTIVE)) {
            performWisprLogin(networkInfo);
        }

        if (fonNetworkType.equals(FonNetworkType.OPEN) || fonNetworkType.equals(FonNetworkType.WPA) || fonNetworkType.equals(FonNetworkType.EAP)
                || fonNetworkType.equals(FonNetworkType.WPA_ANP)
                || fonNetworkType.equals(FonNetworkType.OPEN_ANP)) {
            ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onAlreadyConnected(networkInfo);
        }
    }

    /**
     * The blacklist match needs both SSID and BSSID to match. handleAlreadyConnected runs only
     * when the current network is not blacklisted.
     */
    private void handleDoNothingAction(NetworkInfo networkInfo) {
        FonLog.printDebug(ownerClass, logTag, "Processing QoE action -> DO_NOTHING");

        // The blacklist is read twice, once for the null check and once for the loop. A current
        // network with the sentinel SSID skips the scan and goes straight to
        // handleAlreadyConnected.
        if (fonSdkApi.getBlacklist() != null && networkInfo != null && !networkInfo.getSSID().equals(unknownName)) {
            for (BlacklistedNetwork blacklistedNetwork : fonSdkApi.getBlacklist()) {
                if (networkInfo.getSSID().equals(blacklistedNetwork.getSsid()) && networkInfo.getBSSID().equals(blacklistedNetwork.getBssid())) {
                    // disconnectAndForget removes every configured network, not only the
                    // blacklisted one, and the return skips handleAlreadyConnected.
                    disconnectAndForget();
                    return;
                }
            }
        }

        handleAlreadyConnected(networkInfo);
    }

    private void handleConnectToCellular(NetworkInfo networkInfo) {
        // A network with the sentinel SSID passes this guard but is caught by the check below, so
        // nothing is removed when Wi-Fi is not connected.
        if (networkInfo == null || networkInfo.getSSID() == null) {
            return;
        }
        FonLog.printDebug(ownerClass, logTag, "Processing QoE action -> CONNECT_TO_CELLULAR");
        if (!networkInfo.getSSID().equals(unknownName)) {
            List<NetworkInfo> toBlackList = new ArrayList<>();
            toBlackList.add(networkInfo);

            // Removal is delegated to the listener with a one-element list that holds the current
            // network snapshot.
            connectivityListener.removeWifiNetworks(toBlackList);
        }
    }

    private void handleConnectToWifi(NetworkInfo networkInfo, QoeAdvice qoeAdvise) {
        FonLog.printDebug(ownerClass, logTag, "Processing QoE action -> CONNECT_TO_WIFI");

        // Step one keeps the current network only if its BSSID is among the proposals. Any other
        // network is disconnected and forgotten, and networkInfo then no longer names it.
        if (!isConnectedToProposedNetwork(qoeAdvise, networkInfo)) {
            disconnectAndForget();
            // Replacing the info with the sentinel makes isSsidProposedNetwork return false, so
            // the flow always goes on to pick a managed proposal after a forced disconnect.
            networkInfo = new NetworkInfo(unknownName, unknownName);
        }

        if (!isSsidProposedNetwork(qoeAdvise, networkInfo)) {

            // Keeps an unmanaged Wi-Fi network that passed the BSSID check even though its SSID
            // differs from the first managed proposal. Example: on unmanaged "Home" whose BSSID is
            // among the proposals, the BSSID check is true, the SSID check is false, and this
            // branch only logs and leaves the connection alone.
            if (networkInfo != null && networkInfo.getSSID() != null && networkInfo.getType() != null
                    && !managedNetworkUtil.isManagedByFon(networkInfo.getSSID(), networkInfo.getBSSID())
                    && networkInfo.getType().equalsIgnoreCase(wifiType)) {
                FonLog.printDebug(ownerClass, logTag, "QoeAdvise Action CONNECT_TO_WIFI, do nothing, alreadyConnected to " +
                        "NOT managed network -> " + networkInfo.getSSID() + "[" + networkInfo.getBSSID() + "]");
            } else {

                /** Detect managed network **/
                NetworkInfo proposedNetworkInfo = getFirstManagedProposedNetwork(qoeAdvise);
                // Each else-if below classifies the same proposal again with getManagedByFon, so
                // its result is expected to stay the same across these calls. With no managed
                // proposal the SSID is the sentinel, and none of the save paths are expected to
                // match.
                if (proposedNetworkInfo == null) {
                    FonLog.printDebug(ownerClass, logTag, "QoeAdvise Action CONNECT_TO_WIFI, do nothing, NO NETWORK MANAGED proposed");
                } else {
                    FonLog.printDebug(ownerClass, logTag, "QoeAdvise Action CONNECT_TO_WIFI and proposed ssid " + proposedNetworkInfo.getSSID() +
                            " is not equals than connected " + networkInfo.getSSID() + "call delete venue profile");

                    /** Captive network **/
                    if (managedNetworkUtil.getManagedByFon(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID()).equals(FonNetworkType.CAPTIVE)) {
                        // Every configured network is removed first, then the captive network is
                        // saved as open and pinned to the proposal's BSSID. The WISPr check only
                        // runs if the save reports success.
                        removeConfiguredNetworks();
                        FonLog.printDebug(ownerClass, logTag, "Saving and connecting CAPTIVE network -> " + proposedNetworkInfo.getSSID() + "[" + proposedNetworkInfo.getBSSID() + "]");
                        if (connectivityListener.saveWifiOpenNetwork(new WifiNetworkBuilder(proposedNetworkInfo.getSSID()).setBssid(proposedNetworkInfo.getBSSID())
                                .setEnable(true).build())) {

                            // checkWisprLogin reads the current network again and logs in only if
                            // provisioning reports it as CAPTIVE, so it does nothing if the device
                            // has not yet joined the saved network.
                            checkWisprLogin();
                        }
                        return;

                        /** EAP network **/
                    } else if (managedNetworkUtil.getManagedByFon(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID()).equals(FonNetworkType.EAP)) {

                        try {
                            // The cast expects provisioning to return a ManagedNetworkEap for a
                            // network classified as EAP. Only CertificateException is caught in
                            // this block.
                            ManagedNetworkEap managedNetworkEap = (ManagedNetworkEap) provisioningApi.getManagedNetwork(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID());
                            EapCaCertificate caCertificate = null;

                            // Only the first CA certificate is used. A null or empty list leads to
                            // a null certificate being passed to TTLS and PEAP.
                            if (managedNetworkEap.getEapCaCertificateList() != null && !managedNetworkEap.getEapCaCertificateList().isEmpty()) {
                                caCertificate = managedNetworkEap.getEapCaCertificateList().get(0);
                            }

                            EapNetwork eapNetwork = null;

                            // Every EAP type of every EapSsid entry is visited, and each
                            // recognised id overwrites eapNetwork, so the last one wins. Example:
                            // types [PEAP, SIM] produce an EapNetworkSIM. Unknown ids leave the
                            // value unchanged, and the entry's own SSID is not compared with the
                            // proposal's.
                            for (EapSsid eapSsid : managedNetworkEap.getEapSsidList()) {
                                for (EapType eapType : eapSsid.getEapTypes()) {
                                    switch (eapType.getId()) {
                                        case "TTLS":
                                            // The inner method is mapped by its string form
                                            // through InnerMethod.fromString to an id, and the
                                            // three middle arguments are null. Converting the
                                            // certificate can throw CertificateException, which
                                            // abandons the whole EAP save.
                                            eapNetwork = new EapNetworkTTLS(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID(), null,
                                                    null, null, InnerMethod.fromString(eapType.getInnerMethod().toString()).getInnerMethodId(),
                                                    caCertificate == null ? null : X509CertificateUtil.getX509Certificate(caCertificate.getContent()));
                                            break;

                                        case "PEAP":
                                            eapNetwork = new EapNetworkPEAP(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID(), null,
                                                    null, null, InnerMethod.fromString(eapType.getInnerMethod().toString()).getInnerMethodId(),
                                                    caCertificate == null ? null : X509CertificateUtil.getX509Certificate(caCertificate.getContent()));
                                            break;

                                        case "SIM":
                                            eapNetwork = new EapNetworkSIM(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID());
                                            break;

                                        case "AKA":
                                            eapNetwork = new EapNetworkAKA(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID());
                                            break;

                                        case "AKA_PRIME":
                                            eapNetwork = new EapNetworkAKAPrime(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID());
                                            break;
                                    }
                                }
                            }

                            if (eapNetwork != null) {
                                // Configured networks are cleared only once there is an EAP
                                // network to save, so a proposal with no recognised type leaves
                                // the device's networks untouched.
                                removeConfiguredNetworks();
                                if (connectivityListener.saveWifiEapNetwork(eapNetwork, true)) {
                                    // Success is reported as soon as the save returns true, with
                                    // the SSID only and a null BSSID, without waiting for the
                                    // device to associate.
                                    NetworkInfo loginNetworkInfo = new NetworkInfo(proposedNetworkInfo.getSSID(), null);
                                    ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onLoginSuccess(loginNetworkInfo);
                                }
                            } else {
                                FonLog.printDebug(ownerClass, logTag, "No EAP network to save");
                            }
                        } catch (CertificateException ce) {
                            FonLog.printError(ownerClass, logTag, "Certificate exception", ce);
                        }
                        return;

                        /** WPA network **/
                    } else if (managedNetworkUtil.getManagedByFon(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID()).equals(FonNetworkType.WPA)) {

                        // Credentials come from the first known hotspot stored under the
                        // proposal's SSID. The saved network uses that hotspot's own SSID and
                        // BSSID rather than the proposal's BSSID. With no known hotspot, nothing
                        // is removed and control falls through to the final log.
                        List<Hotspot> hotspots = wpaApi.getKnowNetworkBySsid(proposedNetworkInfo.getSSID());
                        if (hotspots != null && !hotspots.isEmpty()) {
                            removeConfiguredNetworks();
                            Hotspot wpaHotspot = hotspots.get(0);
                            // The hotspot is recorded as configured only if the save succeeds,
                            // and success is reported only if connectToRouter returns true.
                            if (!connectivityListener.saveWifiWpaNetwork(new WifiNetworkBuilder(wpaHotspot.getSsid()).setBssid(wpaHotspot.getBssid())
                                    .setSecurity(wpaHotspot.getPassword()).setEnable(true).build())) {
                                return;
                            }
                            // We have just saved the hotspot, so we call saveConfiguredHotspot
                            wpaApi.saveConfiguredHotspot(wpaHotspot);
                            // The connect request only uses SSID and BSSID, since the credentials
                            // were stored by the save above.
                            if (connectivityListener.connectToRouter(new WifiNetworkBuilder(wpaHotspot.getSsid()).setBssid(wpaHotspot.getBssid()).build())) {
                                NetworkInfo newNetworkInfo = new NetworkInfo(wpaHotspot.getSsid(), wpaHotspot.getBssid());
                                ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onLoginSuccess(newNetworkInfo);
                            }
                            return;
                        }

                        /** OPEN network **/
                    } else if (managedNetworkUtil.getManagedByFon(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID()).equals(FonNetworkType.OPEN)) {

                        // Same lookup as the WPA branch, but success is reported straight after
                        // the save, with no connectToRouter call, and wpaApi is told about the
                        // connection by the hotspot's external id.
                        List<Hotspot> hotspots = wpaApi.getKnowNetworkBySsid(proposedNetworkInfo.getSSID());
                        if (hotspots != null && !hotspots.isEmpty()) {
                            removeConfiguredNetworks();
                            Hotspot openHotspot = hotspots.get(0);
                            // We save and set configured

                            if (connectivityListener.saveWifiOpenNetwork(new WifiNetworkBuilder(openHotspot.getSsid()).setBssid(openHotspot.getBssid())
                                    .setEnable(true).build())) {

                                wpaApi.saveConfiguredHotspot(openHotspot);

                                NetworkInfo newNetworkInfo = new NetworkInfo(openHotspot.getSsid(), openHotspot.getBssid());

                                // This runs only after saveConfiguredHotspot, so the hotspot is
                                // recorded as configured before it is reported as connected.
                                wpaApi.connectedToHotspot(openHotspot.getExternalId());

                                ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onLoginSuccess(newNetworkInfo);
                            }
                            return;
                        }

                    } else if (managedNetworkUtil.getManagedByFon(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID()).equals(FonNetworkType.WPA_ANP)) {
                        // Configured networks are removed before provisioning is read, so a failed
                        // save leaves the device with none. The cast expects a
                        // ManagedNetworkAnpWpa for this type. There is no return, so the final log
                        // line runs afterwards.
                        removeConfiguredNetworks();
                        ManagedNetworkAnpWpa managedNetwork = (ManagedNetworkAnpWpa) provisioningApi.getManagedNetwork(proposedNetworkInfo.getSSID(),
                                proposedNetworkInfo.getBSSID());
                        if (connectivityListener.saveWifiWpaNetwork(new WifiNetworkBuilder(managedNetwork.getAnp().getSsid())
                                .setBssid(managedNetwork.getAnp().getBssid())
                                .setSecurity(managedNetwork.getAnp().getPassword()).setEnable(true).build())) {

                            // The reported network uses the proposal's SSID and BSSID, while the
                            // saved one uses the ANP record's values.
                            NetworkInfo newNetworkInfo = new NetworkInfo(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID());

                            ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onLoginSuccess(newNetworkInfo);
                        }

                    } else if (managedNetworkUtil.getManagedByFon(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID())
                            .equals(FonNetworkType.OPEN_ANP)) {
                        // Mirrors the WPA_ANP branch for an open ANP record, saving without a
                        // password; the cast expects a ManagedNetworkAnpOpen.
                        removeConfiguredNetworks();
                        ManagedNetworkAnpOpen managedNetwork = (ManagedNetworkAnpOpen) provisioningApi.getManagedNetwork(proposedNetworkInfo.getSSID(),
                                proposedNetworkInfo.getBSSID());
                        if (connectivityListener.saveWifiOpenNetwork(new WifiNetworkBuilder(managedNetwork.getAnp().getSsid()).setBssid(managedNetwork
                                .getAnp().getBssid()).setEnable(true).build())) {

                            NetworkInfo newNetworkInfo = new NetworkInfo(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID());

                            ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onLoginSuccess(newNetworkInfo);
                        }

                    }

                    // Reached after the ANP branches, after WPA or OPEN with no known hotspot, or
                    // when the proposal matches none of the types above.
                    FonLog.printDebug(ownerClass, logTag, "QoeAdvise Action CONNECT_TO_WIFI, do nothing");
                }
            }
        } else {

            // Reached when the current SSID equals the first managed proposal's SSID.
            // proposedNetworkInfo is never null here, because getFirstManagedProposedNetwork
            // always returns an object.
            NetworkInfo proposedNetworkInfo = getFirstManagedProposedNetwork(qoeAdvise);
            if (proposedNetworkInfo != null) {
                FonLog.printDebug(ownerClass, logTag, "QoeAdvise Action CONNECT_TO_WIFI, do nothing, alreadyConnected to " +
                        "managed network -> " + networkInfo.getSSID() + "[" + networkInfo.getBSSID() + "]");

                // The type comes from the proposal's SSID and BSSID, which may belong to a
                // different access point of the same SSID than the current one.
                FonNetworkType fonNetworkType = managedNetworkUtil.getManagedByFon(proposedNetworkInfo.getSSID(), proposedNetworkInfo.getBSSID());
                // A captive match triggers nothing on this path, so no WISPr login starts from it.
                if (fonNetworkType.equals(FonNetworkType.CAPTIVE)) {
                }

                if (fonNetworkType.equals(FonNetworkType.WPA) || fonNetworkType.equals(FonNetworkType.OPEN) || fonNetworkType.equals(FonNetworkType.EAP)
                        || fonNetworkType.equals(FonNetworkType.WPA_ANP)
                        || fonNetworkType.equals(FonNetworkType.OPEN_ANP)) {
                    // The current network snapshot is reported, not the proposal.
                    ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onAlreadyConnected(networkInfo);
                }
            }
        }
    }

    private void checkWisprLogin() {
        FonLog.printDebug(ownerClass, logTag, "[START performWisprLogin]");

        // This read of the flag takes no lock. performWisprLogin checks it again under the lock,
        // so a race here can at worst reach that second check.
        if (!wisprInProgress) {

            ManagedNetworkType managedType = ManagedNetworkType.NONE;
            // getCurrentWifiNetwork never returns null. When not connected the SSID is the
            // sentinel, which passes the null check and is looked up in provisioning as is.
            NetworkInfo networkInfo = getCurrentWifiNetwork();

            if (networkInfo.getSSID() != null) {
                FonLog.printDebug(ownerClass, logTag, " --> Connected to '" + networkInfo.getSSID() + "'");
                // Asks provisioning directly instead of ManagedNetworkUtil, so captive here means
                // provisioning's ManagedNetworkType.CAPTIVE.
                managedType = provisioningApi.getManagedNetwork(networkInfo.getSSID(), networkInfo.getBSSID()).getManagedNetworkType();
            }

            if (managedType == ManagedNetworkType.CAPTIVE) {
                FonLog.printDebug(ownerClass, logTag, " --> Is managed network");
                performWisprLogin(networkInfo);
            } else {
                FonLog.printDebug(ownerClass, logTag, " --> Is not a managed network");
            }

        } else {
            FonLog.printDebug(ownerClass, logTag, "Ignored. Another WISPr in process");
        }

        FonLog.printDebug(ownerClass, logTag, "[END performWisprLogin]");
    }

    private void performWisprLogin(final NetworkInfo networkInfo) {

        if (networkInfo == null) {
            FonLog.printDebug(ownerClass, logTag, "   --> WiFi network is not available");
        } else {

            // The check and the set happen together under this object's monitor, which is the same
            // one processQoeInformation holds. Two threads therefore cannot both start a login.
            synchronized (this) {
                if (wisprInProgress) {
                    FonLog.printDebug(ownerClass, logTag, "Ignored. Another WISPr in process");
                    return;
                }
                wisprInProgress = true;
            }

            // The listener hears about the attempt before the pause and the login call.
            ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onPerformingLogin(networkInfo);
            FonLog.printDebug(ownerClass, logTag, "   --> Starting WISPr on network '" + networkInfo.getSSID() + "'");

            try {
                // The 100 ms pause runs on the calling thread, which may be a broadcast thread or
                // a caller of processQoeInformation. An interrupt restores the interrupt status
                // and the login still goes ahead.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                FonLog.printError(ownerClass, logTag, "Thread.sleep(100) in performWisprLogin", e);
                Thread.currentThread().interrupt();
            }

            // The flag stays set until one of the three callbacks below clears it. The captured
            // networkInfo is the one blacklisted and reported on failure or error.
            fonSdkApi.wisprLogin(networkInfo, new WisprLoginResultCallback() {
                @Override
                public void onResult(WisprResult wisprResult) {
                    // The flag is cleared first, so a new login can start while this result is
                    // still being handled.
                    wisprInProgress = false;
                    if (wisprResult.getResponseCode() == WisprCodes.WISPR_RESPONSE_CODE_LOGIN_SUCCEEDED.toInt()) {
                        FonLog.printDebug(ownerClass, logTag, "WISPr SUCCESS on network " + networkInfo.getSSID() + "'" + networkInfo.getBSSID() +
                                "'");
                        ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onLoginSuccess(networkInfo);
                    } else {
                        FonLog.printDebug(ownerClass, logTag, "WISPr FAILURE on network " + networkInfo.getSSID() + "'" + networkInfo.getBSSID() +
                                "'");
                        // On failure the network is added to the blacklist if the manager exists.
                        // Every configured network is then removed before onLoginFailure is sent,
                        // so by the time the listener hears of the failure the device is already
                        // disconnected.
                        if (ConnectivityApiImpl.getInstanceConnectivity() != null && ConnectivityApiImpl.getInstanceConnectivity().getBlacklistManager
                                () != null) {
                            ConnectivityApiImpl.getInstanceConnectivity().getBlacklistManager().addToBlacklist(networkInfo.getSSID(), networkInfo
                                    .getBSSID());
                        }

                        disconnectAndForget();
                        ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onLoginFailure(wisprResult,
                                networkInfo);
                    }
                }

                @Override
                public void onAlreadyConnected() {
                    wisprInProgress = false;
                    FonLog.printDebug(ownerClass, logTag, "WISPr ALREADY CONNECTED");

                    // The current network is read again rather than reusing the captured one. The
                    // notification is sent only if provisioning reports that current network as
                    // CAPTIVE.
                    NetworkInfo currentNetworkInfo = getCurrentWifiNetwork();
                    if (provisioningApi.getManagedNetwork(currentNetworkInfo.getSSID(), currentNetworkInfo.getBSSID()).getManagedNetworkType() ==
                            ManagedNetworkType.CAPTIVE) {
                        ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onAlreadyConnected
                                (currentNetworkInfo);
                    }
                }

                @Override
                public void onException(WisprLoginException wisprLoginException) {
                    wisprInProgress = false;
                    FonLog.printDebug(ownerClass, logTag, "WISPr EXCEPTION " + wisprLoginException.toString());

                    // Handled the same way as a failed result: blacklist if possible, then
                    // disconnect and forget all configured networks, then report.
                    if (ConnectivityApiImpl.getInstanceConnectivity() != null && ConnectivityApiImpl.getInstanceConnectivity().getBlacklistManager() !=
                            null) {
                        ConnectivityApiImpl.getInstanceConnectivity().getBlacklistManager().addToBlacklist(networkInfo.getSSID(), networkInfo
                                .getBSSID());
                    }

                    disconnectAndForget();

                    // The network the login ran on is reported.
                    ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onInternalError(wisprLoginException,
                            networkInfo);
                }

            });
        }
    }

    /**
     * The disconnect comes before the forget. This is used after a blacklist match and after a
     * WISPr failure or error.
     */
    private void disconnectAndForget() {
        // Disconnect from router
        connectivityListener.disconnectFromRouter();

        // Forget on device
        removeConfiguredNetworks();
    }

    /**
     * getConfiguredNetworks is called once for the null check and again for the loop.
     */
    private void removeConfiguredNetworks() {
        if (connectivityListener != null && connectivityListener.getConfiguredNetworks() != null) {

            // Each configured network gets its own removal call with a one-element list. Entries
            // whose converted SSID is null are skipped, and removal is by SSID only, so every
            // saved configuration with that SSID is dropped.
            for (NetworkInfo networkInfo : connectivityListener.getConfiguredNetworks()) {
                List<WifiNetwork> removeNetworksBySsid = new ArrayList<>();
                String ssid = WifiUtils.convertAndroidSsidToSsid(networkInfo.getSSID());
                if (ssid != null) {
                    removeNetworksBySsid.add(new WifiNetworkBuilder(ssid).build());
                }

                if (!removeNetworksBySsid.isEmpty()) {
                    connectivityListener.removeWifiNetworksBySsid(removeNetworksBySsid);
                }
            }
        }
    }

    /**
     * Never returns null. With no Wi-Fi connection, or a null result from WifiTools, the SSID,
     * BSSID and type are all the sentinel.
     */
    @NonNull
    private NetworkInfo getCurrentWifiNetwork() {
        NetworkInfo networkInfo = new NetworkInfo(unknownName, unknownName);
        networkInfo.setType(unknownName);
        try {
            NetworkInfo currentNetworkInfo = WifiTools.getCurrentWifiNetworkConnected(application);
            if (currentNetworkInfo != null) {
                networkInfo = currentNetworkInfo;
            }
        } catch (WifiNotConnectedException e) {
            FonLog.printDebug(ownerClass, logTag, "Not connected to WiFi network");
        }
        return networkInfo;
    }

    /**
     * Network state subscriber
     */

    private class NetworkStateSubscriber2 implements SubscriberManager.Subscriber {
        /**
         * The notified object is cast to AppNetworkInfo, so any other payload type throws
         * ClassCastException here.
         */
        @Override
        public void onNotify(Object object) {
            handleNetworkInfo((AppNetworkInfo) object);
        }

        /**
         * Does nothing while the SDK reports itself stopped. The notified info is only used for
         * its connected or disconnected flags and for logging; the decision is made on a fresh
         * read of the current Wi-Fi network.
         */
        public void handleNetworkInfo(AppNetworkInfo networkInfo) {
            FonLog.printDebug(ownerClass, logTag, "[START NetworkStateSubscriber onNotify]");

            if (!ConnectivityApiImpl.getInstanceConnectivity().isConnectivitySdkStopped()) {
                if (networkInfo.isConnected()) {

                    FonLog.printDebug(ownerClass, logTag, " --> Connected to '" + networkInfo + "'");

                    NetworkInfo currentNetworkInfo = getCurrentWifiNetwork();

                    if (currentNetworkInfo.getSSID() != null) {
                        // The current SSID is never null here, because getCurrentWifiNetwork falls
                        // back to the sentinel. The sentinel network is then classified like any
                        // other.
                        FonNetworkType fonNetworkType = managedNetworkUtil.getManagedByFon(currentNetworkInfo.getSSID(), currentNetworkInfo.getBSSID());
                        // Same outcome as handleAlreadyConnected: captive starts a login and the
                        // other five managed types are reported as already connected.
                        if (fonNetworkType == FonNetworkType.CAPTIVE) {
                            performWisprLogin(currentNetworkInfo);
                        }

                        if (fonNetworkType == FonNetworkType.WPA || fonNetworkType == FonNetworkType.OPEN || fonNetworkType == FonNetworkType.EAP
                                || fonNetworkType == FonNetworkType.WPA_ANP
                                || fonNetworkType == FonNetworkType.OPEN_ANP) {
                            ConnectivityApiImpl.getInstanceConnectivity().getConnectivitySdkNotificationsListener().onAlreadyConnected(currentNetworkInfo);
                        }
                    }
                } else if (networkInfo.isDisconnected()) {
                    // A disconnect is only logged and changes no state.
                    FonLog.printDebug(ownerClass, logTag, " --> Disconnected from '" + networkInfo + "'");
                }
            }

            FonLog.printDebug(ownerClass, logTag, "[END NetworkStateSubscriber onNotify]");
        }
    }

    /**
     * Registered by the constructor. It filters NETWORK_STATE_CHANGED broadcasts, drops repeats
     * and hands connected Wi-Fi details to handleAlreadyConnected.
     */
    public class NetworkStateChangedReceiver extends BroadcastReceiver {

        private static final String networkTag = "NETWORK_STATE_CHANGED";
        /**
         * Repeats of an identical state closer together than this many milliseconds are dropped.
         */
        private static final long debounceMillis = 200;

        /**
         * Hold the last accepted broadcast and its time; both are updated only when a broadcast
         * passes the filter.
         */
        private long lastChangeTime = 0;
        private android.net.NetworkInfo lastNetworkInfo;

        @Override
        public void onReceive(Context context, Intent intent) {

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A broadcast without network info is ignored and does not touch the debounce
                // state.
                android.net.NetworkInfo info = (android.net.NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                if (info == null) {
                    FonLog.printDebug(ownerClass, networkTag, "Receiver - Network info is null");
                    return;
                }

                WifiInfo wifiInfo = null;
                if (info.isConnected()) {
                    // WifiInfo is read only for connected states, so it stays null for every other
                    // state.
                    wifiInfo = (WifiInfo) intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                }

                // && binds tighter than ||, so a broadcast passes if its extra info is non-null
                // and not "<unknown ssid>" or "0x", or if the detailed state is DISCONNECTED.
                if (info.getExtraInfo() != null && !info.getExtraInfo().equals("<unknown ssid>") &&
                        !info.getExtraInfo().equals("0x") ||
                        info.getDetailedState() == DetailedState.DISCONNECTED) {

                    // Skip repeated identical states received within the debounce interval
                    if (lastNetworkInfo == null || (lastNetworkInfo.getState() == null || lastNetworkInfo.getDetailedState() == null ||
                            lastNetworkInfo.getExtraInfo() == null || info.getState() == null ||
                            info.getDetailedState() == null || info.getExtraInfo() == null) ||
                            (!lastNetworkInfo.getState().equals(info.getState()) ||
                                    !lastNetworkInfo.getDetailedState().equals(info.getDetailedState()) ||
                                    !lastNetworkInfo.getExtraInfo().equals(info.getExtraInfo()))
                            || (System.currentTimeMillis() - debounceMillis >= lastChangeTime)) {

                        // Reached when there is no previous broadcast, any compared field is null,
                        // state, detailed state or extra info differ, or at least 200 ms have
                        // passed since the last accepted one. Example: an identical connected
                        // broadcast accepted at t=1000 is dropped at t=1150 (950 < 1000) and
                        // accepted at t=1200 (1000 >= 1000).
                        lastNetworkInfo = info;
                        lastChangeTime = System.currentTimeMillis();

                        FonLog.printDebug(ownerClass, networkTag, "Receiver - Network info: " + info.toString());

                        // Disconnected broadcasts update the debounce state but start nothing,
                        // because wifiInfo is null for them. Connected ones run
                        // handleAlreadyConnected inside onReceive, including any WISPr pause.
                        if (wifiInfo != null) {
                            FonLog.printDebug(ownerClass, networkTag, "Receiver - Wifi info: " + wifiInfo);
                            handleAlreadyConnected(new NetworkInfo(wifiInfo.getSSID(), wifiInfo.getBSSID(), wifiInfo.getRssi()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Watches supplicant state broadcasts. It records the SSID and BSSID seen while associating,
     * and when an authentication error arrives for a WPA or OPEN managed network, it reports that
     * error to wpaApi for the first known hotspot with that SSID. Work is queued onto one
     * background thread that belongs to this receiver instance.
     */
    public class WifiSupplicantStateChangeReceiver extends BroadcastReceiver {
        private static final String supplicantTag = "SUPPLICANT_CHNG";

        /**
         * The last pair seen during ASSOCIATING. Both start as the sentinel and are kept between
         * broadcasts, so an error is always reported against the most recent association.
         */
        private String currentSsid = unknownName;
        private String currentBssid = unknownName;

        /**
         * A single thread, so queued broadcasts are handled one after another in arrival order. It
         * is shut down by stopWifiSupplicantChangeReceiver.
         */
        private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

        @Override
        public void onReceive(final Context context, final Intent intent) {
            FonLog.printDebug(ownerClass, supplicantTag, "WIFI CHANGE: onReceive");

            // With no wpaApi, broadcasts are logged and dropped without being queued.
            if (wpaApi == null) {
                FonLog.printDebug(ownerClass, supplicantTag, "Null Wpa Api");
            } else {
                // Broadcasts are handled in order on a single background thread so the lookups
                // below do not run inside onReceive.
                backgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The context and intent captured in onReceive are used later on the
                        // executor thread.
                        handleSupplicantIntent(context, intent);
                    }
                });
            }
        }

        /**
         * Synchronized on the receiver, so the current SSID and BSSID are updated one at a time,
         * in the order the broadcasts arrived.
         */
        private synchronized void handleSupplicantIntent(Context context, Intent intent) {
            FonLog.printDebug(ownerClass, supplicantTag, "WIFI CHANGE: onReceiveBackground");

            try {
                if (intent.getAction() != null && intent.getAction().equals("android.net.wifi.supplicant.STATE_CHANGE")) {
                    SupplicantState supl_state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);

                    // The pair is replaced only when WifiTools returns both values. If either is
                    // null, the previous pair is kept.
                    if (supl_state == SupplicantState.ASSOCIATING) {
                        FonLog.printDebug(ownerClass, supplicantTag, "ASSOCIATING");

                        String bssid = WifiTools.getBssid(context);
                        String ssid = WifiTools.getSsid(context);

                        if (bssid != null && ssid != null) {
                            FonLog.printDebug(ownerClass, supplicantTag, "Associating to: " + bssid + " & " + ssid);
                            currentBssid = bssid;
                            currentSsid = ssid;
                        }
                    }

                    // -1 is the default when the broadcast carries no error extra, so only
                    // broadcasts that actually report ERROR_AUTHENTICATING go further.
                    int supl_error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                    if (supl_error == WifiManager.ERROR_AUTHENTICATING) {
                        FonLog.printDebug(ownerClass, supplicantTag, "ERROR_AUTHENTICATING");

                        // Classification uses the last recorded pair, which is the sentinel if no
                        // association has been seen since the receiver was created.
                        FonNetworkType wifiNetworkType = managedNetworkUtil.getManagedByFon(currentSsid, currentBssid);
                        if (wifiNetworkType == FonNetworkType.WPA || wifiNetworkType == FonNetworkType.OPEN) {

                            // Only the first hotspot stored under that SSID is reported, together
                            // with its external id and password. With no known hotspot the task
                            // ends quietly.
                            List<Hotspot> hotspots = wpaApi.getKnowNetworkBySsid(currentSsid);

                            if (hotspots == null || hotspots.isEmpty()) {
                                return;
                            }
                            Hotspot errorHotspot = hotspots.get(0);

                            FonLog.printDebug(ownerClass, supplicantTag, "REPORT_WPA_ERROR: " + currentSsid);
                            wpaApi.errorConnectingToHotspot(errorHotspot.getExternalId(), errorHotspot.getPassword());
                        }

                    }
                }
            } catch (Exception e) {
                // Any exception from the lookups or wpaApi is logged and swallowed, so it does not
                // escape the executor task and later broadcasts are still handled.
                FonLog.printError(ownerClass, supplicantTag, "onReceiveBackground Exception", e);
            }
        }
    }
}
