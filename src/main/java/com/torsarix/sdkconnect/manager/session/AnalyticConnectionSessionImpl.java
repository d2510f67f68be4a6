/*
 * Tracks data use on Wi-Fi networks that managedNetworkUtil reports as managed, keeping one stored
 * record per SSID through AnalyticConnectionPreferencesManager. startSession only sets a flag, so
 * the next continueSession opens a fresh record. Otherwise continueSession loads the record for
 * the SSID and adds the bytes moved since the last reading. endSession finalizes every stored
 * record, reports those with traffic and clears the list. Each update runs on its own new thread,
 * and canEndSession keeps a second finalize run from starting while one is in progress.
 */
package com.torsarix.sdkconnect.manager.session;

import android.app.Application;
import android.net.TrafficStats;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.provisioningsdk.util.VnpUtil;
import com.torsarix.sdk.manager.firehose.FirehoseManager;
import com.torsarix.sdk.util.EventAttributeUtil;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;
import com.torsarix.sdkconnect.model.ConnectionSession;
import com.torsarix.sdkconnect.model.ConnectionSessionStatus;
import com.torsarix.wpasdk.api.WpaApi;
import com.torsarix.wpasdk.util.HotspotUtil;

import java.util.List;

/**
 *
 * Tracking of Wifi session
 *
 */

public class AnalyticConnectionSessionImpl implements AnalyticConnectionSession {

    private final static String LOG_TAG = "WIFI-SESSION";
    private final static Class sessionClass = AnalyticConnectionSessionImpl.class;

    /**
     * Set by startSession and cleared once continueSession opens a record; while true, the next
     * managed-network update starts a new record even if one is already stored for that SSID.
     */
    private boolean newSessionPending = false;
    /**
     * Volatile because the worker thread in endAllSessions sets it back to true while callers read
     * it; false while a finalize run is in progress, so further endSession calls do no work.
     */
    private volatile boolean canEndSession = true;

    private AnalyticConnectionPreferencesManager preferencesManager;
    private ManagedNetworkUtil managedNetworkUtil;
    private ProvisioningApi provisioningApi;


    /**
     * provisioningApi is also kept as a field because getVnpIds needs it when a session is
     * reported.
     */
    public AnalyticConnectionSessionImpl(Application applicationContext, ProvisioningApi provisioningApi, WpaApi wpaApi) {
        preferencesManager = new AnalyticConnectionPreferencesManager(applicationContext);
        managedNetworkUtil = new ManagedNetworkUtil(provisioningApi, wpaApi);
        this.provisioningApi = provisioningApi;
    }

    /**
     * Start new Wifi session
     */
    @Override
    public void startSession() {
        // No record is written here; the work happens at the next continueSession call that sees a
        // managed network.
        newSessionPending = true;
    }

    /**
     * Continue tracking current Wifi session
     * @param networkInfo Tracking information of Wifi Session
     */
    @Override
    public void continueSession(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            // Networks not reported as managed are ignored, so no record is created or updated for
            // them.
            if (managedNetworkUtil.isManagedByFon(networkInfo.getSSID(), networkInfo.getBSSID())) { // Only if is a Fon network
                if (newSessionPending) {
                    // New session
                    FonLog.printDebug(sessionClass,LOG_TAG, "New connection session to " + networkInfo.getSSID() + " [" + networkInfo.getBSSID() + "]");
                    startConnectionSession(networkInfo);
                    newSessionPending = false;
                } else {
                    // The lookup matches by SSID only, so a stored record is continued even after
                    // the BSSID changes; continueConnectionSession then overwrites the BSSID.
                    ConnectionSession session = preferencesManager.loadConnectionSession(networkInfo.getSSID());
                    if (session == null) {
                        FonLog.printDebug(sessionClass,LOG_TAG, "New connection session to " + networkInfo.getSSID() + " [" + networkInfo.getBSSID() + "]");
                        startConnectionSession(networkInfo);
                    } else {
                        FonLog.printDebug(sessionClass,LOG_TAG, "Continue connection session " + networkInfo.getSSID() + " [" + networkInfo.getBSSID() + "]");
                        continueConnectionSession(networkInfo, session);
                    }
                }
            }
        }
    }

    /**
     * Ending of current Wifi session
     */
    @Override
    public void endSession() {
        // Finalizes every stored record, not only the one for the network currently in use.
        endAllSessions();
    }

    /**
     * Saving Wifi session based on network information from Wifi Network
     * @param networkInfo Tracking information of Wifi Session
     */
    private void startConnectionSession(final NetworkInfo networkInfo) {
        if (networkInfo != null) {
            // Same managed-network check as in continueSession; the record itself is built and
            // saved on a new thread.
            if (managedNetworkUtil.isManagedByFon(networkInfo.getSSID(), networkInfo.getBSSID())) { // Only if is a Fon network
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ConnectionSession session = new ConnectionSession(networkInfo.getSSID());
                        session.setStart(System.currentTimeMillis());
                        session.setTotalBytesRx(0L);
                        // Session totals start at zero and the current Wi-Fi counters are kept as
                        // the baseline; for example, a baseline of 5000 and a later reading of
                        // 8000 give a session total of 3000.
                        session.setTotalBytesRxLastLoadedFromAndroid(getWifiRxBytes());
                        session.setTotalBytesTx(0L);
                        session.setTotalBytesTxLastLoadedFromAndroid(getWifiTxBytes());
                        session.setStatus(ConnectionSessionStatus.ACTIVE);
                        session.setSignal(networkInfo.getRSSI());
                        // End equals start at creation, so a session with no later update has
                        // almost no duration.
                        session.setEnd(System.currentTimeMillis());
                        String sessionType;
                        // Maps the managed type to an event name; sendSessionAnalytics later picks
                        // its extra attributes by these same names.
                        switch (managedNetworkUtil.getManagedByFon(networkInfo.getSSID(), networkInfo.getBSSID())) {
                            case EAP:
                                sessionType = "eap.session";
                                break;
                            case CAPTIVE:
                                sessionType = "wispr.session";
                                break;
                            case WPA:
                                sessionType = "wpa.session";
                                break;
                            case OPEN:
                                sessionType = "open.session";
                                break;
                            case WPA_ANP:
                                sessionType = "preferred.wpa.session";
                                break;
                            case OPEN_ANP:
                                sessionType = "preferred.open.session";
                                break;
                            default:
                                sessionType = "unknown.session";
                                break;
                        }
                        session.setSessionType(sessionType);
                        String bssid = networkInfo.getBSSID();
                        // The BSSID is set only when present, leaving the record's own value
                        // otherwise.
                        if (bssid != null) {
                            session.setBssid(bssid);
                        }
                        // saveConnectionSession appends to the stored list without removing an
                        // existing record for the same SSID.
                        preferencesManager.saveConnectionSession(session);
                    }
                }).start();
            }
        }
    }

    /**
     * Continue tracking current Wifi session base on previous session
     *
     * @param networkInfo Tracking information of Wifi Session
     * @param session Tracking Session in previous stage
     */
    private void continueConnectionSession(final NetworkInfo networkInfo, final ConnectionSession session) {
        if (networkInfo != null) {
            if (managedNetworkUtil.isManagedByFon(networkInfo.getSSID(), networkInfo.getBSSID())) { // Only if is a Fon network
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (session != null) {
                            // The record always takes the BSSID from the latest update.
                            session.setBssid(networkInfo.getBSSID());
                            long lastRx = session.getTotalBytesRxLastLoadedFromAndroid();
                            long lastTx = session.getTotalBytesTxLastLoadedFromAndroid();
                            long totalRx = getWifiRxBytes();
                            long totalTx = getWifiTxBytes();
                            // The counters count since boot, so a reading below the stored
                            // baseline means the device restarted; instead of adding a negative
                            // difference, all stored sessions are ended.
                            if (totalRx >= lastRx && totalTx >= lastTx) { // Protection for device boot.
                                long currentRx = session.getTotalBytesRx();
                                long currentTx = session.getTotalBytesTx();
                                // Adds the growth since the last reading to the running total:
                                // total 3000, baseline 8000 and reading 10000 give 3000 + 2000 =
                                // 5000, and the new baseline becomes 10000.
                                session.setTotalBytesRx(totalRx - lastRx + currentRx);
                                session.setTotalBytesTx(totalTx - lastTx + currentTx);
                                session.setTotalBytesRxLastLoadedFromAndroid(totalRx);
                                session.setTotalBytesTxLastLoadedFromAndroid(totalTx);
                                session.setEnd(System.currentTimeMillis());
                                // Deleting by SSID before saving replaces the stored record, since
                                // saving only appends; this also drops any other stored record
                                // with that SSID.
                                preferencesManager.deleteConnectionSession(session.getSsid());
                                preferencesManager.saveConnectionSession(session);
                            } else {
                                FonLog.printDebug(sessionClass, LOG_TAG, "Device booted - End WiFi session");
                                endAllSessions();
                            }
                        }
                    }
                }).start();
            }
        }
    }



    /**
     * Ending current Wifi session
     */
    private synchronized void endAllSessions() {
        // The check and the reset of the flag sit under the object lock, so only one finalize
        // thread starts until that thread sets the flag back to true.
        if (canEndSession) {
            canEndSession = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<ConnectionSession> sessions = preferencesManager.loadConnectionSessions();
                    if (sessions != null) {
                        for (ConnectionSession session : sessions) {
                            // Every stored record is stamped FINISH with the current time,
                            // including records that are later dropped without being reported.
                            session.setEnd(System.currentTimeMillis());
                            session.setStatus(ConnectionSessionStatus.FINISH);
                            // Only sessions that moved data are reported and kept as the last
                            // session; when several qualify, each one overwrites the previous
                            // last-session entry, so the last one in list order remains.
                            if (session.getTotalBytesRx() > 0 || session.getTotalBytesTx() > 0) {
                                sendSessionAnalytics(session);
                                preferencesManager.saveLastConnectionSession(session);
                                FonLog.printDebug(sessionClass, LOG_TAG, "Saving last WiFi session + " + session.toString());
                            }
                        }
                        // The whole list is removed after the loop, so the next continueSession
                        // for any SSID starts a new record.
                        preferencesManager.deleteAllConnectionSession();
                        canEndSession = true;
                    }
                }
            }).start();
        }
    }

    /**
     * Getting already transferred Wifi data
     * @return bytes sent over Wifi (total minus mobile)
     */
    private long getWifiTxBytes() {
        // TrafficStats gives totals since boot; Wi-Fi traffic is taken as all traffic minus mobile
        // traffic, so traffic on other non-mobile interfaces is counted here too.
        long mobileBytes = TrafficStats.getMobileTxBytes();
        long totalBytes = TrafficStats.getTotalTxBytes();
        return totalBytes - mobileBytes;
    }

    /**
     * Getting already received Wifi data
     * @return bytes received over Wifi (total minus mobile)
     */
    private long getWifiRxBytes() {
        // Same total-minus-mobile rule as getWifiTxBytes, applied to received bytes.
        long mobileRxBytes = TrafficStats.getMobileRxBytes();
        long totalRxBytes = TrafficStats.getTotalRxBytes();
        return totalRxBytes - mobileRxBytes;
    }

    /**
     * Sends Wifi session analytics through the Firehose manager
     * @param session Finished session
     * @return <code>true</code> if the analytic was saved, <code>false</code> otherwise
     */
    private boolean sendSessionAnalytics(@NonNull ConnectionSession session) {
        // Core event attributes come from the stored record; type-specific attributes are added
        // below.
        EventAttributeUtil.SessionBuilder sessionBuilder = new EventAttributeUtil.SessionBuilder(
                session.getSsid(),
                session.getBssid(),
                session.getSignal(),
                session.getStart(),
                session.getEnd(),
                session.getTotalBytesRx(),
                session.getTotalBytesTx()
        );

        // A record that already has a type gets extra attributes by name: VNP ids for eap and
        // wispr, hotspot owner for wpa and open, and none for the preferred and unknown types.
        if (session.getSessionType() != null) {
            if (session.getSessionType().equals("eap.session") || session.getSessionType().equals("wispr.session")) {
                sessionBuilder.vnps(getVnpIds(session));
            } else if (session.getSessionType().equals("wpa.session") || session.getSessionType().equals("open.session")) {
                sessionBuilder.hotspotOwner(getHotspotOrigin(session.getBssid()));
            }
        } else {

            // A record without a type is classified from the current managed state, the type is
            // written back onto the record, and the same attribute rules apply.
            switch (managedNetworkUtil.getManagedByFon(session.getSsid(), session.getBssid())) {
                case EAP:
                    session.setSessionType("eap.session");
                    sessionBuilder.vnps(getVnpIds(session));
                    break;
                case CAPTIVE:
                    session.setSessionType("wispr.session");
                    sessionBuilder.vnps(getVnpIds(session));
                    break;
                case WPA:
                    session.setSessionType("wpa.session");
                    sessionBuilder.hotspotOwner(getHotspotOrigin(session.getBssid()));
                    break;
                case OPEN:
                    session.setSessionType("open.session");
                    sessionBuilder.hotspotOwner(getHotspotOrigin(session.getBssid()));
                    break;
                case WPA_ANP:
                    session.setSessionType("preferred.wpa.session");
                    break;
                case OPEN_ANP:
                    session.setSessionType("preferred.open.session");
                    break;
                default:
                    session.setSessionType("unknown.session");
                    break;
            }

        }

        // The event is sent only when the SDK instance and its FirehoseManager both exist, and the
        // session type is used as the event name; otherwise false is returned. endAllSessions
        // ignores this result.
        if (FonSdkConnectApiImpl.getInstance() != null) {
            FirehoseManager firehoseManager = FonSdkConnectApiImpl.getInstance().getFirehoseManager();
            if (firehoseManager != null) {
                FonLog.printDebug(sessionClass, LOG_TAG, session.getSessionType() + " session saved " + session.getSsid() + " [" + session.getBssid() + "]");
                return firehoseManager.saveData(firehoseManager.createFirehoseAnalytic(session.getSessionType(), "com.torsarix.sdkconnect", "4.1.4", sessionBuilder.build()));
            }
        }

        return false;
    }

    /**
     * Receiving origin of the hotspot
     *
     * @param bssid Identifier of network (BSSID)
     * @return Origin of the hotspot known for the BSSID
     */
    private String getHotspotOrigin(@NonNull String bssid) {
        // Starts from the origin that HotspotUtil gives for no known network and replaces it with
        // the origin of the BSSID's known network when the WPA manager is available.
        String origin = HotspotUtil.convertHotspotSource(null).getOrigin();
        if (FonSdkConnectApiImpl.getInstance() != null && FonSdkConnectApiImpl.getInstance().getWpaManager() != null) {
            origin = HotspotUtil.convertHotspotSource(FonSdkConnectApiImpl.getInstance().getWpaManager().getKnowNetwork(bssid)).getOrigin();
        }
        return origin;
    }

    /**
     * Receiving VNP identifier
     * @param session Session form previous stage
     * @return Identifiers of VNP
     */
    private String[] getVnpIds(ConnectionSession session) {
        // Without provisioningApi an empty array is returned, so the event then carries no VNP
        // ids.
        if (provisioningApi != null) {
            return VnpUtil.parseListVnpToVnpIdArray(provisioningApi.getVnpForSsid(session.getSsid()));
        } else {
            return new String[0];
        }
    }
}
