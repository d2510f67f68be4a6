/*
 * Entry point of the analytics API, as a lazily created singleton. initialize validates an
 * Initialization, saves its Cognito identity and S3 settings to AnalyticsPreferences, and prepares
 * DatabaseUtil. It then downloads the stored configuration again only when it is missing or stale.
 * start and getPassiveScan check only that a valid Initialization has been stored, so they work
 * once validation has passed, whether or not the configuration download has finished.
 */
package com.torsarix.analytics;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torsarix.analytics.common.utils.DatabaseUtil;
import com.torsarix.analytics.geolocation.databasemodels.AwsConfigModel;
import com.torsarix.analytics.geolocation.rest.aws.ConfigService;
import com.torsarix.analytics.job.wifiscan.WifiScanJobManager;
import com.torsarix.analytics.preferences.AnalyticsPreferences;
import com.torsarix.analytics.qoe.managers.PassiveScanManager;
import com.torsarix.analytics.util.InitializeChecker;
import com.torsarix.apkb.analytics_api.api.AnaliticsApi;
import com.torsarix.apkb.analytics_api.exception.NotInitializedException;
import com.torsarix.apkb.analytics_api.models.ConfigurationCallback;
import com.torsarix.apkb.analytics_api.models.Initialization;
import com.torsarix.apkb.analytics_api.models.PassiveScan;

/**
 * Main class of the analytics library: downloads its configuration, then scans Wi-Fi periodically
 * and reports the scans.
 */
public class AnalyticsManager implements AnaliticsApi {

    private static final String TAG = AnalyticsManager.class.getName();
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    private static AnalyticsManager instance;

    /**
     * Set only after validation passes, so a failed initialize leaves the previous value in place,
     * which is null on the first call.
     */
    private Initialization initialization;
    /**
     * Set by start and never reset in this class.
     */
    private boolean isRunning = false;

    protected AnalyticsManager() {
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * Downloads the configuration on a new thread when none is stored or it is a day old;
     * otherwise reports success at once.
     */
    @Override
    public void initialize(@NonNull final Initialization initialization, final ConfigurationCallback callback) {
        // A failed check reports through callback.onError and returns before anything is stored.
        try {
            FonLog.d(TAG, "initialize");
            checkInitialization(initialization);
        } catch (NotInitializedException nie) {
            FonLog.e(TAG, "initialize", nie);
            callback.onError(nie);
            return;
        }
        this.initialization = initialization;
        final Context context = initialization.getContext().getApplicationContext();

        AnalyticsPreferences analyticsPreferences = new AnalyticsPreferences(context);
        analyticsPreferences.saveCognitoId(initialization.getCognitoId());
        analyticsPreferences.saveConfigBucket(initialization.getS3ConfigBucket());
        analyticsPreferences.saveAnalyticsPath(initialization.getS3AnalyticsPath());
        // Must run before getAwsConfigModel, which reads through the context that init stores.
        DatabaseUtil.init(context);

        AwsConfigModel awsConfigModel = DatabaseUtil.getAwsConfigModel();
        // Math.abs also treats a timestamp a day in the future as stale, for example after a clock
        // change. Example: stored at 1,000 and now 86,401,000 gives a difference of exactly
        // 86,400,000, so the configuration is downloaded.
        if (awsConfigModel == null || Math.abs(System.currentTimeMillis() - awsConfigModel.lastUpdateTimestamp) >= ONE_DAY_MILLIS) {
            FonLog.d(TAG, "Configuration update is required");
            // The download runs off the calling thread so that initialize returns at once; the
            // callback goes to ConfigService for the outcome.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ConfigService.getInstance().getConfiguration(context, callback);
                }
            }).start();
        } else {
            FonLog.d(TAG, "Configuration update is not required");
            // The fresh stored configuration is reused, so success is reported synchronously on
            // the caller's thread.
            callback.onSuccess();
        }
    }

    private void checkInitialization(Initialization initialization) throws NotInitializedException {
        InitializeChecker.requireNotNullOrEmpty(initialization.getContext(), "Context");
        InitializeChecker.requireNotNullOrEmpty(initialization.getCognitoId(), "CognitoId");
        InitializeChecker.requireNotNullOrEmpty(initialization.getS3ConfigBucket(), "S3ConfigBucket");
        InitializeChecker.requireNotNullOrEmpty(initialization.getS3AnalyticsPath(), "S3AnalyticsPath");
    }

    /**
     * Starts the periodic Wi-Fi scan job.
     */
    @Override
    public void start() throws NotInitializedException {
        // Only a stored Initialization is required; a configuration download may still be in
        // progress.
        if (initialization == null) {
            throw new NotInitializedException("start --> Analytics is not initialized");
        }
        WifiScanJobManager.getInstance().init(initialization.getContext().getApplicationContext());
        WifiScanJobManager.getInstance().start();
        isRunning = true;
        FonLog.d(TAG, "Started!");
    }

    /**
     * Null until the first scan.
     */
    @Override
    public PassiveScan getPassiveScan() throws NotInitializedException {
        if (initialization == null) {
            throw new NotInitializedException("getPassiveScan --> Analytics is not initialized");
        }
        return PassiveScanManager.getInstance().getPassiveScan();
    }

    public boolean isRunning() {
        return isRunning;
    }
}
