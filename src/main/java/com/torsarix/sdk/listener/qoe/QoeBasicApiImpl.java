/*
 * Basic QoE implementation: a lazily created singleton that schedules WifiScanJobService, keeps a
 * network blacklist in shared preferences, and turns scan results minus blacklisted networks into
 * QoE advice. Callers get it through getInstance with a job dispatcher, then call initialize to
 * store the context, which every blacklist method and setQoeAdvice needs, then start or stop. Mode
 * and whitelist methods log an error and return false, null or an empty list. The latest advice
 * lives in one field written by setQoeAdvice and read by both getQoeAdvise overloads.
 */
package com.torsarix.sdk.listener.qoe;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.torsarix.apkb.analytics_api.models.PassiveScan;
import com.torsarix.apkb.analytics_api.models.QoeScanResult;
import com.torsarix.apkb.analytics_api.models.Spectrogram;
import com.torsarix.apkb.performance_api.models.SessionReport;
import com.torsarix.apkb.qoe_api.api.QoeApi;
import com.torsarix.apkb.qoe_api.exception.NotInitializedException;
import com.torsarix.apkb.qoe_api.model.Action;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.Initialization;
import com.torsarix.apkb.qoe_api.model.ManagedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.apkb.qoe_api.model.QoeInitializedCallback;
import com.torsarix.apkb.qoe_api.model.QoeMode;
import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;
import com.torsarix.connectivity.android.util.api.DeviceUtils;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdk.exception.FonSdkRuntimeException;
import com.torsarix.sdk.job.WifiScanJobService;
import com.torsarix.sdk.manager.JobServiceManager;
import com.torsarix.sdk.manager.SharedPreferencesManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of QOE BASIC Api's.
 */

public class QoeBasicApiImpl implements QoeApi {
    /**
     * Shared by start and stop so the same recurring job is cancelled.
     */
    private static final String WIFI_SCAN_JOB_TAG = "QOE_BASIC_WIFI_SCAN";
    /**
     * Passed to startRecurrentJob in seconds, as an int.
     */
    private static final long SCAN_INTERVAL_MINUTES = 30;
    private static final String LOG_TAG = "QOE_BASIC";
    private static final Class LOG_CLASS = QoeBasicApiImpl.class;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile QoeBasicApiImpl instance = null;
    /**
     * Static and set only on the first getInstance call; dispatchers passed on later calls are
     * ignored.
     */
    private static FirebaseJobDispatcher jobDispatcher;
    private static JobServiceManager jobServiceManager;
    /**
     * Null until initialize runs; SharedPreferencesManager is built from it in each blacklist
     * call.
     */
    private Context context;
    /**
     * Replaced as a whole on each setQoeAdvice call; null until the first one.
     */
    private QoeAdvice qoeAdvice;

    private QoeBasicApiImpl() {
        // Within this class only getInstance constructs, and only while instance is null, so this
        // throw never fires from there.
        if (instance != null) {
            throw new FonSdkRuntimeException("Use getInstance method to get the single instance of this class.");
        }
    }

    /**
     * The outer null check skips locking once the instance exists; the inner one, under the class
     * lock, keeps two threads from both creating it.
     */
    public static QoeApi getInstance(FirebaseJobDispatcher firebaseJobDispatcher) {
        if (instance == null) {
            synchronized (QoeBasicApiImpl.class) {
                if (instance == null) {
                    instance = new QoeBasicApiImpl();
                    QoeBasicApiImpl.jobDispatcher = firebaseJobDispatcher;
                    QoeBasicApiImpl.jobServiceManager = new JobServiceManager(QoeBasicApiImpl.jobDispatcher);
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize(@NonNull Initialization initialization, QoeInitializedCallback qoeInitializedCallback) {
        // The callback is always told success; a null callback throws NullPointerException after
        // the context is stored.
        context = initialization.getContext();
        qoeInitializedCallback.onSuccess();
    }

    @Override
    public void start() {
        // 30 minutes times 60 gives 1800 seconds, cast to int for the job manager.
        jobServiceManager.startRecurrentJob(WifiScanJobService.class, WIFI_SCAN_JOB_TAG, (int) (SCAN_INTERVAL_MINUTES * 60));
    }

    @Override
    public void stop() {
        // Stops through the manager, then also cancels the tag directly on the dispatcher.
        jobServiceManager.stopJob(WIFI_SCAN_JOB_TAG);
        jobDispatcher.cancel(WIFI_SCAN_JOB_TAG);
    }

    @Override
    public boolean setCurrentQoeMode(QoeMode qoeMode) {
        FonLog.printError(LOG_CLASS, LOG_TAG, "Method not supported on Basic QoE [setCurrentQoeMode]");
        return false;
    }

    @Override
    public QoeMode getCurrentQoeMode() {
        FonLog.printError(LOG_CLASS, LOG_TAG, "Method not supported on Basic QoE [getCurrentQoeMode]");
        return null;
    }

    @Override
    public boolean setDefaultQoeMode() {
        FonLog.printError(LOG_CLASS, LOG_TAG, "Method not supported on Basic QoE [setDefaultQoeMode]");
        return false;
    }

    @Override
    public boolean setWhitelist(List<WhitelistedNetwork> list) {
        FonLog.printError(LOG_CLASS, LOG_TAG, "Method not supported on Basic QoE [setWhitelist]");
        return false;
    }

    @Override
    public List<WhitelistedNetwork> getWhitelist() {
        FonLog.printError(LOG_CLASS, LOG_TAG, "Method not supported on Basic QoE [getWhitelist]");
        return new ArrayList<>();
    }

    @Override
    public boolean deleteWhitelist() {
        FonLog.printError(LOG_CLASS, LOG_TAG, "Method not supported on Basic QoE [deleteWhitelist]");
        return false;
    }

    @Override
    public boolean setWhitelistedNetwork(String ssid, @Nullable String bssid, long timestamp) {
        FonLog.printError(LOG_CLASS, LOG_TAG, "Method not supported on Basic QoE [setWhitelistedNetwork]");
        return false;
    }

    @Override
    public boolean deleteWhitelistedNetwork(String ssid, @Nullable String bssid) {
        FonLog.printError(LOG_CLASS, LOG_TAG, "Method not supported on Basic QoE [deleteWhitelistedNetwork]");
        return false;
    }

    @Override
    public boolean setBlacklistedNetwork(String ssid, String bssid) {
        boolean gathered = false;
        BlacklistedNetwork blacklistedNetwork = new BlacklistedNetwork(ssid, bssid);

        Type blacklistedType = new TypeToken<BlacklistedNetwork>() {
        }.getType();
        // Serialized so it can travel as a job extra; DeleteBlacklistedJobService parses it back
        // as one BlacklistedNetwork.
        String blacklistedNetworkJson = new Gson().toJson(blacklistedNetwork, blacklistedType);
        // The delete job is scheduled before the entry is saved; the method's result reflects only
        // the save.
        jobServiceManager.startDeleteBlacklistJob(blacklistedNetworkJson);
        // save on shared preferences
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        if (sharedPreferencesManager.setBlacklistedNetwork(blacklistedNetwork)) {
            gathered = true;
        }

        return gathered;
    }

    @Override
    public boolean deleteBlacklistedNetwork(String ssid, String bssid) {
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        BlacklistedNetwork blacklistedNetwork = new BlacklistedNetwork(ssid, bssid);
        // A fresh BlacklistedNetwork from the two strings is the match key; matching itself
        // happens in SharedPreferencesManager.
        return sharedPreferencesManager.deleteBlacklistedNetwork(blacklistedNetwork);
    }

    @Override
    public boolean deleteBlacklist() {
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.deleteBlacklist();
    }

    @Override
    public boolean setBlacklist(List<BlacklistedNetwork> blacklist) {
        Type blacklistedNetworkType = new TypeToken<List<BlacklistedNetwork>>() {
        }.getType();
        // Serializes the whole list, whereas setBlacklistedNetwork serializes a single entry.
        String blacklistedNetworkJson = new Gson().toJson(blacklist, blacklistedNetworkType);
        // As in setBlacklistedNetwork, the job is scheduled before the list is stored and does not
        // affect the result.
        jobServiceManager.startDeleteBlacklistJob(blacklistedNetworkJson);
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.setBlacklist(blacklist);
    }

    @Override
    public List<BlacklistedNetwork> getBlacklist() {
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
        return sharedPreferencesManager.loadBlacklist();
    }

    @Override
    public boolean setManagedNetworks(List<ManagedNetwork> list) {
        return false;
    }

    @Override
    public List<ManagedNetwork> getManagedNetworks() throws NotInitializedException {
        return null;
    }

    @Override
    public boolean removeManagedNetworks() {
        return false;
    }

    @Override
    public QoeAdvice getQoeAdvise(Context context) {
        // Before any scan job has run, callers get an empty MAKE_NOTHING advice instead of null;
        // the context argument is not used.
        if (qoeAdvice == null) {
            return new QoeAdviceImpl(new ArrayList<>(), Action.MAKE_NOTHING);
        }
        return qoeAdvice;
    }

    @Override
    public QoeAdvice getQoeAdvise(Context context, PassiveScan passiveScan, SessionReport sessionReport) {
        // The passive scan and session report are ignored, giving the same result as the
        // one-argument overload.
        if (qoeAdvice == null) {
            return new QoeAdviceImpl(new ArrayList<>(), Action.MAKE_NOTHING);
        }
        return qoeAdvice;
    }

    /**
     * Called by WifiScanJobService with the system's latest scan results; needs initialize to have
     * set the context.
     */
    public void setQoeAdvice(List<ScanResult> scanResults) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Setting QoeAdvise");
        // Null or empty results yield an empty MAKE_NOTHING advice.
        if (scanResults != null && !scanResults.isEmpty()) {
            // Removals go to a copy so the loop over the input list is not disturbed; removing
            // from the iterated list would throw ConcurrentModificationException.
            List<ScanResult> scanResultList = new ArrayList<>(scanResults);
            SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
            List<BlacklistedNetwork> blacklistedNetworks = new ArrayList<>(sharedPreferencesManager.loadBlacklist());
            for (ScanResult scanResult : scanResults) {
                for (BlacklistedNetwork blacklistedNetwork : blacklistedNetworks) {
                    // Below Oreo an SSID match alone removes a result; on Oreo and up the BSSID
                    // must match too. Example: entry (HomeNet, aa:bb) versus result (HomeNet,
                    // cc:dd) is removed below Oreo but kept on Oreo.
                    if (!DeviceUtils.isOreoOrUp()) {
                        if (scanResult.SSID.equals(blacklistedNetwork.getSsid())) {
                            // remove(Object) drops one equal element; if several blacklist entries
                            // match the same result, later calls find nothing to remove.
                            scanResultList.remove(scanResult);
                        }
                    } else {
                        if (scanResult.SSID.equals(blacklistedNetwork.getSsid()) && scanResult.BSSID.equals(blacklistedNetwork.getBssid())) {
                            scanResultList.remove(scanResult);
                        }
                    }
                }
            }

            // Even when every result was filtered out, the action is CONNECT_TO_WIFI with an empty
            // list.
            qoeAdvice = new QoeAdviceImpl(scanResultList, Action.CONNECT_TO_WIFI);
        } else {
            qoeAdvice = new QoeAdviceImpl(new ArrayList<>(), Action.MAKE_NOTHING);
        }
    }


    /**
     * Special implementation to cover the Qoe Advice Api.
     * It only contains the desired action and list of scan results.
     */
    private class QoeAdviceImpl implements QoeAdvice {
        private List<ScanResult> scanResults;
        private Action action;

        QoeAdviceImpl(List<ScanResult> scanResults, Action action) {
            this.scanResults = scanResults;
            this.action = action;
        }

        @Override
        public Action getProposedQoeAction() {
            return action;
        }

        @Override
        public List<QoeScanResult> getProposedQoeScanResults() {
            // Builds a new list of adapters on every call, so callers never share or alter the
            // stored scan results list.
            List<QoeScanResult> qoeScanResultList = new ArrayList<>();
            for (ScanResult scanResult : this.scanResults) {
                QoeScanResult qoeScanResult = new ScanResultAdapter(scanResult);
                qoeScanResultList.add(qoeScanResult);
            }
            return qoeScanResultList;
        }
    }

    /**
     * Class adapter for compatibility of the parent class and ScanResult class.
     */
    private class ScanResultAdapter implements QoeScanResult {
        private ScanResult scanResult;

        private ScanResultAdapter(ScanResult scanResult) {
            this.scanResult = scanResult;
        }

        /**
         * Every metric in this adapter returns 0 and every assess method does nothing; only
         * getOriginalScanResult carries data.
         */
        @Override
        public int getCinr() {
            return 0;
        }

        @Override
        public double getMcs() {
            return 0;
        }

        @Override
        public int getScore() {
            return 0;
        }

        @Override
        public int getAdjacentChannelInterference() {
            return 0;
        }

        @Override
        public int getScoreOriginal() {
            return 0;
        }

        @Override
        public ScanResult getOriginalScanResult() {
            return scanResult;
        }

        @Override
        public void assessCINR(Spectrogram spectrogram, List<ScanResult> list) {

        }

        @Override
        public void assessTechnology() {

        }

        @Override
        public void assessCochannel(Spectrogram spectrogram) {

        }

        @Override
        public int getACI(QoeScanResult qoeScanResult, List<ScanResult> list) {
            return 0;
        }

        @Override
        public void assessMCS(Spectrogram spectrogram, List<ScanResult> list) {

        }

        @Override
        public void assessScore() {

        }
    }
}
