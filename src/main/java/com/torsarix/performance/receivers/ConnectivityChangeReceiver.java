/*
 * Keeps the cached Wi-Fi session report in step with connectivity broadcasts. onReceive ignores a
 * broadcast when the performance library is not running; otherwise it hands the work to a new
 * thread. That background step starts a session when Wi-Fi is connected and none is cached,
 * replaces the session when the access point's BSSID has changed, and closes it when Wi-Fi is
 * gone. New sessions take their states from the list WifiSupplicantStateChangeReceiver keeps. A
 * CONNECTIVITY_EXISTS entry goes into both that list and the cache unless the session already
 * holds one.
 */
package com.torsarix.performance.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsarix.apkb.performance_api.models.ActiveTestResult;
import com.torsarix.performance.cache.CacheManager;
import com.torsarix.performance.exceptions.WifiNotConnectedException;
import com.torsarix.performance.managers.PerformanceManager;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.models.WifiStateImpl;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.WifiTools;

/**
 * Follows connectivity: on Wi-Fi it opens a session report when none is cached for the network and
 * marks the session CONNECTIVITY_EXISTS once an active test found internet; off Wi-Fi, or on
 * another network, it closes the cached session (stored when it has performance data, dropped
 * otherwise).
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    private static final String TAG = ConnectivityChangeReceiver.class.getSimpleName();
    private static final String CONNECTIVITY_EXISTS = "CONNECTIVITY_EXISTS";

    @Override
    public void onReceive(final Context context, Intent intent) {
        FonLog.i(TAG, "onReceive");
        if (!((PerformanceManager) PerformanceManager.getInstance()).isRunning()) {
            FonLog.i(TAG, "Performance library is not running");
            return;
        }
        // The cache and Wi-Fi work runs off the thread that delivered the broadcast, on a new
        // thread for each broadcast.
        new Thread(new Runnable() {
            public void run() {
                onReceiveBackground(context);
            }
        }).start();
    }

    /**
     * static synchronized locks on the class, so threads from overlapping broadcasts run this
     * method one at a time.
     */
    public static synchronized void onReceiveBackground(Context context) {
        CacheManager cacheManager = CacheManager.getInstance();
        if (WifiTools.isConnectedToWifi(context)) {
            try {
                SessionReportImpl sessionReport = (SessionReportImpl) cacheManager.getSessionReport();
                // A different BSSID means another access point. The old session is closed first,
                // and sessionReport is set to null so the branch below opens a fresh one for the
                // new network.
                if (sessionReport != null && !sessionReport.getBssid().equals(WifiTools.getBssid(context))) {
                    endSession(cacheManager);
                    sessionReport = null;
                }
                if (sessionReport == null) {
                    cacheManager.createNewSessionReport(WifiTools.retrieveBasicSessionReport(context, WifiSupplicantStateChangeReceiver.getStates()));
                    FonLog.d(TAG, "START NEW WIFI SESSION");
                } else {
                    ActiveTestResult activeTestResult = sessionReport.getActiveTestResult();
                    // Needs an active test result that reports internet; hasConnectivityState
                    // stops the same session from getting a second CONNECTIVITY_EXISTS entry.
                    if (activeTestResult != null && activeTestResult.hasInternet() && !hasConnectivityState(sessionReport)) {
                        WifiStateImpl wifiState = new WifiStateImpl(CONNECTIVITY_EXISTS, System.currentTimeMillis(), sessionReport.getSsid(), sessionReport.getBssid());
                        WifiSupplicantStateChangeReceiver.getStates().add(wifiState);
                        cacheManager.insertWifiState(wifiState);
                        FonLog.d(TAG, CONNECTIVITY_EXISTS);
                    }
                }
            } catch (WifiNotConnectedException e) {
                // A WifiNotConnectedException from any call in the block is only logged, and no
                // new session is started in that case.
                FonLog.e(TAG, "Wifi not connected", e);
            }
        } else {
            endSession(cacheManager);
        }
    }

    /**
     * Stores the cached session when it has performance data, drops it otherwise.
     */
    private static void endSession(CacheManager cacheManager) {
        if (cacheManager.isSessionReportInCache()) {
            // The end time is set before the report is written, so the stored report carries it.
            // The supplicant state list is cleared only on this path.
            cacheManager.updateSessionReportEnd(System.currentTimeMillis());
            cacheManager.insertCachedSessionReportIntoDB();
            WifiSupplicantStateChangeReceiver.clearStates();
            FonLog.d(TAG, "END WIFI SESSION");
        } else {
            cacheManager.clearSessionReport();
        }
    }

    /**
     * Scans the session's states for an exact, case-sensitive CONNECTIVITY_EXISTS match.
     */
    private static boolean hasConnectivityState(SessionReportImpl sessionReport) {
        for (WifiStateImpl wifiState : sessionReport.getWifiStates()) {
            if (CONNECTIVITY_EXISTS.equals(wifiState.getState())) {
                return true;
            }
        }
        return false;
    }
}
