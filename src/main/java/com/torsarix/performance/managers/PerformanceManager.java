package com.torsarix.performance.managers;

import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.torsarix.apkb.performance_api.api.PerformanceApi;
import com.torsarix.apkb.performance_api.exception.NotInitializedException;
import com.torsarix.apkb.performance_api.models.ConfigurationCallback;
import com.torsarix.apkb.performance_api.models.Initialization;
import com.torsarix.apkb.performance_api.models.SessionReport;
import com.torsarix.performance.cache.CacheManager;
import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.job.checkcondition.CheckConditionJobManager;
import com.torsarix.performance.job.postponedcheck.PostponedCheckJobManager;
import com.torsarix.performance.listeners.PerformanceListener;
import com.torsarix.performance.listeners.SessionReportListener;
import com.torsarix.performance.models.AwsConfigModel;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.preferences.PerformancePreferences;
import com.torsarix.performance.receivers.ConnectivityChangeReceiver;
import com.torsarix.performance.receivers.PerceivedSpeedAlarmReceiver;
import com.torsarix.performance.rest.ConfigService;
import com.torsarix.performance.utils.FonLog;
import com.torsarix.performance.utils.GeneralTools;
import com.torsarix.performance.utils.InitializeChecker;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.vincentbrison.openlibraries.android.dualcache.lib.DualCacheContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Main library class used to handle Performance of network
 */
@Keep
public class PerformanceManager implements PerformanceApi {

    private static final String TAG = PerformanceManager.class.getName();

    /**
     * 24 * 60 * 60 * 1000 = 86400000, the minimum age of the stored configuration before it is
     * fetched again.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;
    private static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Single shared instance, created lazily on the first getInstance call and kept for the life
     * of the process.
     */
    private static PerformanceApi instance = null;

    private ConnectivityChangeReceiver connectivityChangeReceiver;
    private boolean isRunning = false;

    private ArrayList<PerformanceListener> performanceListeners;
    private ArrayList<SessionReportListener> sessionReportListeners;

    private Initialization initialization = null;

    /**
     * Both listener lists start empty, so register, unregister and the getters never see null.
     */
    protected PerformanceManager() {
        performanceListeners = new ArrayList<>();
        sessionReportListeners = new ArrayList<>();
    }

    /**
     * Get api instance
     * @return instance of the api
     */
    public static PerformanceApi getInstance() {
        if (instance == null) {
            instance = new PerformanceManager();
        }
        return instance;
    }

    /**
     * Initialization required before api can start
     * @param initialization values required for initialization
     * @param callback when success or error occurs in background
     */
    @Override
    public void initialize(@NonNull Initialization initialization, ConfigurationCallback callback) {
        // Validation failures go to the callback instead of being thrown, and nothing is stored,
        // so the previous initialization state stays as it was.
        try {
            FonLog.d(TAG, "initialize");
            checkInitialization(initialization);
        } catch (NotInitializedException nie) {
            FonLog.e(TAG, "initialize", nie);
            callback.onError(nie);
            return;
        }

        // Stored only after validation passes; start, stop and getCurrentSessionReport treat a
        // null value here as not initialized.
        this.initialization = initialization;

        // The application context is used for preferences, database and cache, so they are not
        // bound to the lifetime of the caller's component.
        Context context = initialization.getContext().getApplicationContext();

        PerformancePreferences perfPreferences = new PerformancePreferences(context);
        perfPreferences.saveCognitoId(initialization.getCognitoId());
        perfPreferences.saveConfigBucket(initialization.getS3ConfigBucket());
        perfPreferences.savePerformancePath(initialization.getS3PerformancePath());
        perfPreferences.saveCheckInternetUrl(initialization.getCheckInternetUrl());

        // The database must be open before updateConfig, because isConfigUpdateRequired reads the
        // stored AwsConfigModel through DataBaseHelper.
        FlowManager.init(new FlowConfig.Builder(context)
                .openDatabasesOnInit(true).build());
        DualCacheContextUtils.setContext(context);

        updateConfig(callback);
    }

    private void checkInitialization(Initialization initialization) throws NotInitializedException {
        InitializeChecker.requireNotNullOrEmpty(initialization.getContext(), "Context");
        InitializeChecker.requireNotNullOrEmpty(initialization.getCognitoId(), "CognitoId");
        InitializeChecker.requireNotNullOrEmpty(initialization.getCheckInternetUrl(), "CheckInternetUrl");
        InitializeChecker.requireNotNullOrEmpty(initialization.getS3ConfigBucket(), "S3ConfigBucket");
        InitializeChecker.requireNotNullOrEmpty(initialization.getS3PerformancePath(), "S3PerformancePath");
        InitializeChecker.requireNotNullOrEmpty(initialization.getJobSchedulerIntervalMillis(), "JobSchedulerInterval");
    }

    /**
     * Start api by scheduling CheckConditionJob by
     * given interval
     * @throws NotInitializedException if api is not initialized
     */
    @Override
    public void start() throws NotInitializedException {
        if (initialization == null) {
            throw new NotInitializedException("start --> Performance is not initialized");
        }

        // Start depends on a configuration already in the database. If none is stored or enabled
        // is not 1, nothing is scheduled and isRunning keeps its value.
        if (shouldStart()) {
            FonLog.d(TAG, "Starting ...");

            // Alarm which collects perceived speed
            PerceivedSpeedAlarmReceiver.setupAlarm(initialization.getContext().getApplicationContext());
            // Repeating CheckConditionJob at the given interval
            CheckConditionJobManager.getInstance().start(initialization.getContext().getApplicationContext(), initialization.getJobSchedulerIntervalMillis(), initialization.getCognitoId());
            // Start receiver which listens for Connectivity change
            registerConnectivityChanges();

            isRunning = true;
            FonLog.d(TAG, "Started!");
        } else {
            FonLog.e(TAG, "No configuration found or library is disabled");
        }
    }

    /**
     * Will stop Performance job from being schedule
     * @throws NotInitializedException if api is not initialized
     */
    @Override
    public void stop() throws NotInitializedException {
        // Stop does not check isRunning. Without a prior start it still runs, and the receiver
        // step skips when no receiver is held.
        if (initialization == null) {
            throw new NotInitializedException("stop --> Performance is not initialized");
        }
        CheckConditionJobManager.getInstance().stop();
        // The postponed check job is stopped here as well, although start never starts it
        // directly.
        PostponedCheckJobManager.getInstance(initialization.getContext()).stop();
        unRegisterConnectivityChanges();
        isRunning = false;
        FonLog.d(TAG, "Stopped!");
    }

    @Override
    public SessionReport getCurrentSessionReport() throws NotInitializedException {
        if (initialization == null) {
            throw new NotInitializedException("getCurrentSessionReport --> Performance is not initialized");
        }

        return CacheManager.getInstance().getSessionReport();
    }

    /**
     * Check if library should start by checking if
     * there is configuration from AWS and if its enabled
     * @return true - if it can start, if not - false
     */
    private boolean shouldStart() {
        AwsConfigModel awsConfigModel = DataBaseHelper.getAwsConfigModel();
        // Only enabled == 1 counts as enabled; any other value blocks start.
        return awsConfigModel != null &&
                awsConfigModel.enabled == 1;
    }

    /**
     * Update configuration from AWS if update is required and call
     * callback which will handle success or error
     * @param callback success or error callback
     */
    private void updateConfig(final ConfigurationCallback callback) {
        try {
            if (isConfigUpdateRequired()) {
                FonLog.d(TAG, "Configuration update is required");
                // The fetch runs on a new thread, and the callback is handed to ConfigService
                // there, so it may be called off the caller's thread. The surrounding catch covers
                // only the check and the thread launch.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ConfigService.getInstance().getConfiguration(initialization.getContext(), callback);
                    }
                }).start();
            } else {
                FonLog.d(TAG, "Configuration update is not required");
                // With no update needed, onSuccess runs synchronously, before initialize returns.
                callback.onSuccess();
            }
        } catch (Exception e) {
            FonLog.e(TAG, "Update Config Error", e);
            // Any exception from the check is reported as a NotInitializedException that carries
            // the original message.
            callback.onError(new NotInitializedException(e.getMessage()));
        }
    }

    private boolean isConfigUpdateRequired() {
        boolean isUpdateRequired;

        AwsConfigModel awsConfigModel = DataBaseHelper.getAwsConfigModel();

        if (awsConfigModel == null) {
            isUpdateRequired = true;
        }else {

            long lastUpdateTimestamp = DataBaseHelper.getAwsConfigModel().lastUpdateTimestamp;
            long currentTimestamp = System.currentTimeMillis();
            FonLog.d(TAG, "Last config update " + GeneralTools.createDateTime(lastUpdateTimestamp));

            // The absolute value means a clock set back by a day or more also forces an update.
            // Example: last = 100000000, now = 13600000, delta = 86400000, update required.
            long delta = Math.abs(currentTimestamp - lastUpdateTimestamp);
            // Exactly one day already counts as due.
            isUpdateRequired =  ONE_DAY_MILLIS <= delta;
        }

        return isUpdateRequired;
    }

    /**
     * Register SessionReportListener which will be
     * triggered when there is need to notify about
     * change in SessionReport
     * @param sessionReportListener listener to be, registered
     */
    public void registerSessionReportListener(SessionReportListener sessionReportListener) {
        // Duplicates are allowed; unregister removes only the first matching entry.
        sessionReportListeners.add(sessionReportListener);
    }

    /**
     * Unregister SessionReportListener which will be
     * triggered when there is need to notify about
     * change in SessionReport
     * @param sessionReportListener listener to be, unregistered
     */
    public void unRegisterSessionReportListener(SessionReportListener sessionReportListener) {
        sessionReportListeners.remove(sessionReportListener);
    }

    /**
     * Get all registered SessionReportListener
     * @return List<SessionReportListener>
     */
    public List<SessionReportListener> getSessionReportListeners() {
        // Returns the live list, so changes made through it alter the registrations.
        return sessionReportListeners;
    }


    /**
     * Register PerformanceListener which will be
     * triggered when there is need to notify about
     * change in performance
     * @param performanceStatusListener listener to be, registered
     */
    public void registerPerformanceListener(PerformanceListener performanceStatusListener) {
        performanceListeners.add(performanceStatusListener);
    }


    /**
     * Unregister PerformanceListener which will be
     * triggered when there is need to notify about
     * change in performance
     * @param performanceStatusListener listener to be unregistered
     */
    public void unregisterPerformanceListener(PerformanceListener performanceStatusListener) {
        performanceListeners.remove(performanceStatusListener);
    }


    /**
     * Get all registered PerformanceListener
     * @return List<PerformanceListener>
     */
    public List<PerformanceListener> getPerformanceListeners() {
        return performanceListeners;
    }


    /**
     * Check if api is running
     * @return true if its running or false if its not
     */
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Get all previous session reports
     * based on bbsid
     * @param bbsId bbsid to get list of SessionReportImpl
     * @return previous session reports
     */
    public List<SessionReportImpl> getPreviousSessionReports(String bbsId) {
        return DataBaseHelper.getSessionReports(bbsId);
    }

    private void registerConnectivityChanges() {
        // The null check keeps a repeated start from registering a second receiver.
        if (connectivityChangeReceiver == null) {
            connectivityChangeReceiver = new ConnectivityChangeReceiver();
            initialization
                    .getContext()
                    .getApplicationContext()
                    .registerReceiver(connectivityChangeReceiver, new IntentFilter(CONNECTIVITY_CHANGE));

            FonLog.i(TAG, "Registered ConnectivityChanges");
        }
    }

    private void unRegisterConnectivityChanges() {
        if (connectivityChangeReceiver != null) {
            initialization
                    .getContext()
                    .getApplicationContext()
                    .unregisterReceiver(connectivityChangeReceiver);
            // Cleared so a later start registers a new receiver and a repeated stop does not
            // unregister twice, which Android rejects with an IllegalArgumentException.
            connectivityChangeReceiver = null;
            FonLog.i(TAG, "Unregistered ConnectivityChanges");
        }
    }
}
