/*
 * Keeps a single current session report in a RAM-and-disk DualCache under one fixed key and
 * updates it read-modify-write: each change reads the cached report, mutates it and writes it
 * back. getInstance lazily creates the singleton and its cache, so callers go through it. A
 * performance update for a new BSSID replaces the report. insertCachedSessionReportIntoDB stores
 * the report in the database, notifies the listeners held by PerformanceManager and then deletes
 * it. Wi-Fi byte totals are TrafficStats totals minus mobile counters, compared between start and
 * end.
 */
package com.torsarix.performance.cache;

import android.content.Context;
import android.net.TrafficStats;

import com.torsarix.apkb.performance_api.models.SessionReport;
import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.exceptions.WifiNotConnectedException;
import com.torsarix.performance.listeners.SessionReportListener;
import com.torsarix.performance.managers.PerformanceManager;
import com.torsarix.performance.models.ActiveTestResultImpl;
import com.torsarix.performance.models.PerformanceModelImpl;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.models.WifiStateImpl;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.WifiTools;
import com.vincentbrison.openlibraries.android.dualcache.lib.DualCache;
import com.vincentbrison.openlibraries.android.dualcache.lib.DualCacheBuilder;

import java.util.List;

public class CacheManager {
    private static final String TAG = CacheManager.class.getSimpleName();
    private static CacheManager instance = null;
    private static final int RAM_MAX_SIZE = 2048;
    private static final int DISK_MAX_SIZE = 2048;
    /**
     * Serves as both the cache name and the only key, so at most one report is cached at a time.
     */
    private static final String CACHE_NAME = "session_report_cache";

    private DualCache<SessionReportImpl> cache;

    protected CacheManager() {

    }

    /**
     * Synchronized so concurrent first calls build one instance and one cache; a cache is also
     * built for an existing instance that lacks one.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }

        if (instance.cache == null) {
            instance.cache = new DualCacheBuilder<>(CACHE_NAME, 404001, SessionReportImpl.class).useDefaultSerializerInRam(RAM_MAX_SIZE).useDefaultSerializerInDisk(DISK_MAX_SIZE, true);
        }

        return instance;
    }

    public void clearSessionReport() {
        FonLog.d(TAG, "clearSessionReport");

        // Removes the only entry; later reads return null until a new report is put.
        cache.delete(CACHE_NAME);
    }

    /**
     * Builds a fresh report from the current Wi-Fi state; when Wi-Fi is not connected the
     * exception is logged and the previous cached report is left in place.
     */
    private void createNewSessionReport(Context applicationContext, PerformanceModelImpl retrievePerformanceModel) {
        try {
            SessionReportImpl sessionReport = WifiTools.retrieveBasicSessionReport(applicationContext);

            if (sessionReport != null) {
                sessionReport.setPerformance(retrievePerformanceModel);

                putSessionReport(sessionReport);
            }
        } catch (WifiNotConnectedException e) {
            FonLog.e(TAG, "createNewSessionReport: " + e.getMessage(), e);
        }
    }

    public void createNewSessionReport(SessionReportImpl sessionReport) {
        putSessionReport(sessionReport);
    }

    /**
     * Returns null when the cache was never built or holds no report.
     */
    public SessionReport getSessionReport() {
        SessionReport sessionReport = null;

        if (cache != null) {
            sessionReport = cache.get(CACHE_NAME);
        }

        return sessionReport;
    }

    public void insertCachedSessionReportIntoDB() {
        final SessionReportImpl sessionReport = (SessionReportImpl) getSessionReport();

        if (sessionReport != null) {
            DataBaseHelper.insertSessionReport(sessionReport);

            // Listeners must run before clearing, because each reads the report back from the
            // cache; after clearSessionReport they would receive null.
            reportToSessionReportEndListeners();

            clearSessionReport();
        }
    }

    private void reportToSessionReportEndListeners() {
        List<SessionReportListener> sessionReportsListeners = ((PerformanceManager) PerformanceManager.getInstance()).getSessionReportListeners();

        for (SessionReportListener sessionReport : sessionReportsListeners) {
            // A separate cache read is made for each listener, so each gets its own copy of the
            // stored report.
            sessionReport.onSessionReportAvailable((SessionReportImpl) getSessionReport());
        }
    }

    /**
     * Does nothing when no report is cached; insertWifiState behaves the same way.
     */
    public void insertActiveTestResult(ActiveTestResultImpl activeTestResult) {
        SessionReportImpl sessionReport = (SessionReportImpl) getSessionReport();

        if (sessionReport != null) {
            sessionReport.setActiveTestResult(activeTestResult);

            putSessionReport(sessionReport);
        }
    }

    public void insertWifiState(WifiStateImpl wifiStateMetric) {
        SessionReportImpl sessionReport = (SessionReportImpl) getSessionReport();

        if (sessionReport != null) {
            sessionReport.addWifiState(wifiStateMetric);

            putSessionReport(sessionReport);
        }
    }

    public boolean isSessionReportInCache() {
        SessionReportImpl sessionReport = (SessionReportImpl) getSessionReport();

        // A cached report counts only once it carries a performance model, as the report built
        // from the Wi-Fi state does.
        return sessionReport != null && sessionReport.getPerformance() != null;
    }

    /**
     * Null reports are ignored, and put failures are logged and swallowed, leaving the previously
     * cached value.
     */
    private synchronized void putSessionReport(SessionReportImpl sessionReport) {
        if (sessionReport != null) {
            FonLog.dO(TAG, "putSessionReport: ", sessionReport);

            try {
                cache.put(CACHE_NAME, sessionReport);
            } catch (Exception e) {
                FonLog.e(TAG, "Exception in putSessionReport", e);
            }
        }
    }

    public void updateSessionReportEnd(long endTimeStamp) {
        SessionReportImpl sessionReport = (SessionReportImpl) getSessionReport();

        if (sessionReport != null) {
            sessionReport.setEndTimestamp(endTimeStamp);

            long startTotalRX = sessionReport.getStartTotalBytesRx() - sessionReport.getStartMobileBytesRx();
            long startTotalTX = sessionReport.getStartTotalBytesTx() - sessionReport.getStartMobileBytesTx();

            // Each end counter is the larger of the start value and the current TrafficStats
            // value, so a counter that dropped below its start value is held at the start value.
            final long requiredRX = sessionReport.getStartTotalBytesRx() >= TrafficStats.getTotalRxBytes() ? sessionReport.getStartTotalBytesRx() : TrafficStats.getTotalRxBytes();
            final long requiredTX = sessionReport.getStartTotalBytesTx() >= TrafficStats.getTotalTxBytes() ? sessionReport.getStartTotalBytesTx() : TrafficStats.getTotalTxBytes();

            final long requiredMobileRX = sessionReport.getStartMobileBytesRx() >= TrafficStats.getMobileRxBytes() ? sessionReport.getStartMobileBytesRx() : TrafficStats.getMobileRxBytes();
            final long requiredMobileTX = sessionReport.getStartMobileBytesTx() >= TrafficStats.getMobileTxBytes() ? sessionReport.getStartMobileBytesTx() : TrafficStats.getMobileTxBytes();

            long endTotalRX = requiredRX - requiredMobileRX;
            long endTotalTX = requiredTX - requiredMobileTX;
            // Example: start total RX 1000 and mobile RX 200 give 800; now total 1500 and mobile
            // 300 give 1200, so 400 bytes were downloaded over Wi-Fi.
            long totalBytesDL = endTotalRX - startTotalRX;
            long totalBytesUL = endTotalTX - startTotalTX;

            // Negative results are stored as -1. Example: the total is held at 1000 while mobile
            // rises from 200 to 500, giving 500 − 800 = −300, which becomes -1.
            if (totalBytesDL < 0) {
                totalBytesDL = -1;
            }

            if (totalBytesUL < 0) {
                totalBytesUL = -1;
            }

            sessionReport.setTotalBytesDL(totalBytesDL);
            sessionReport.setTotalBytesUL(totalBytesUL);

            putSessionReport(sessionReport);
        }
    }

    /**
     * Null models or models without a BSSID are ignored. A matching BSSID merges the model into
     * the cached report; a different BSSID or no cached report starts a new one.
     */
    public void updateSessionReportPerformance(Context context, PerformanceModelImpl performanceModelMetric) {
        if (performanceModelMetric != null && performanceModelMetric.getBssid() != null) {
            SessionReportImpl sessionReport = (SessionReportImpl) getSessionReport();

            if (sessionReport != null) {
                if (performanceModelMetric.getBssid().equals(sessionReport.getBssid())) {
                    sessionReport.updatePerformanceModel(performanceModelMetric);

                    putSessionReport(sessionReport);
                } else {
                    // PerformanceModel's bssid differs from SessionReport's bssid
                    // so we need to discard the old one and create a new one
                    createNewSessionReport(context, performanceModelMetric);
                }
            } else {
                createNewSessionReport(context, performanceModelMetric);
            }
        }
    }
}
