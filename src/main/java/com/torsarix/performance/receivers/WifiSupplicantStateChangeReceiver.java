/*
 * Follows Wi-Fi supplicant state changes to build session reports and blacklist access points.
 * onReceive queues each broadcast on a single-thread executor, so events are handled one at a time
 * in arrival order. onReceiveBackground records every state in a static list and acts on some of
 * them. ASSOCIATED counts repeated associations to one BSSID for reconnection blacklisting.
 * COMPLETED closes the cached session on a BSSID change and opens a new one. DISCONNECTED stops
 * the ActiveTest alarm and either stores or discards the session. Authentication errors blacklist
 * the BSSID. All tracking lives in static fields shared by every instance, and other code reads
 * the list through the static accessors.
 */
package com.torsarix.performance.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import com.torsarix.apkb.performance_api.models.SessionReport;
import com.torsarix.performance.cache.CacheManager;
import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.exceptions.WifiNotConnectedException;
import com.torsarix.performance.job.postponedcheck.PostponedCheckJobManager;
import com.torsarix.performance.managers.PerformanceManager;
import com.torsarix.performance.models.WifiStateImpl;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.WifiTools;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WifiSupplicantStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = WifiSupplicantStateChangeReceiver.class.getSimpleName();
    /**
     * Window within which five associations to one BSSID count as a reconnection loop.
     */
    private static final long FIVE_MINUTES = 300000; // 5min

    /**
     * Gets an entry for every handled event and is emptied only by clearStates, which runs when a
     * session is stored.
     */
    private static ArrayList<WifiStateImpl> wifiStates = new ArrayList<WifiStateImpl>();
    /**
     * "unknown" is reset on DISCONNECTED, so the first COMPLETED after a reconnect always counts
     * as a BSSID change.
     */
    private static String lastCompletedBssid = "unknown";
    private static String lastAssociatedSsid = "unknown";
    private static String lastAssociatedBssid = "unknown";
    private static long bssidFirstAssociationTimestamp;
    private static int bssidAssociationCounter = 0;
    /**
     * Set on COMPLETED and cleared when a session is stored at disconnect; tells sessions that
     * reached COMPLETED apart from failed attempts.
     */
    private static boolean lastCompleted = false;
    private static boolean bssidBlacklisted = false;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onReceive(final Context context, final Intent intent) {
        FonLog.i("WIFI CHANGE", "onReceive");

        // Checks if Performance lib is running
        if (!((PerformanceManager) PerformanceManager.getInstance()).isRunning()) {
            FonLog.i(TAG, "Performance library is not running");
            return;
        }

        // The executor runs tasks one after another on one thread, keeping the per-BSSID counters
        // and the state list in event order.
        executor.execute(new Runnable() {
            public void run() {
                onReceiveBackground(context, intent);
            }
        });
    }

    private synchronized void onReceiveBackground(final Context context, final Intent intent) {
        FonLog.i("WIFI CHANGE", "onReceiveBackground");

        try {
            // Other actions are ignored; any exception, such as a missing state extra, is caught
            // at the end and only logged.
            if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)) {
                SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                // Every state is recorded before the switch, so a session opened at COMPLETED sees
                // the association and handshake events that led to it.
                WifiStateImpl wifiState = new WifiStateImpl(supplicantState.name(), System.currentTimeMillis(), WifiTools.getSsid(context), WifiTools.getBssidNotCompleted(context));
                wifiStates.add(wifiState);
                switch (supplicantState) {
                    case ASSOCIATING:
                        FonLog.d(TAG, "ASSOCIATING");
                        break;
                    case ASSOCIATED:
                        FonLog.d(TAG, "ASSOCIATED");
                        String bssid = wifiState.getBssid();
                        String ssid = wifiState.getSsid();
                        // A new BSSID restarts the count at 1 along with the window start and
                        // blacklist flag. Repeats of the same BSSID count up, so the fifth, tenth
                        // and so on reach the reconnection check.
                        if (!lastAssociatedBssid.equals(bssid)) {
                            lastAssociatedBssid = bssid;
                            lastAssociatedSsid = ssid;
                            bssidAssociationCounter = 1;
                            bssidFirstAssociationTimestamp = wifiState.getTimestamp();
                            bssidBlacklisted = false;
                        } else {
                            bssidAssociationCounter++;
                            checkReconnectionWifiStates(ssid, bssid);
                        }
                        break;
                    case FOUR_WAY_HANDSHAKE:
                        FonLog.d(TAG, "FOUR_WAY_HANDSHAKE");
                        break;
                    case GROUP_HANDSHAKE:
                        FonLog.d(TAG, "GROUP_HANDSHAKE");
                        break;
                    case COMPLETED:
                        FonLog.d(TAG, "COMPLETED");

                        try {
                            String completedBssid = wifiState.getBssid();
                            if (CacheManager.getInstance().isSessionReportInCache()) {
                                SessionReport sessionReport = CacheManager.getInstance().getSessionReport();
                                if (sessionReport != null) {
                                    // The session closes only when the cached report belongs to
                                    // the previously completed BSSID and the new COMPLETED names
                                    // another one, meaning the device moved between access points.
                                    // clearStates also drops the COMPLETED state just recorded.
                                    if (sessionReport.getBssid().equals(lastCompletedBssid) && !completedBssid.equals(lastCompletedBssid)) {
                                        CacheManager.getInstance().updateSessionReportEnd(System.currentTimeMillis());
                                        CacheManager.getInstance().insertCachedSessionReportIntoDB();
                                        clearStates();
                                        FonLog.d(TAG, "END WIFI SESSION");
                                    }
                                }
                            }
                            // A repeated COMPLETED for the same BSSID changes nothing here. A new
                            // session is created only when none is cached, and getStates passes
                            // the shared list object itself.
                            if (!lastCompletedBssid.equals(completedBssid)) {
                                lastCompletedBssid = completedBssid;

                                if (!CacheManager.getInstance().isSessionReportInCache()) {
                                    CacheManager.getInstance().createNewSessionReport(WifiTools.retrieveBasicSessionReport(context, getStates()));
                                    FonLog.d(TAG, "START NEW WIFI SESSION");
                                }
                            }
                            // Set even when the BSSID did not change, so any completed connection
                            // marks the session as worth storing.
                            lastCompleted = true;
                        } catch (WifiNotConnectedException e) {
                            FonLog.e(TAG, "Wifi not connected", e);
                        }

                        break;
                    case DISCONNECTED:
                        FonLog.d(TAG, "DISCONNECTED");
                        ActiveTestAlarmReceiver.stop(context);
                        // Cleared so the next COMPLETED starts a fresh session even on the same
                        // access point.
                        lastCompletedBssid = "unknown";

                        FonLog.d(TAG, "WiFi Disconnected");
                        if (CacheManager.getInstance().isSessionReportInCache()) {
                            // A session that reached COMPLETED or was blacklisted is stored, and
                            // any other session is discarded. When it was blacklisted but never
                            // completed, NO_CONNECTIVITY and BLACKLIST states for the last
                            // associated access point are cached first, so they belong to the
                            // stored session.
                            if (lastCompleted || bssidBlacklisted) {
                                if (bssidBlacklisted && !lastCompleted) {
                                    if (WifiTools.isValidBssid(lastAssociatedBssid)) {
                                        CacheManager.getInstance().insertWifiState(new WifiStateImpl("NO_CONNECTIVITY", System.currentTimeMillis(), lastAssociatedSsid, lastAssociatedBssid));
                                        CacheManager.getInstance().insertWifiState(new WifiStateImpl("BLACKLIST", System.currentTimeMillis(), lastAssociatedSsid, lastAssociatedBssid));
                                    }
                                }
                                // Both flags reset only on the store path; on the discard path
                                // they are already both false.
                                bssidBlacklisted = false;
                                lastCompleted = false;
                                CacheManager.getInstance().updateSessionReportEnd(System.currentTimeMillis());
                                CacheManager.getInstance().insertCachedSessionReportIntoDB();

                                clearStates();

                                FonLog.d(TAG, "END WIFI SESSION");
                            } else {
                                CacheManager.getInstance().clearSessionReport();
                            }
                        }

                        // The postponed check is stopped on every disconnect, whether or not a
                        // session was cached.
                        PostponedCheckJobManager.getInstance(context).stop();

                        break;
                    case INACTIVE:
                        FonLog.d(TAG, "INACTIVE");
                        break;
                    case DORMANT:
                        FonLog.d(TAG, "DORMANT");
                        break;
                    case INVALID:
                        FonLog.d(TAG, "INVALID");
                        break;
                    case SCANNING:
                        FonLog.d(TAG, "SCANNING");
                        break;
                    case UNINITIALIZED:
                        FonLog.d(TAG, "UNINITIALIZED");
                        break;
                    default:
                        break;
                }

                // The extra defaults to -1 when absent and is checked after the switch for every
                // state.
                int supplicantError = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                String errorBssid = wifiState.getBssid();
                // An authentication failure writes the blacklist entry to the database only, not
                // to the cache. It also sets bssidBlacklisted, so the next disconnect stores the
                // session.
                if (supplicantError == WifiManager.ERROR_AUTHENTICATING && WifiTools.isValidBssid(errorBssid)) {
                    FonLog.d(TAG, "ERROR_AUTHENTICATING");
                    DataBaseHelper.insertWifiState(new WifiStateImpl("BLACKLIST", System.currentTimeMillis(), WifiTools.getSsid(context), errorBssid));
                    bssidBlacklisted = true;
                }
            }
        } catch (Exception e) {
            FonLog.e(TAG, "onReceiveBackground", e);
        }
    }

    private void checkReconnectionWifiStates(final String ssid, final String bssid) {
        FonLog.d(TAG, "Reconnections: " + bssidAssociationCounter);

        long currentReconnectionTimestamp = System.currentTimeMillis();

        // Fires on every fifth association of the same BSSID that comes within five minutes of the
        // window start. Every fifth association restarts the window, so the tenth is compared with
        // the fifth.
        if ((bssidAssociationCounter % 5) == 0 &&
                currentReconnectionTimestamp - bssidFirstAssociationTimestamp < FIVE_MINUTES) {
            // The window restarts before the connectivity scan, so it also restarts when the scan
            // returns early.
            bssidFirstAssociationTimestamp = currentReconnectionTimestamp;

            // A network that had connectivity is not blacklisted
            for (WifiStateImpl wifiState : wifiStates) {
                // Any CONNECTIVITY_EXISTS entry in the shared list stops blacklisting, whichever
                // BSSID it came from.
                if (wifiState.getState().equals("CONNECTIVITY_EXISTS")) {
                    return;
                }
            }
            if (WifiTools.isValidBssid(bssid)) {
                DataBaseHelper.insertWifiState(new WifiStateImpl("BLACKLIST",
                        System.currentTimeMillis(), ssid, bssid));
                bssidBlacklisted = true;
            }
        } else if ((bssidAssociationCounter % 5) == 0) {
            bssidFirstAssociationTimestamp = currentReconnectionTimestamp;
        }
    }

    /**
     * Callers receive the live list, not a copy, so clearStates and new events change what they
     * hold.
     */
    public static synchronized ArrayList<WifiStateImpl> getStates() {
        return wifiStates;
    }

    public static synchronized void clearStates() {
        wifiStates.clear();
    }

    /**
     * Compares the enum name with stored state strings; a null argument or an empty list gives
     * false.
     */
    public static synchronized boolean containsState(SupplicantState supplicantState) {
        boolean hasState = false;
        if (supplicantState != null) {
            if (wifiStates != null && !wifiStates.isEmpty()) {
                for (WifiStateImpl wifiState :
                        wifiStates) {
                    if (wifiState != null && wifiState.getState() != null) {
                        if (wifiState.getState().equals(supplicantState.name())) {
                            hasState = true;
                            break;
                        }
                    }
                }
            }
        }
        return hasState;
    }
}
