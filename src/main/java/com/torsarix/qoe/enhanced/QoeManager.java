/*
 * Manages a single QoE instance that connects the analytics and performance managers, the
 * whitelist, blacklist and managed-network lists, and a two-phase connection advice. initialize
 * validates the configuration, stores it and starts initialising both sub-managers. Each
 * sub-manager callback calls the caller's onSuccess only when it finds both ready flags set, and
 * start does nothing useful before that. Start, stop, the list operations and the one-argument
 * advice call throw NotInitializedException until initialize has stored a configuration. The
 * static managedNetworks set is shared state: whitelist calls add to it, blacklist calls remove
 * from it, and advice computation merges into it and filters scan results against it.
 */
package com.torsarix.qoe.enhanced;

import android.app.AlarmManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;
import android.util.Log;

import com.torsarix.analytics.AnalyticsManager;
import com.torsarix.analytics.qoe.managers.ActivityRecognitionManager;
import com.torsarix.apkb.analytics_api.models.PassiveScan;
import com.torsarix.apkb.analytics_api.models.QoeScanResult;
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
import com.torsarix.performance.managers.PerformanceManager;
import com.torsarix.qoe.blacklist.BlacklistRepository;
import com.torsarix.qoe.blacklist.job.BlacklistJobServiceManager;
import com.torsarix.qoe.enhanced.advise.LastAdviseManager;
import com.torsarix.qoe.enhanced.apkb.ApkbRepository;
import com.torsarix.qoe.enhanced.apkb.job.cache.CacheJobServiceManager;
import com.torsarix.qoe.enhanced.apkb.model.ApiCredentials;
import com.torsarix.qoe.enhanced.event.AmazonEventManager;
import com.torsarix.qoe.enhanced.event.Attribute;
import com.torsarix.qoe.enhanced.event.Event;
import com.torsarix.qoe.enhanced.event.EventPreferencesDataSource;
import com.torsarix.qoe.enhanced.receiver.ConnectivityChangeReceiver;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.torsarix.qoe.enhanced.util.InitializeChecker;
import com.torsarix.qoe.enhanced.util.NetworkUtils;
import com.torsarix.qoe.enhanced.util.UrlFormatUtil;
import com.torsarix.qoe.vehicle.VehicleModeDatasource;
import com.torsarix.qoe.whitelist.WhitelistRepository;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.security.ProviderInstaller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements QoeApi as a process-wide singleton. Instance fields hold per-session advice state
 * such as the last action, the last vehicle flag and the current mode, while the managed-network
 * set is static and is also passed to QoeTools.
 */
public class QoeManager implements QoeApi {

    /**
     * Public log tags let other code filter the activity and advice traces written by
     * getQoeAdvise.
     */
    public static final String TAG_ACTIVITY = "QOE_MAN_ACTIVITY";
    public static final String TAG_ADVISE = "QOE_MAN_ADVISE";
    private static final String TAG = "QOE_MANAGER";
    /**
     * Passed to both the analytics and the performance initialisation as their job interval;
     * AlarmManager.INTERVAL_HOUR is one hour in milliseconds (3,600,000).
     */
    private static final long JOB_SCHEDULER_INTERVAL_MILLIS = AlarmManager.INTERVAL_HOUR;
    /**
     * Networks kept out of the advice candidates. Whitelist calls add entries, blacklist calls
     * remove them, and getQoeAdvise merges in matches found in scans; only mergeManagedNetworks
     * changes it under the class lock.
     */
    public static Set<ManagedNetwork> managedNetworks = new HashSet<>();
    private static QoeApi instance = null;
    /**
     * Null until initialize, a mode setter or getQoeAdvise runs processQoeMode; after that it is
     * never set back to null, because a null argument is replaced with the balanced default.
     */
    private QoeMode currentQoeMode = null;
    /**
     * Compared in getQoeAdvise so the advise event is recorded only when the final action changes.
     */
    private Action lastAction = null;
    /**
     * Boxed so that null means no activity event has been recorded yet, which forces the first
     * getQoeAdvise call to record one.
     */
    private Boolean lastActivityOnVehicle = null;
    /**
     * Null until initialize passes validation. The public operations use this null check as their
     * initialized test, and it supplies the Context for repositories and for receiver
     * registration.
     */
    private Initialization initialization;
    /**
     * Set only by the performance success callback; start and the success callbacks require both
     * this and analyticsInitialized.
     */
    private boolean performanceInitialized = false;
    /**
     * Set only by the analytics success callback; never reset, so a later stop and start reuse it.
     */
    private boolean analyticsInitialized = false;
    /**
     * Kept so that stop can unregister the same receiver and start does not register a second one.
     */
    private ConnectivityChangeReceiver connectivityChangeReceiver;
    /**
     * Created in initialize; getQoeAdvise reads its stored vehicle flag as a fallback to activity
     * recognition.
     */
    private VehicleModeDatasource vehicleModeDatasource;

    /**
     * Protected rather than private, so subclasses can be created; getInstance itself only ever
     * creates a QoeManager.
     */
    protected QoeManager() {
        // Singleton: use getInstance()
    }

    /**
     * Lazily creates the instance on the first call. Later calls return the same object, so fields
     * such as lastAction persist across calls.
     */
    public static QoeApi getInstance() {
        if (instance == null) {
            instance = new QoeManager();
        }
        return instance;
    }

    /**
     * Validates the configuration, then starts analytics and performance initialisation, applies
     * the QoE mode, resets the vehicle flag and stores the API credentials. The caller's callback
     * gets onError for a validation failure or for either sub-manager failure.
     */
    @Override
    public void initialize(@NonNull Initialization initialization, QoeInitializedCallback callback) {
        try {
            FonLog.d(TAG, "initialize");
            checkInitialization(initialization);
        } catch (NotInitializedException e) {
            FonLog.e(TAG, "initialize", e);
            callback.onError(e);
            // Returning here leaves initialization untouched, so a failed call does not make the
            // instance appear initialized.
            return;
        }
        // Stored before the sub-managers start, so the null checks in other methods pass from here
        // on even before both callbacks have reported success.
        this.initialization = initialization;

        // ProviderInstaller.installIfNeeded updates the platform security provider through Google
        // Play services; a failure is only logged.
        setGooglePlayProviderInstaller(initialization.getContext());

        // Builds the analytics configuration from fields validated above, the hourly job interval
        // and Long.MAX_VALUE as the final argument.
        final com.torsarix.apkb.analytics_api.models.Initialization analyticsInitialization =
                new com.torsarix.apkb.analytics_api.models.Initialization(initialization.getContext(),
                        initialization.getCognitoId(),
                        initialization.getS3ConfigBucket(),
                        initialization.getS3AnalyticsPath(),
                        initialization.getCheckInternetUrl(),
                        JOB_SCHEDULER_INTERVAL_MILLIS, Long.MAX_VALUE);
        AnalyticsManager.getInstance().initialize(analyticsInitialization, new
                com.torsarix.apkb.analytics_api.models.ConfigurationCallback() {
                    @Override
                    public void onSuccess() {
                        FonLog.d(TAG, "Analytics Initialized!");
                        // Set before the readiness check. If performance has already succeeded,
                        // this callback is the one that reports success to the caller.
                        analyticsInitialized = true;
                        if (isReadyForStart()) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(com.torsarix.apkb.analytics_api.exception.NotInitializedException throwable) {
                        // The sub-manager exception is wrapped in the QoE API exception type.
                        // analyticsInitialized stays false, so start will only log an error.
                        callback.onError(new NotInitializedException("Analytics Initialization Error"));
                    }
                });

        // Same fields as the analytics configuration except the performance path, and no extra
        // Long argument.
        final com.torsarix.apkb.performance_api.models.Initialization performanceInitialization =
                new com.torsarix.apkb.performance_api.models.Initialization(initialization.getContext(),
                        initialization.getCognitoId(),
                        initialization.getS3ConfigBucket(),
                        initialization.getS3PerformancePath(),
                        initialization.getCheckInternetUrl(),
                        JOB_SCHEDULER_INTERVAL_MILLIS);
        PerformanceManager.getInstance().initialize(performanceInitialization, new
                com.torsarix.apkb.performance_api.models.ConfigurationCallback() {
                    @Override
                    public void onSuccess() {
                        FonLog.d(TAG, "Performance Initialized!");
                        performanceInitialized = true;
                        if (isReadyForStart()) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(com.torsarix.apkb.performance_api.exception.NotInitializedException throwable) {
                        // As with analytics, the ready flag stays false after this error, so start
                        // will refuse to run.
                        callback.onError(new NotInitializedException("Performance Initialization Error"));
                    }
                });

        // Keeps a mode chosen before initialize. On a first call with no mode yet, processQoeMode
        // installs the balanced default.
        processQoeMode(currentQoeMode);

        vehicleModeDatasource = new VehicleModeDatasource(initialization.getContext());
        // Writes false so the vehicle fallback in getQoeAdvise starts as not in a vehicle until
        // something saves true.
        vehicleModeDatasource.saveIsOnVehicle(false);


        // The base URL is normalised by UrlFormatUtil.formatUrlEnd, then stored with the client
        // and user credentials in the ApkbRepository singleton.
        final ApiCredentials apiCredentials =
                new ApiCredentials(UrlFormatUtil.formatUrlEnd(initialization.getApkbApiBaseUrl()),
                        initialization.getApkbApiClientId(), initialization.getApkbApiClientSecret(),
                        initialization.getApkbApiUsername(), initialization.getApkbApiPassword());
        ApkbRepository.getInstance(initialization.getContext()).setApiCredentials(apiCredentials);


    }

    /**
     * Checks the eleven required fields in this order. A NotInitializedException from any check
     * propagates to initialize, which passes it to the callback and returns.
     */
    private void checkInitialization(Initialization initialization) throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        InitializeChecker.requireNotNullOrEmpty(initialization.getContext(), "Context");
        InitializeChecker.requireNotNullOrEmpty(initialization.getCognitoId(), "CognitoId");
        InitializeChecker.requireNotNullOrEmpty(initialization.getCheckInternetUrl(), "CheckInternetUrl");
        InitializeChecker.requireNotNullOrEmpty(initialization.getS3ConfigBucket(), "S3ConfigBucket");
        InitializeChecker.requireNotNullOrEmpty(initialization.getS3AnalyticsPath(), "S3AnalyticsPath");
        InitializeChecker.requireNotNullOrEmpty(initialization.getS3PerformancePath(), "S3PerformancePath");
        InitializeChecker.requireNotNullOrEmpty(initialization.getApkbApiBaseUrl(), "ApkbApiBaseUrl");
        InitializeChecker.requireNotNullOrEmpty(initialization.getApkbApiClientId(), "ApkbApiClientId");
        InitializeChecker.requireNotNullOrEmpty(initialization.getApkbApiClientSecret(), "ApkbApiClientSecret");
        InitializeChecker.requireNotNullOrEmpty(initialization.getApkbApiUsername(), "ApkbApiUsername");
        InitializeChecker.requireNotNullOrEmpty(initialization.getApkbApiPassword(), "ApkbApiPassword");
    }

    /**
     * Catches only the two Google Play services exceptions and never rethrows, so initialisation
     * continues when the provider cannot be installed.
     */
    private void setGooglePlayProviderInstaller(Context context) {
        try {
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            FonLog.e(TAG, "setGooglePlayProviderInstaller Exception", e);
        }
    }

    /**
     * Synchronized read of the two flags set by the sub-manager callbacks; it is true only after
     * both have reported success.
     */
    private synchronized boolean isReadyForStart() {
        return performanceInitialized && analyticsInitialized;
    }

    /**
     * Starts analytics, performance, the cache job and the connectivity receiver in that order,
     * but only once both sub-managers have reported success. Otherwise it logs and returns without
     * throwing; it throws only when no configuration is stored.
     */
    @Override
    public void start() throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("start --> QOE is not initialized");
        }
        if (isReadyForStart()) {
            try {
                // If either of these start calls throws, the later steps are skipped and the
                // exception is only logged.
                AnalyticsManager.getInstance().start();
                PerformanceManager.getInstance().start();
                CacheJobServiceManager.getInstance().start(initialization.getContext());
                registerConnectivityChanges();
                Log.i("QOE", "Qoe is started");
            } catch (com.torsarix.apkb.analytics_api.exception.NotInitializedException | com.torsarix.apkb.performance_api.exception.NotInitializedException e) {
                FonLog.e(TAG, "Start Error", e);
            }
        } else {
            FonLog.e(TAG, "QOE is not ready for start, performance or analytics are not initialized yet");
        }

    }

    /**
     * Stops the cache and blacklist jobs and unregisters the receiver. The mode is then reset to
     * the balanced default rather than to null, because processQoeMode replaces null. The ready
     * flags are kept, so start can run again.
     */
    @Override
    public void stop() throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("stop --> QOE is not initialized");
        }
        CacheJobServiceManager.getInstance().stop();
        BlacklistJobServiceManager.getInstance().stopJobs();
        unRegisterConnectivityChanges();
        setCurrentQoeMode(null);
        FonLog.i("QOE", "Qoe is stopped");
    }

    /**
     * Adds the given networks to the shared set without removing any. A null list returns false
     * and changes nothing. Following Set.addAll, the result is true only if an entry was new: with
     * {A} stored, [A] gives false and [A, B] gives true.
     */
    @Override
    public boolean setManagedNetworks(List<ManagedNetwork> managedNetworks) throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("setManagedNetworks --> QOE is not initialized");
        }
        return managedNetworks != null && mergeManagedNetworks(new HashSet<>(managedNetworks));
    }

    /**
     * Static and synchronized on the class, so merges from the setters and from getQoeAdvise do
     * not interleave with each other.
     */
    private static synchronized boolean mergeManagedNetworks(Set<ManagedNetwork> updatedManagedNetworks) {
        return managedNetworks.addAll(updatedManagedNetworks);
    }

    /**
     * Returns a copy, so a caller changing the list does not change the shared set.
     */
    @Override
    public List<ManagedNetwork> getManagedNetworks() throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("getManagedNetworks --> QOE is not initialized");
        }
        return new ArrayList<>(managedNetworks);
    }

    @Override
    public boolean removeManagedNetworks() throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("removeManagedNetworks --> QOE is not initialized");
        }
        // Clears every managed network, including entries that came from the whitelist; the
        // whitelist and blacklist repositories are left untouched.
        managedNetworks.clear();
        return managedNetworks.isEmpty();
    }

    /**
     * whitelistedNetworks must not be null, because the loop iterates it directly. Each entry
     * becomes a ManagedNetwork from its SSID and BSSID and is merged into the shared set before
     * the list is persisted. The return value is the repository result, not the merge result.
     */
    @Override
    public boolean setWhitelist(List<WhitelistedNetwork> whitelistedNetworks) throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("setWhitelist --> QOE is not initialized");
        }
        List<ManagedNetwork> newManagedNetworks = new ArrayList<>();
        for (WhitelistedNetwork whitelistedNetwork : whitelistedNetworks) {
            newManagedNetworks.add(new ManagedNetwork(whitelistedNetwork.getSsid(), whitelistedNetwork.getBssid()));
        }

        setManagedNetworks(newManagedNetworks);

        return WhitelistRepository.getInstance(initialization.getContext()).setWhitelist(whitelistedNetworks);
    }

    @Override
    public List<WhitelistedNetwork> getWhitelist() throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("getWhitelist --> QOE is not initialized");
        }
        return WhitelistRepository.getInstance(initialization.getContext()).getWhitelist();
    }

    @Override
    public boolean deleteWhitelist() throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("deleteWhitelist --> QOE is not initialized");
        }
        // The whitelist is read before the repository deletes it; afterwards there would be
        // nothing left to match against the managed set.
        List<ManagedNetwork> oldManagedNetworks = new ArrayList<>();
        for (WhitelistedNetwork whitelistedNetwork : getWhitelist()) {
            oldManagedNetworks.add(new ManagedNetwork(whitelistedNetwork.getSsid(), whitelistedNetwork.getBssid()));
        }

        // Removal matches by ManagedNetwork equality on the rebuilt SSID/BSSID pairs; managed
        // entries that did not come from the whitelist stay.
        managedNetworks.removeAll(oldManagedNetworks);

        return WhitelistRepository.getInstance(initialization.getContext()).deleteWhitelist();
    }

    @Override
    public boolean setWhitelistedNetwork(String ssid, String bssid, long timestamp) throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("setWhitelistedNetwork --> QOE is not initialized");
        }
        // The pair enters the shared set before it is persisted with its timestamp, and the set
        // keeps it even if the repository call returns false.
        managedNetworks.add(new ManagedNetwork(ssid, bssid));
        return WhitelistRepository.getInstance(initialization.getContext()).setNetwork(ssid, bssid, timestamp);
    }

    @Override
    public boolean deleteWhitelistedNetwork(String ssid, String bssid) throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("deleteWhitelistedNetwork --> QOE is not initialized");
        }
        // Mirrors setWhitelistedNetwork: the pair leaves the shared set first, then the repository
        // result is returned.
        managedNetworks.remove(new ManagedNetwork(ssid, bssid));
        return WhitelistRepository.getInstance(initialization.getContext()).deleteNetwork(ssid, bssid);
    }

    /**
     * blacklistedNetworks must not be null. Each blacklisted pair is removed from the managed set,
     * so it is no longer held as managed, and then the list is saved.
     */
    @Override
    public boolean setBlacklist(List<BlacklistedNetwork> blacklistedNetworks) throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("setBlacklist --> QOE is not initialized");
        }
        for (BlacklistedNetwork network : blacklistedNetworks) {
            managedNetworks.remove(new ManagedNetwork(network.getSsid(), network.getBssid()));
        }
        return BlacklistRepository.getInstance(initialization.getContext()).setBlacklist(blacklistedNetworks);
    }

    @Override
    public List<BlacklistedNetwork> getBlacklist() throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("getBlacklist --> QOE is not initialized");
        }
        return BlacklistRepository.getInstance(initialization.getContext()).getBlacklist();
    }

    @Override
    public boolean deleteBlacklist() throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("deleteBlacklist --> QOE is not initialized");
        }
        // Blacklist jobs are stopped before the stored blacklist is deleted.
        BlacklistJobServiceManager.getInstance().stopJobs();
        return BlacklistRepository.getInstance(initialization.getContext()).deleteBlacklist();
    }

    @Override
    public boolean setBlacklistedNetwork(String ssid, String bssid) throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("setBlacklistedNetwork --> QOE is not initialized");
        }
        // Drops the pair from the managed set, then returns the result of
        // QoeTools.blacklistNetwork.
        managedNetworks.remove(new ManagedNetwork(ssid, bssid));
        return QoeTools.blacklistNetwork(initialization.getContext(), ssid, bssid);
    }

    @Override
    public boolean deleteBlacklistedNetwork(String ssid, String bssid) throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("deleteBlacklistedNetwork --> QOE is not initialized");
        }
        // Only the repository entry is removed; the pair is not added back to the managed set.
        return BlacklistRepository.getInstance(initialization.getContext()).deleteNetwork(ssid, bssid);
    }

    /**
     * Resets to the balanced default and returns true whenever processQoeMode yields a non-null
     * mode.
     */
    @Override
    public boolean setDefaultQoeMode() {
        return processQoeMode(null) != null;
    }

    @Override
    public QoeMode getCurrentQoeMode() {
        return currentQoeMode;
    }

    /**
     * A null argument acts like setDefaultQoeMode. There is no initialization check, so a mode can
     * be chosen before initialize, which then keeps it.
     */
    @Override
    public boolean setCurrentQoeMode(QoeMode qoeMode) {
        return processQoeMode(qoeMode) != null;
    }

    /**
     * Returns null when analytics has no passive scan, or when either sub-manager reports it is
     * not initialized; that error is logged, not thrown. Otherwise it passes the scan and the
     * current session report to the three-argument overload.
     */
    @Override
    public QoeAdvice getQoeAdvise(Context context) throws com.torsarix.apkb.qoe_api.exception.NotInitializedException {
        QoeAdvise advise = null;
        if (initialization == null) {
            throw new com.torsarix.apkb.qoe_api.exception.NotInitializedException("getQoeAdvise --> QOE is not initialized");
        }
        try {
            PassiveScan passiveScan = AnalyticsManager.getInstance().getPassiveScan();
            SessionReport sessionReport = PerformanceManager.getInstance().getCurrentSessionReport();
            if (passiveScan != null) {
                advise = getQoeAdvise(context, passiveScan, sessionReport);
            }

        } catch (com.torsarix.apkb.analytics_api.exception.NotInitializedException | com.torsarix.apkb.performance_api.exception.NotInitializedException e) {
            FonLog.e(TAG, e.getLocalizedMessage());
        }
        return advise;
    }

    /**
     * Synchronized so concurrent calls do not interleave their updates to lastAction,
     * lastActivityOnVehicle and LastAdviseManager. Phase one picks an action from scores and mode
     * thresholds; phase two adjusts it for vehicle activity, records events on change and
     * publishes the result.
     */
    @Override
    public synchronized QoeAdvise getQoeAdvise(Context context, PassiveScan passiveScan, SessionReport sessionReport) {

        /** QOE MODE **/
        processQoeMode(currentQoeMode);


        /** GET ACTIVITIES (START) **/
        final ActivityRecognitionManager activityQoeReconManager = ActivityRecognitionManager.getInstance();
        // The mode refresh above ensures currentQoeMode is non-null before its thresholds are
        // read. Activities come from the analytics-side ActivityRecognitionManager, while the
        // QoE-side class with the same simple name judges vehicle state.
        final java.util.ArrayList<DetectedActivity> lastKnownDetectedActivities = activityQoeReconManager.getLastKnownDetectedActivities();
        final String activities = Arrays.toString(lastKnownDetectedActivities.toArray());
        FonLog.d(TAG_ACTIVITY, "LastKnownActivities: " + activities);
        final com.torsarix.qoe.enhanced.activity.ActivityRecognitionManager qoeActivityReconManager = com.torsarix.qoe.enhanced.activity.ActivityRecognitionManager.getInstance();
        // True if the latest detected activities indicate a vehicle or if the stored vehicle flag
        // is true; either source alone is enough.
        final boolean isOnVehicle = qoeActivityReconManager.isLastKnownActivityInVehicle(lastKnownDetectedActivities) || vehicleModeDatasource.loadIsOnVehicle();
        LastAdviseManager.getInstance().setOnVehicle(isOnVehicle);
        FonLog.d(TAG_ACTIVITY, "IsOnVehicle: " + isOnVehicle);
        /** GET ACTIVITIES (FINISH) **/


        /** FILTER BLACKLIST (START) **/
        PassiveScan filteredBlacklistPassiveScan = QoeTools.filterOutBlacklist(context, passiveScan, sessionReport);
        /** FILTER BLACKLIST (FINISH) **/

        /** MANAGED NETWORKS (START) **/
        List<QoeScanResult> qoeScanResultsRaw = filteredBlacklistPassiveScan.getWifiModel().getQoeScanResults();
        // The blacklist-filtered results and the shared set go to QoeTools. The returned set is
        // merged into the shared set and also used to filter candidates, so the merge and the
        // filter see the same networks.
        Set<ManagedNetwork> updatedManagedNetworks = QoeTools.updateManagedNetworksWithWhitelist(context, qoeScanResultsRaw, managedNetworks);
        mergeManagedNetworks(updatedManagedNetworks);
        List<QoeScanResult> filteredQoeScanResults = QoeTools.filterOutManagedNetworksWithScanResults(qoeScanResultsRaw, updatedManagedNetworks);
        /** MANAGED NETWORKS (FINISH) **/

        /** PROPOSED QoE Feedback SCAN RESULTS (START) **/
        List<QoeFeedbackScanResult> proposedQoeFeedbackScanResults = null;
        /** @var proposedQoeFeedbackScanResults can be null **/
        List<QoeFeedbackScanResult> qoeFeedbackScanResults = QoeTools.calculateQoeFeedbackScore(context, filteredQoeScanResults, isOnVehicle);

        /** SET CELLULAR SCORE (START) **/
        LastAdviseManager.getInstance().setCelullarScore(filteredBlacklistPassiveScan.getCellNetwork().getScore());
        /** SET CELLULAR SCORE (FINISH) **/

        QoeAdvise qoeAdvise;
        // Computed from qoeScanResultsRaw, the list before managed-network filtering, not from
        // filteredQoeScanResults.
        int currentQoeNetworkScore = QoeTools.getConnectedQoeScanResultScore(context, qoeScanResultsRaw, isOnVehicle);
        // Caps the cellular score at the mode's usable threshold. With a cellular score of 70 and
        // a threshold of 40 the cap is 40, so in case 1.2 a WiFi score of 30 falls below it and 45
        // does not.
        int cellularUsableScore = Math.min(filteredBlacklistPassiveScan.getCellNetwork().getScore(), currentQoeMode.getWifiUsableThreshold());

        // CASE 1: Connected to WiFi
        if (NetworkUtils.isConnectedWifi(context)) {
            // CASE 1.1: Connected AND SCORE >= WIFI_SCORE_THRESHOLD (Best scenario: make nothing)
            if (currentQoeNetworkScore >= currentQoeMode.getWifiScoreThreshold()) {
                // CASE 1.1.A: Whitelist?
                int WHITELIST_THRESHOLD = 55;
                // The constant 55 is passed as the threshold. When the call returns true, the
                // whole feedback list is proposed, not a subset.
                if (QoeTools.shouldConnectToWhitelistedNetwork(context, qoeFeedbackScanResults, WHITELIST_THRESHOLD)) {
                    // CASE 1.1.A.A: Yes whitelist
                    proposedQoeFeedbackScanResults = qoeFeedbackScanResults;
                    qoeAdvise = new QoeAdvise(Action.CONNECT_TO_WIFI);
                    qoeAdvise.setProposedQoeFeedbackScanResults(proposedQoeFeedbackScanResults);
                // CASE 1.1.A.B: No whitelist (Make nothing...)
                } else {
                    qoeAdvise = new QoeAdvise(Action.MAKE_NOTHING);
                }
            // CASE 1.2: Connected AND SCORE < WIFI_SCORE_THRESHOLD
            } else {
                // CASE 1.2.A: Possible Wifi connection
                proposedQoeFeedbackScanResults = QoeTools.getQoeScanResultsBetterThanCurrentWithHysteresis(
                        currentQoeNetworkScore, qoeFeedbackScanResults, currentQoeMode.getWifiHysteresis());
                // Holds the candidates QoeTools returned for the current score and the mode's WiFi
                // hysteresis. When any exist, the cellular score and the cellular hysteresis
                // decide between cellular and WiFi.
                if (!proposedQoeFeedbackScanResults.isEmpty()) {
                    // CASE 1.2.A.A: Connect to cellular?
                    if (QoeTools.shouldConnectToCellular(
                            context, filteredBlacklistPassiveScan.getCellNetwork().getScore(), currentQoeMode.getCellularHysteresis(),
                            proposedQoeFeedbackScanResults)) {
                        // Chosen when shouldConnectToCellular returns true; the candidates are not
                        // attached to this advice.
                        qoeAdvise = new QoeAdvise(Action.CONNECT_TO_CELLULAR);
                    // CASE 1.2.A.B: Connect to WiFi
                    } else {
                        qoeAdvise = new QoeAdvise(Action.CONNECT_TO_WIFI);
                        qoeAdvise.setProposedQoeFeedbackScanResults(proposedQoeFeedbackScanResults);
                    }
                } else {
                    // CASE 1.2.A.B: Current Wifi OK?
                    if (currentQoeNetworkScore < cellularUsableScore) {
                        // CASE 1.2.A.B.A: Current Wifi BAD?
                        if (!NetworkUtils.isConnectedMobile(context)) {
                            // CASE 1.2.A.B.A.A: Not connected to cellular
                            qoeAdvise = new QoeAdvise(Action.CONNECT_TO_CELLULAR);
                        } else {
                            // CASE 1.2.A.B.A.B: Already connected (Do nothing)
                            qoeAdvise = new QoeAdvise(Action.MAKE_NOTHING);
                        }
                        // CASE 1.2.A.B.B: Current Wifi OK
                    } else {
                        // Reached when no candidate was returned and the current score is at or
                        // above the capped cellular score, for example 45 against a cap of 40.
                        qoeAdvise = new QoeAdvise(Action.MAKE_NOTHING);
                    }
                }
            }
            // CASE 2: Not connected to WiFi (cellular/otherwise)
        } else {

            // When WiFi is not connected, the cellular score becomes the baseline passed with the
            // WiFi hysteresis and the usable threshold to select candidates.
            currentQoeNetworkScore = filteredBlacklistPassiveScan.getCellNetwork().getScore();

            // CASE 2.A.: Possible Wifi connection
            proposedQoeFeedbackScanResults = QoeTools.getUsableQoeScanResultsBetterThanCurrentWithHysteresis(currentQoeNetworkScore,
                    qoeFeedbackScanResults, currentQoeMode.getWifiHysteresis(), currentQoeMode.getWifiUsableThreshold());

            // CASE 2.A.B.A: Available usable Wifi connection (Connect to WiFi)
            if (!proposedQoeFeedbackScanResults.isEmpty()) {
                // The list order matters here: phase two takes element 0 as the network whose SSID
                // and BSSID are logged and recorded.
                qoeAdvise = new QoeAdvise(Action.CONNECT_TO_WIFI);
                qoeAdvise.setProposedQoeFeedbackScanResults(proposedQoeFeedbackScanResults);
            // CASE 2.A.B.B: NOT available usable Wifi connection (Do nothing)
            } else {
                qoeAdvise = new QoeAdvise(Action.MAKE_NOTHING);
            }
        }

        /** Last ACTION and Last RECOMMENDATION (START) **/
        final Action proposedQoeAction = qoeAdvise.getProposedQoeAction();
        // Phase one ends here. qoeAdvise may be replaced below, so this logged action can differ
        // from the one returned.
        final String phase1Advise = proposedQoeAction.name();
        FonLog.d(TAG_ADVISE, "AdvisePhase_1: " + phase1Advise);

        // Records an activity event on the first call and whenever the vehicle flag changes, then
        // stores the new flag.
        if (lastActivityOnVehicle == null || lastActivityOnVehicle != isOnVehicle) {
            lastActivityOnVehicle = isOnVehicle;
            final EnumMap<Attribute, String> attributeMap = new EnumMap<>(Attribute.class);
            attributeMap.put(Attribute.DETECTED_ACTIVITIES, Arrays.toString(lastKnownDetectedActivities.toArray()));
            attributeMap.put(Attribute.ON_VEHICLE, Boolean.toString(lastActivityOnVehicle));
            AmazonEventManager.getInstance(context).record(Event.EVENT_ACTIVITY, attributeMap);
        }

        // Placeholders sent with the advise event when no specific network is proposed.
        String ssid = "*";
        String bssid = "*";
        // Phase two applies only to a CONNECT_TO_WIFI advice with at least one proposal; other
        // advice passes through unchanged.
        if (!proposedQoeAction.equals(Action.CONNECT_TO_WIFI) || proposedQoeFeedbackScanResults == null ||
                proposedQoeFeedbackScanResults.isEmpty()) {
            FonLog.d(TAG_ADVISE, " *** ");
        } else {
            // The first proposal is taken as the best, and its Android ScanResult supplies the
            // SSID and BSSID.
            ScanResult bestScanResult = proposedQoeFeedbackScanResults.get(0).getQoeScanResult().getOriginalScanResult();
            ssid = bestScanResult.SSID;
            bssid = bestScanResult.BSSID;
            // In a vehicle, only candidates kept by getInVehicleNetworks can be advised, and only
            // while WiFi is not connected. Otherwise the advice becomes MAKE_NOTHING, while ssid
            // and bssid keep the first proposal's values.
            if (isOnVehicle) {
                final List<QoeFeedbackScanResult> inVehicleNetworks = qoeActivityReconManager.getInVehicleNetworks(proposedQoeFeedbackScanResults);
                if (!inVehicleNetworks.isEmpty() && !NetworkUtils.isConnectedWifi(context)) {
                    ScanResult inVehicleBestScanResult = inVehicleNetworks.get(0).getQoeScanResult().getOriginalScanResult();
                    ssid = inVehicleBestScanResult.SSID;
                    bssid = inVehicleBestScanResult.BSSID;
                    FonLog.d(TAG_ADVISE, phase1Advise + " " + ssid + " IN VEHICLE BEST NETWORK!");
                    qoeAdvise = new QoeAdvise(Action.CONNECT_TO_WIFI);
                    qoeAdvise.setProposedQoeFeedbackScanResults(inVehicleNetworks);
                } else {
                    qoeAdvise = new QoeAdvise(Action.MAKE_NOTHING);
                }
            } else {
                // Outside a vehicle, the tentative in-vehicle networks are cleared and the
                // phase-one advice is kept.
                qoeActivityReconManager.clearTentativeInVehicleNetworks();
            }
            FonLog.d(TAG_ADVISE, ssid + " *** " + bssid);
        }

        // Records an advise event on the first call and whenever the final action differs from the
        // previous one; repeated identical actions are not recorded again.
        if (lastAction == null || !lastAction.equals(qoeAdvise.getProposedQoeAction())) {
            lastAction = qoeAdvise.getProposedQoeAction();
            final EnumMap<Attribute, String> attributeMap = new EnumMap<>(Attribute.class);
            attributeMap.put(Attribute.ACTION, lastAction.name());
            attributeMap.put(Attribute.SSID, ssid);
            attributeMap.put(Attribute.BSSID, bssid);
            AmazonEventManager.getInstance(context).record(Event.EVENT_ADVISE, attributeMap);
        }

        // lastAction cannot be null here, because the block above assigns it whenever it was null.
        final String phase2Advise = lastAction.name();
        FonLog.d(TAG_ADVISE, "AdvisePhase_2: " + phase2Advise);
        // The stored list is proposedQoeFeedbackScanResults, which stays null in case 1.1 when no
        // whitelisted network is chosen; the stored action is the final one.
        LastAdviseManager.getInstance().setQoeFeedbackScanResults(proposedQoeFeedbackScanResults);
        LastAdviseManager.getInstance().setAction(qoeAdvise.getProposedQoeAction());
        /** Last ACTION and Last RECOMMENDATION (FINISH) **/

        return qoeAdvise;
    }

    /**
     * Central mode setter: null selects the balanced default from QoeDefaultModeFactory, anything
     * else is stored as given. The stored mode is returned.
     */
    private QoeMode processQoeMode(QoeMode qoeMode) {
        if (qoeMode == null) {
            currentQoeMode = QoeDefaultModeFactory.getBalanced();
        } else {
            currentQoeMode = qoeMode;
        }
        return currentQoeMode;
    }

    /**
     * Registers for connectivity broadcasts only when the event preference is enabled and no
     * receiver is held, so repeated start calls do not register twice.
     */
    private void registerConnectivityChanges() {
        if (new EventPreferencesDataSource(initialization.getContext()).getEventsEnabled()) {
            if (connectivityChangeReceiver == null) {
                connectivityChangeReceiver = new ConnectivityChangeReceiver();
                initialization.getContext().registerReceiver(
                        connectivityChangeReceiver,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                );
                FonLog.i(TAG, "Registered ConnectivityChanges");
            }
        }
    }

    /**
     * Nulling the field after unregistering lets a later start register a fresh receiver and makes
     * a second stop skip this step.
     */
    private void unRegisterConnectivityChanges() {
        if (connectivityChangeReceiver != null) {
            initialization.getContext().unregisterReceiver(connectivityChangeReceiver);
            connectivityChangeReceiver = null;

            FonLog.i(TAG, "Unregistered ConnectivityChanges");
        }
    }
}
