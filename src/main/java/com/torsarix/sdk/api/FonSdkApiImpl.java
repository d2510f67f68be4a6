/*
 * Sets up one shared SDK object around an Application and routes calls to a provisioning client, a
 * WISPr login client, an analytics event manager (FirehoseManager) and the QoE, analytics and
 * performance managers. Builder.build() creates the single instance with double-checked locking.
 * The constructor validates the credentials, creates the provisioning client, asks for the
 * configuration asynchronously and schedules a recurring analytics job. The configuration callback
 * creates the WISPr client and FirehoseManager and replays a pending startQoeAdvice. The
 * QoeManager start callback then sets qoeStarted, which most mode, whitelist and blacklist methods
 * require. Most public methods first check builder, which destroy() clears, so calls after destroy
 * only log and return null, false or nothing.
 */
package com.torsarix.sdk.api;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.torsarix.apkb.qoe_api.api.QoeApi;
import com.torsarix.apkb.qoe_api.exception.NotInitializedException;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.Initialization;
import com.torsarix.apkb.qoe_api.model.ManagedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.apkb.qoe_api.model.QoeMode;
import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.util.log.FonLogManager;
import com.torsarix.connectivitysdk.callback.QoeAdviceResultCallback;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.provisioningsdk.api.ProvisioningApiImpl;
import com.torsarix.provisioningsdk.callback.ConfigurationResultCallback;
import com.torsarix.provisioningsdk.callback.CreateUserResultCallback;
import com.torsarix.provisioningsdk.callback.HspCredentialPropertiesesultCallback;
import com.torsarix.provisioningsdk.callback.ProvisionDeviceResultCallback;
import com.torsarix.provisioningsdk.callback.UnprovisionDeviceResultCallback;
import com.torsarix.provisioningsdk.callback.ValidateUserResultCallback;
import com.torsarix.provisioningsdk.exception.SimBasedIdentificationException;
import com.torsarix.provisioningsdk.model.Anp;
import com.torsarix.provisioningsdk.model.Configuration;
import com.torsarix.provisioningsdk.model.HspCredentialProperties;
import com.torsarix.provisioningsdk.model.ManagedNetworkAnpOpen;
import com.torsarix.provisioningsdk.model.ManagedNetworkAnpWpa;
import com.torsarix.provisioningsdk.model.ManagedNetworkCaptive;
import com.torsarix.provisioningsdk.model.ManagedNetworkEap;
import com.torsarix.provisioningsdk.model.ManagedNetworkNone;
import com.torsarix.provisioningsdk.model.ManagedNetworkResponse;
import com.torsarix.provisioningsdk.model.ProvisioningResponse;
import com.torsarix.provisioningsdk.model.SimBasedIdentificationUserCredential;
import com.torsarix.provisioningsdk.model.swagger.CaptivePortal;
import com.torsarix.provisioningsdk.model.swagger.EapSsid;
import com.torsarix.provisioningsdk.model.swagger.OperatorInfo;
import com.torsarix.provisioningsdk.model.swagger.QoeProfile;
import com.torsarix.provisioningsdk.model.swagger.SimBasedIdentification;
import com.torsarix.provisioningsdk.model.swagger.Ssid;
import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.torsarix.sdk.exception.FonSdkException;
import com.torsarix.sdk.exception.FonSdkRuntimeException;
import com.torsarix.sdk.exception.GpsException;
import com.torsarix.sdk.exception.WifiException;
import com.torsarix.sdk.job.AnalyticConnectionJobService;
import com.torsarix.sdk.listener.fonsdk.FonSdkRuntimeStateListener;
import com.torsarix.sdk.listener.log.FonLogImpl;
import com.torsarix.sdk.listener.wispr.WisprApiListenerImpl;
import com.torsarix.sdk.manager.JobServiceManager;
import com.torsarix.sdk.manager.PermissionChecker;
import com.torsarix.sdk.manager.SharedPreferencesManager;
import com.torsarix.sdk.manager.apkb.AnalyticsManager;
import com.torsarix.sdk.manager.apkb.PerformanceManager;
import com.torsarix.sdk.manager.apkb.QoeManager;
import com.torsarix.sdk.manager.firehose.FirehoseManager;
import com.torsarix.sdk.model.AuthorizationCredentials;
import com.torsarix.sdk.model.QoeSettings;
import com.torsarix.sdk.model.TypeQoe;
import com.torsarix.sdk.model.UserCredential;
import com.torsarix.sdk.model.mapper.QoeModeMapper;
import com.torsarix.sdk.model.mapper.UserCredentialMapper;
import com.torsarix.sdk.util.Check;
import com.torsarix.sdk.util.EventAttributeUtil;
import com.torsarix.sdk.util.FirehoseUtil;
import com.torsarix.sdk.util.SimSubscriptionUtil;
import com.torsarix.wisprsdk.api.WisprApi;
import com.torsarix.wisprsdk.api.WisprApiImpl;
import com.torsarix.wisprsdk.callback.WisprLoginResultCallback;
import com.torsarix.wisprsdk.callback.WisprLogoffResultCallback;
import com.torsarix.wisprsdk.enums.WisprCodes;
import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.wispr.WisprResult;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Public entry object; the constructors refuse a second instance, so it is reached through
 * Builder.build() and getInstance().
 */
public class FonSdkApiImpl implements FonSdkApi {

    private static final String TAG = "FonSdkApi";
    /**
     * Passed with TAG to every FonLog call in this class so log lines are attributed to it.
     */
    private static final Class logClass = FonSdkApiImpl.class;
    /**
     * Volatile so the unsynchronized first read in createInstance sees a fully constructed object;
     * it is null before build() and again after destroy().
     */
    private static volatile FonSdkApiImpl instance;
    /**
     * 60 × 60 × 1000 = 3,600,000 milliseconds, one hour; passed to both the performance and the
     * analytics Initialization built when basic QoE starts.
     */
    private static final long ONE_HOUR_MILLIS = 3600000L;

    /**
     * Stays NONE until a QoeManager start callback sets BASIC or ADVANCED; getQoeSettings reports
     * NONE whenever qoeStarted is false, whatever this field holds.
     */
    private TypeQoe qoeType = TypeQoe.NONE;

    /**
     * Non-null means the instance is live; destroy() sets it to null, and most public methods test
     * it before anything else.
     */
    private Builder builder;
    /**
     * Null until the configuration download succeeds, and set back to null if it fails;
     * startQoeServices reads it to decide whether QoE can start.
     */
    private Configuration configuration;
    /**
     * Becomes true only inside the QoeManager start callbacks and false again in stopQoeAdvice;
     * most mode, whitelist and blacklist operations refuse to run while it is false.
     */
    private boolean qoeStarted;
    /**
     * The class QoeManager reports back when it starts, returned through getQoeSettings.
     */
    private Class qoeStartedClass;
    /**
     * Written by the provisionDevice callbacks; together with qoeStarted it decides whether
     * refreshManagedNetworks pushes networks to QoE.
     */
    private boolean provisioned;
    /**
     * Set by startQoeAdvice; the configuration callback starts QoE when the start came before
     * the configuration.
     */
    private volatile boolean qoeAdviceRequested;

    private ProvisioningApi provisioningApi;
    private WisprApi wisprApi;
    /**
     * Stays null until a configuration with the required fonSdk and permissions fields arrives, so
     * every analytic event in this class is guarded by a null check.
     */
    private FirehoseManager firehoseManager;
    /**
     * Stores the QoE mode the user picked so it survives restarts; cleared by unprovisionDevice
     * and setDefaultQoeMode.
     */
    private SharedPreferencesManager preferencesManager;
    /**
     * Created in the constructor and never set back to null, so the "QoE needs instantiation"
     * checks in this class only fail before construction finishes.
     */
    private QoeManager qoeManager;
    private AnalyticsManager analyticsManager;
    private PerformanceManager performanceManager;

    /**
     * Refuses to build a second object while the singleton exists.
     */
    private FonSdkApiImpl() {
        if (FonSdkApiImpl.instance != null) {
            throw new FonSdkRuntimeException("Use Builder.build() method to get the single instance of this class.");
        }
    }

    @DebugLog
    private FonSdkApiImpl(Builder builder) {
        // createInstance calls this only under the class lock after seeing instance as null, so
        // this throw fires only when the constructor is reached another way.
        if (FonSdkApiImpl.instance != null) {
            throw new FonSdkRuntimeException("Use Builder.build() method to get the single instance of this class.");
        }

        // Logging is configured before validation so the startup message and later errors go
        // through the chosen listener; without a tag name the FonLogImpl no-argument constructor
        // is used.
        FonLogManager.initialize(true);
        if (builder.isLogEnabled) {
            if (builder.logTagName != null) {
                FonLog.setListener(new FonLogImpl(builder.logTagName));
            } else {
                FonLog.setListener(new FonLogImpl());
            }
        }

        // The three objects are checked before any of their getters are called, since a getter
        // call on a null reference would throw a NullPointerException first; then six credential
        // strings (client id, secret and URL for provisioning and for configuration) and three
        // user fields must be non-empty.
        Check.requireNonNull(builder.application, "Application");
        Check.requireNonNull(builder.authorizationCredentials, "Authorization Credential");
        Check.requireNonNull(builder.userCredential, "User Credential");

        Check.requireNotEmpty(builder.authorizationCredentials.getProvisioningClientId(), "Provisioning Client Id");
        Check.requireNotEmpty(builder.authorizationCredentials.getProvisioningClientSecret(), "Provisioning Client Secret");
        Check.requireNotEmpty(builder.authorizationCredentials.getProvisioningUrl(), "Provisioning Url");

        Check.requireNotEmpty(builder.authorizationCredentials.getConfigurationClientId(), "Configuration Client Id");
        Check.requireNotEmpty(builder.authorizationCredentials.getConfigurationClientSecret(), "Configuration Client Secret");
        Check.requireNotEmpty(builder.authorizationCredentials.getConfigurationUrl(), "Configuration Url");

        Check.requireNotEmpty(builder.userCredential.getUsername(), "Username");
        Check.requireNotEmpty(builder.userCredential.getPassword(), "Password");
        Check.requireNotEmpty(builder.userCredential.getHsp(), "Hsp");

        // Stored before any code below reads this.builder, including the configuration callback,
        // which may refer to it later from another thread.
        this.builder = builder;
        this.preferencesManager = new SharedPreferencesManager(this.builder.application);

        // Used here only to put device manufacturer, model and platform version into the startup
        // log line.
        final FirehoseUtil firehoseUtil = new FirehoseUtil(this.builder.application);
        FonLog.printInform(logClass, TAG, String.format("Initializing Fon Sdk, version %s on device %s %s [%s]",
                "4.1.4",
                firehoseUtil.getDeviceManufacturer(),
                firehoseUtil.getDeviceModel(),
                firehoseUtil.getDevicePlatformVersion()));

        // One dispatcher is shared by the QoeManager and the JobServiceManager created below.
        final FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this.builder.application));
        // Get Provisioning instance
        this.provisioningApi = ProvisioningApiImpl.getInstance(new ProvisioningApiImpl.Builder(builder.application,
                builder.authorizationCredentials.getProvisioningClientId(),
                builder.authorizationCredentials.getProvisioningClientSecret(),
                builder.authorizationCredentials.getProvisioningUrl(),
                builder.authorizationCredentials.getConfigurationClientId(),
                builder.authorizationCredentials.getConfigurationClientSecret(),
                builder.authorizationCredentials.getConfigurationUrl(),
                builder.userCredential.getUsername(),
                builder.userCredential.getPassword(),
                builder.userCredential.getHsp()));

        // Get Configuration
        this.provisioningApi.getConfiguration(new ConfigurationResultCallback() {
            // Runs once the provisioning client returns the configuration.
            @Override
            public void onSuccess(Configuration configuration) {
                // The configuration arrives asynchronously. Until this runs, wisprApi and
                // firehoseManager stay null: logins fail with "Configuration is not downloaded",
                // analytics events are skipped and startQoeServices returns false; a QoE start
                // asked for meanwhile runs at the end of this callback.
                FonSdkApiImpl.this.configuration = configuration;
                // The delivered configuration may be null; then neither client is created and only
                // the pending QoE start is checked.
                if (FonSdkApiImpl.this.configuration != null) {
                    Configuration.Permissions permissions = FonSdkApiImpl.this.configuration.getPermissions();
                    Configuration.FonSdk fonSdk = FonSdkApiImpl.this.configuration.getFonSdk();
                    // The WISPr client and FirehoseManager are created together, and only when the
                    // fonSdk section has a stream name and a pool id and a permissions section
                    // exists; if any is missing both stay null, so logins fail and analytic events
                    // are dropped.
                    if ((fonSdk != null) && (fonSdk.getKinesisStreamName() != null) &&
                            (fonSdk.getCognitoPoolId() != null) && (permissions != null)) {
                        FonSdkApiImpl.this.wisprApi = WisprApiImpl.getInstance(builder.application,
                                new WisprApiListenerImpl(fonSdk.getCheckInternetUrl(), provisioningApi));
                        FonSdkApiImpl.this.firehoseManager = FirehoseManager.getInstance(FonSdkApiImpl.this.builder.application,
                                provisioningApi,
                                fonSdk.getKinesisStreamName(),
                                fonSdk.getCognitoPoolId(),
                                FonSdkApiImpl.this.builder.userCredential);
                    }
                }
                // startQoeAdvice is synchronized and repeats its own checks; if the configuration
                // still lacks the apkb section it just logs the failure again.
                if (FonSdkApiImpl.this.qoeAdviceRequested) {
                    FonSdkApiImpl.this.startQoeAdvice();
                }
            }
            @Override
            public void onFailure(Exception exception) {
                // After a failure the pending-start flag stays set, but nothing in this class
                // requests the configuration again, so that start is not replayed.
                FonSdkApiImpl.this.configuration = null;
                FonLog.printError(logClass, TAG, "Configuration is not downloaded");
            }
        });

        // qoeAdviceRequested is still false at this point, so a configuration callback that runs
        // before these lines cannot reach startQoeServices while qoeManager is unset.
        this.qoeManager = new QoeManager(builder.qoeClass, dispatcher);
        this.analyticsManager = new AnalyticsManager(builder.analyticsClass);
        this.performanceManager = new PerformanceManager(builder.performanceClass);

        // Start Job
        JobServiceManager jobServiceManager = new JobServiceManager(dispatcher);
        // A recurring job is scheduled at each construction, using the interval constant defined
        // by the job class.
        jobServiceManager.startRecurrentJob(AnalyticConnectionJobService.class, "ANALYTICS-CONN-JOB", AnalyticConnectionJobService.JOB_SCHEDULER_INTERVAL_SECONDS);
    }

    /**
     * Returns null before build() and after destroy(); reportMissingLocationPermission reads the
     * application context through it.
     */
    public static FonSdkApiImpl getInstance() {
        return instance;
    }

    /**
     * Double-checked locking: if an instance already exists, the given builder is ignored and the
     * existing one is returned, so building again with other credentials changes nothing until
     * destroy() is called.
     */
    private static FonSdkApiImpl createInstance(Builder builder) {
        if (instance == null) {
            synchronized (FonSdkApiImpl.class) {
                if (instance == null) {
                    instance = new FonSdkApiImpl(builder);
                }
            }
        }
        return instance;
    }

    /**
     * Called only from destroy(); the next build() then constructs a fresh instance with the new
     * builder.
     */
    private static void clearInstance() {
        instance = null;
    }

    @Override
    public void wisprLogin(@NonNull final NetworkInfo networkInfo,
                           @NonNull final WisprLoginResultCallback wisprLoginResultCallback) {

        // Unlike most guards, this one still reports to the callback, through onException.
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            wisprLoginResultCallback.onException(new WisprLoginException.Builder(
                    "FonSdk needs instantiation").build());
            return;
        }

        // The network info, its SSID and the callback are checked before any work starts; the SSID
        // must be both non-null and non-empty.
        Check.requireNonNull(networkInfo, NetworkInfo.class.getSimpleName());
        Check.requireNonNull(networkInfo.getSSID(), "SSID");
        Check.requireNotEmpty(networkInfo.getSSID(), "SSID");
        Check.requireNonNull(wisprLoginResultCallback, WisprLoginResultCallback.class.getSimpleName());

        // Only reports a disabled Wi-Fi through the log and the runtime listener; the login goes
        // ahead anyway.
        checkWifiEnabled(this.builder.application);
        // The HSP credential properties for this HSP and SSID supply the username prefix, which
        // UserCredentialMapper combines with the stored user credential before login.
        provisioningApi.getHspCredentialProperties(this.builder.userCredential.getHsp(), networkInfo.getSSID(), new HspCredentialPropertiesesultCallback() {

            @Override
            public void onSuccess(HspCredentialProperties hspCredentialProperties) {
                // A null WISPr client means no configuration with the required fields has arrived
                // yet.
                if (FonSdkApiImpl.this.wisprApi != null) {
                    wisprApi.login(FonSdkApiImpl.this.builder.application,
                            UserCredentialMapper.transform(FonSdkApiImpl.this.builder.userCredential,
                                    hspCredentialProperties.getUsernamePrefix()),
                            networkInfo, new WisprLoginResultCallback() {

                        @Override
                        public void onResult(WisprResult wisprResult) {
                            // The success event is saved only when the response code equals the
                            // login-succeeded code and a FirehoseManager exists; every result is
                            // still passed on below.
                            if (wisprResult.getResponseCode() == WisprCodes.WISPR_RESPONSE_CODE_LOGIN_SUCCEEDED.toInt() &&
                                    FonSdkApiImpl.this.firehoseManager != null) {
                                FonSdkApiImpl.this.firehoseManager.saveData(FonSdkApiImpl.this.firehoseManager.createFirehoseAnalytic("wispr.success", null, null,
                                        new EventAttributeUtil.NetworkBuilder(networkInfo.getSSID(), networkInfo.getBSSID())
                                                .signal(networkInfo.getSignalStrength())
                                                .responseCode(wisprResult.getResponseCode())
                                                .internalCode(wisprResult.getInternalCode())
                                                .fonResponseCode(wisprResult.getFonResponseCode())
                                                .build()));
                            }
                            // Forwarded whether or not an analytic event was saved.
                            wisprLoginResultCallback.onResult(wisprResult);
                        }

                        @Override
                        public void onAlreadyConnected() {
                            // Passed straight through; no analytic event is recorded for an
                            // existing connection.
                            wisprLoginResultCallback.onAlreadyConnected();
                        }

                        @Override
                        public void onException(WisprLoginException exception) {
                            // An insecure-network error records an fqdn event with the SSID, BSSID
                            // and portal; any other error records a network event with signal and
                            // codes.
                            if (exception.getInternalCode() == WisprCodes.WISPR_INTERNAL_ERROR_NETWORK_INSECURE.toInt()) {
                                if (FonSdkApiImpl.this.firehoseManager != null) {
                                    FonSdkApiImpl.this.firehoseManager.saveData(FonSdkApiImpl.this.firehoseManager.createFirehoseAnalytic("fonsdk.fqdn.error", null, null,
                                            new EventAttributeUtil.FqdnBuilder(
                                                    exception.getSsid(),
                                                    exception.getBssid(),
                                                    exception.getPortal())
                                                    .build()
                                    ));
                                }
                            } else {
                                if (FonSdkApiImpl.this.firehoseManager != null) {
                                    FonSdkApiImpl.this.firehoseManager.saveData(FonSdkApiImpl.this.firehoseManager.createFirehoseAnalytic("wispr.error", null, null,
                                            new EventAttributeUtil.NetworkBuilder(
                                                    exception.getSsid(), exception.getBssid())
                                                    .signal(exception.getSignal())
                                                    .responseCode(exception.getResponseCode())
                                                    .internalCode(exception.getInternalCode())
                                                    .fonResponseCode(exception.getFonResponseCode())
                                                    .build()
                                    ));
                                }
                            }
                            // The exception reaches the caller in both branches, after its event
                            // is saved.
                            wisprLoginResultCallback.onException(exception);
                        }
                    });
                } else {
                    // Reported as an exception so the caller always gets an answer even before the
                    // configuration arrives.
                    wisprLoginResultCallback.onException(new WisprLoginException.Builder(
                            "Configuration is not downloaded").build());
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // Only the message of the lookup failure is carried into the WisprLoginException;
                // the original exception object is not passed on.
                wisprLoginResultCallback.onException(
                        new WisprLoginException.Builder(
                                exception.getMessage()).build());
            }
        });
    }

    @Override
    public void wisprLogoff(@NonNull final NetworkInfo networkInfo,
                            @NonNull final WisprLogoffResultCallback wisprLogoffResultCallback) {

        // Unlike wisprLogin, these early returns never call the callback.
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return;
        }

        Check.requireNonNull(networkInfo, NetworkInfo.class.getSimpleName());
        Check.requireNonNull(networkInfo.getSSID(), "SSID");
        Check.requireNotEmpty(networkInfo.getSSID(), "SSID");
        Check.requireNonNull(wisprLogoffResultCallback, WisprLogoffResultCallback.class.getSimpleName());

        // Only reports a disabled Wi-Fi; the logoff is still attempted.
        checkWifiEnabled(this.builder.application);
        // With no WISPr client the method returns silently and the callback is not called.
        if (wisprApi != null) {
            wisprApi.logoff(this.builder.application, networkInfo, wisprLogoffResultCallback);
        }
    }

    @Override
    public void provisionDevice(@NonNull final ProvisionDeviceResultCallback callBack) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return;
        }

        Check.requireNonNull(callBack, ProvisionDeviceResultCallback.class.getSimpleName());

        checkWifiEnabled(this.builder.application);
        // The caller's callback is wrapped so the provisioned flag is kept up to date before the
        // result is forwarded.
        this.provisioningApi.provisionDevice(new ProvisionDeviceResultCallback() {
            @Override
            public void onSuccess() {
                // The flag is set before refreshManagedNetworks, which reads it to decide whether
                // to push networks.
                FonSdkApiImpl.this.provisioned = true;
                refreshManagedNetworks();

                callBack.onSuccess();
            }

            @Override
            public void onFailure(Exception exception) {
                // A failed attempt marks the device as not provisioned, so later refreshes do
                // nothing.
                FonSdkApiImpl.this.provisioned = false;

                callBack.onFailure(exception);
            }

            @Override
            public void onAlreadyProvisioned() {
                // An already provisioned device is handled the same way as a fresh success.
                FonSdkApiImpl.this.provisioned = true;
                refreshManagedNetworks();

                callBack.onAlreadyProvisioned();
            }
        });
    }

    /**
     * Restores the QoE mode after an advanced start: a saved user mode wins; otherwise every
     * profile flagged default is applied in list order, so with several defaults the last one
     * stays. Nothing is applied when there is no provision, no saved mode and no default profile.
     */
    private void applyUserQoeMode() {
        ProvisioningResponse provision = getProvision();
        if ((provision != null) && (this.qoeManager != null)) {
            QoeMode qoeMode = this.preferencesManager.loadQoeUserMode();
            if (qoeMode != null) {
                this.qoeManager.setCurrentQoeMode(qoeMode);
            } else {
                for (QoeProfile profile : provision.getQoeProfiles()) {
                    if (profile.isDefault()) {
                        this.qoeManager.setCurrentQoeMode(QoeModeMapper.transform(profile));
                    }
                }
            }
        }
    }

    /**
     * Runs only once both provisioning and QoE start have succeeded; it is called from both sides,
     * so whichever finishes second pushes the list. The empty list means QoE receives only the
     * networks derived from the provision.
     */
    private void refreshManagedNetworks() {
        if (this.provisioned && this.qoeStarted) {
            setQoeManagedNetworks(new ArrayList<ManagedNetwork>());
        }
    }

    @Override
    public void unprovisionDevice(UnprovisionDeviceResultCallback callBack) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return;
        }

        // The saved user mode is deleted right after the request is sent, without waiting for its
        // result, because the callback is passed on unwrapped.
        this.provisioningApi.unprovisionDevice(callBack);
        this.preferencesManager.deleteQoeUserProfile();
    }

    @Override
    public ProvisioningResponse getProvision() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return null;
        }

        // Delegates to the provisioning client; null here only means the SDK was destroyed.
        return this.provisioningApi.getProvision();
    }

    @Override
    public boolean isManagedNetwork(@Nullable String ssid, @Nullable String bssid) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        // Answered by the provisioning client from the stored provision; either argument may be
        // null.
        return this.provisioningApi.isManagedNetwork(ssid, bssid);
    }

    @Override
    public ManagedNetworkResponse getManagedNetwork(@Nullable String ssid, @Nullable String bssid) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return null;
        }

        return this.provisioningApi.getManagedNetwork(ssid, bssid);
    }

    @Override
    public void createUser(
            @NonNull String phoneNumberE164,
            @NonNull final CreateUserResultCallback callback) {
        // With no live instance this returns without calling the callback.
        if (this.builder == null) {
            return;
        }
        // Accepts an optional plus sign, a first digit 1 to 9 and then 1 to 14 more digits, so 2
        // to 15 digits in all: "+34600111222" passes, "0034600111222" fails on the leading 0 and
        // "+1" fails for having only one digit.
        if (!phoneNumberE164.matches("^\\+?[1-9]\\d{1,14}$")) {
            callback.onFailure(new SimBasedIdentificationException("Number does not match with E164 standard"));
            return;
        }

        FirehoseUtil firehoseUtil = new FirehoseUtil(this.builder.application);
        SimSubscriptionUtil simSubscriptionUtil = new SimSubscriptionUtil(this.builder.application);

        // Operator info comes from the current SIM: the operator name plus the MCC and MNC
        // strings, sent as a one-element list.
        OperatorInfo operatorInfo = new OperatorInfo(
                firehoseUtil.getSimOperatorName(),
                simSubscriptionUtil.getMccString(),
                simSubscriptionUtil.getMncString());

        List<OperatorInfo> operatorInfoList = new ArrayList<>();
        operatorInfoList.add(operatorInfo);

        SimBasedIdentification simBasedIdentification = new SimBasedIdentification(phoneNumberE164, operatorInfoList);
        // The wrapper only forwards success and failure to the caller's callback.
        provisioningApi.createUser(simBasedIdentification, new CreateUserResultCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
    }

    @Override
    public void validateUser(
            @NonNull String phoneNumberE164,
            @NonNull String validationCode,
            @NonNull final ValidateUserResultCallback callback) {
        if (this.builder == null) {
            return;
        }
        // Same phone number rule as createUser; a mismatch fails through the callback without a
        // network call.
        if (!phoneNumberE164.matches("^\\+?[1-9]\\d{1,14}$")) {
            callback.onFailure(new SimBasedIdentificationException("Number does not match with E164 standard"));
            return;
        }

        FirehoseUtil firehoseUtil = new FirehoseUtil(this.builder.application);
        SimSubscriptionUtil simSubscriptionUtil = new SimSubscriptionUtil(this.builder.application);

        OperatorInfo operatorInfo = new OperatorInfo(
                firehoseUtil.getSimOperatorName(),
                simSubscriptionUtil.getMccString(),
                simSubscriptionUtil.getMncString());

        List<OperatorInfo> operatorInfoList = new ArrayList<>();
        operatorInfoList.add(operatorInfo);

        // Same request as createUser with the validation code added as a third argument.
        SimBasedIdentification simBasedIdentification = new SimBasedIdentification(phoneNumberE164, operatorInfoList, validationCode);
        provisioningApi.validateUser(simBasedIdentification, new ValidateUserResultCallback() {
            @Override
            public void onSuccess(SimBasedIdentificationUserCredential simBasedIdentificationUserCredential) {
                // The user credential returned by the provisioning client is passed on unchanged.
                callback.onSuccess(simBasedIdentificationUserCredential);
            }

            @Override
            public void onFailure(Exception exception) {
                callback.onFailure(exception);
            }
        });
    }

    @Override
    @DebugLog
    public void getQoeAdvice(final QoeAdviceResultCallback callback) {
        // Each call starts its own thread, and every callback, including the instantiation
        // failure, runs on that thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (FonSdkApiImpl.this.builder == null) {
                    FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
                    callback.onGetQoeFailure(new FonSdkException("FonSdk needs instantiation"));
                    return;
                }

                // Both checks only report; passing false keeps the location-disabled analytic for
                // startQoeAdvice alone.
                checkWifiEnabled(FonSdkApiImpl.this.builder.application);
                checkGpsEnabled(FonSdkApiImpl.this.builder.application, false);
                reportMissingLocationPermission();

                // Advice needs both the QoeManager and the QoeApi it returns; either missing is
                // reported as "QoE needs instantiation".
                if (FonSdkApiImpl.this.qoeManager != null && FonSdkApiImpl.this.qoeManager.getQoeApi() != null) {
                    QoeAdvice qoeAdvice = null;
                    try {
                        qoeAdvice = FonSdkApiImpl.this.qoeManager.getQoeApi().getQoeAdvise(FonSdkApiImpl.this.builder.application);
                        // A null advice is not passed on as success; the caller gets a "not
                        // available yet" failure instead.
                        if (qoeAdvice == null) {
                            FonLog.printDebug(logClass, TAG, "QoE advice is not available yet");
                            callback.onGetQoeFailure(new FonSdkException("QoE advice is not available yet"));
                            return;
                        }
                    } catch (NotInitializedException e) {
                        // NotInitializedException from the QoE library becomes a FonSdkException,
                        // so callers only handle one failure type.
                        callback.onGetQoeFailure(new FonSdkException("QoE is not initialized"));
                        return;
                    }
                    // Reached only with a non-null advice.
                    callback.onGetQoeSuccess(qoeAdvice);
                } else {
                    FonLog.printError(logClass, TAG, "QoE needs instantiation");
                    callback.onGetQoeFailure(new FonSdkException("QoE needs instantiation"));
                }
            }
        }).start();
    }

    @Override
    public QoeSettings getQoeSettings() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return null;
        }

        // When QoE is not running the result is always a null class with NONE, even if earlier
        // runs set qoeStartedClass and qoeType.
        return !this.qoeStarted ? new QoeSettings(null, TypeQoe.NONE) : new QoeSettings(this.qoeStartedClass, this.qoeType);
    }

    @Override
    @DebugLog
    public synchronized void startQoeAdvice() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return;
        }
        // Set before the already-started check and before the configuration is known, so the
        // configuration callback can replay the start; only stopQoeAdvice clears it.
        this.qoeAdviceRequested = true;

        // qoeStarted only turns true when QoeManager's start callback runs, so a second call made
        // while a start is still pending passes this check.
        if (this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is already started");
            return;
        }

        checkWifiEnabled(this.builder.application);
        // true also saves a "qoe.location.disabled" event when GPS is off and a FirehoseManager
        // exists.
        checkGpsEnabled(this.builder.application, true);
        reportMissingLocationPermission();

        // Fails when the configuration is missing or lacks the apkb, fonSdk or permissions sections.
        if (!startQoeServices()) {
            // Only logged; the pending flag stays set, so a configuration that arrives later
            // retries the start.
            FonLog.printError(logClass, TAG, "processProvisioningConfiguration Failed");
        }
    }

    @Override
    public void stopQoeAdvice() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return;
        }
        // Cleared first so a configuration that arrives later does not start QoE after the caller
        // asked to stop, even if QoE never started.
        this.qoeAdviceRequested = false;

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return;
        }

        if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
            return;
        }

        // Cleared before teardown, so the gated methods reject calls even if the teardown below
        // throws NotInitializedException.
        this.qoeStarted = false;
        try {
            // Managed networks are removed from QoE before the manager is stopped.
            this.qoeManager.removeQoeManagedNetworks();
            this.qoeManager.stop();
        } catch (NotInitializedException e) {
            FonLog.printError(logClass, TAG, "QoE is not initialized");
        }
        FonLog.printDebug(logClass, TAG, "QoE stopped successfully");
    }

    @Override
    public boolean setCurrentQoeMode(QoeMode qoeMode) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        }

        if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
            return false;
        }

        // Saved before it is applied, so the choice is kept even when QoeManager returns false,
        // and applyUserQoeMode restores it after the next advanced start.
        this.preferencesManager.saveQoeUserMode(qoeMode);
        return this.qoeManager.setCurrentQoeMode(qoeMode);
    }

    @Override
    public boolean setDefaultQoeMode() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        }

        if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
            return false;
        }

        ProvisioningResponse provision = getProvision();

        if (provision != null) {
            // Deleting the saved mode makes the next advanced start fall back to the provision's
            // default profile.
            this.preferencesManager.deleteQoeUserProfile();

            // Here the first default profile found is applied and returned; without any default
            // profile the QoeManager's own default mode is used.
            for (QoeProfile qoeProfile : provision.getQoeProfiles()) {
                if (qoeProfile.isDefault()) {
                    return this.qoeManager.setCurrentQoeMode(QoeModeMapper.transform(qoeProfile));
                }
            }

            return this.qoeManager.setDefaultQoeMode();
        } else {
            // No provision: the saved mode has not been deleted and false is returned.
            FonLog.printError(logClass, TAG, "Provision is NULL");
        }

        return false;
    }

    @Override
    public QoeMode getCurrentQoeMode() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return null;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return null;
        }

        if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
            return null;
        }

        // Returns whatever mode the QoeManager currently holds.
        return this.qoeManager.getCurrentQoeMode();
    }

    @Override
    public List<QoeMode> getAvailableQoeModes() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return null;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return null;
        }

        if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
            return null;
        }

        ProvisioningResponse provision = getProvision();
        if (provision == null) {
            FonLog.printError(logClass, TAG, "Provision is NULL");
        } else {
            // One QoeMode per provisioned profile, in provision order; defaults are not marked or
            // filtered.
            List<QoeMode> qoeModes = new ArrayList<>();
            for (QoeProfile qoeProfile : provision.getQoeProfiles()) {
                qoeModes.add(QoeModeMapper.transform(qoeProfile));
            }

            return qoeModes;
        }
        return null;
    }

    @Override
    public boolean setQoeManagedNetworks(List<ManagedNetwork> managedNetworks) {
        // There is no builder check here; after destroy getProvision returns null, so the method
        // logs and returns false.
        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        }

        ProvisioningResponse provision = getProvision();
        if (provision == null) {
            FonLog.printError(logClass, TAG, "Provision is NULL");
        } else {
            // Collects every network the provision manages, so QoE sees them together with the
            // caller's entries.
            List<ManagedNetwork> provisionNetworks = new ArrayList<>();
            List<Anp> anps = provision.getAnps();
            List<Vnp> vnps = provision.getVnps();

            // Access-network entries keep both SSID and BSSID.
            for (Anp anp : anps) {
                provisionNetworks.add(new ManagedNetwork(anp.getSsid(), anp.getBssid()));
            }

            // Virtual network entries contribute captive-portal SSIDs and EAP SSIDs by id only,
            // with a null BSSID, so every access point with that name matches; absent lists are
            // skipped.
            for (Vnp vnp : vnps) {
                List<CaptivePortal> captivePortals = vnp.getCaptivePortals();
                if (captivePortals != null) {
                    for (CaptivePortal captivePortal : captivePortals) {
                        List<Ssid> ssids = captivePortal.getSsids();
                        if (ssids != null) {
                            for (Ssid ssid : ssids) {
                                provisionNetworks.add(new ManagedNetwork(ssid.getId(), null));
                            }
                        }
                    }
                }
                List<EapSsid> eapSsids = vnp.getEapSsids();
                if (eapSsids != null) {
                    for (EapSsid eapSsid : eapSsids) {
                        // Each EAP entry is expected to carry an Ssid object, since its id is read
                        // directly.
                        provisionNetworks.add(new ManagedNetwork(eapSsid.getSsid().getId(), null));
                    }
                }
            }

            // A null list returns false without touching QoE. The caller's list is extended in
            // place: with one caller entry and a provision holding ANP ("Home", BSSID b1) and
            // captive SSID "Cafe", QoE receives [caller entry, Home/b1, Cafe/null].
            if (managedNetworks != null) {
                FonLog.printDebug(logClass, TAG, "Provision Networks: " + provisionNetworks.toString());
                FonLog.printDebug(logClass, TAG, "New managed Networks: " + managedNetworks.toString());
                managedNetworks.addAll(provisionNetworks);

                FonLog.printDebug(logClass, TAG, "All Managed Networks: " + managedNetworks.toString());
                try {
                    // The QoeManager result is returned as is; NotInitializedException leads to
                    // false.
                    return this.qoeManager.setQoeManagedNetworks(managedNetworks);
                } catch (NotInitializedException e) {
                    FonLog.printError(logClass, TAG, "QoE is not initialized");
                }
            }
        }
        return false;
    }

    @Override
    public boolean addToWhitelist(@NonNull final Anp anp) {
        // Wraps the single network in a one-element list so both overloads share the same rules.
        List<Anp> anpList = new ArrayList<>();
        anpList.add(anp);
        return addToWhitelist(anpList);
    }

    @Override
    public boolean addToWhitelist(@Nullable List<Anp> anpList) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        } else if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
            return false;
        } else {
            // A null list is logged and gives false; null entries inside the list are skipped.
            if (anpList != null) {
                for (Anp anp : anpList) {
                    if (anp != null) {

                        try {
                            // The network is whitelisted in QoE first; only on success is the
                            // provisioning side consulted.
                            if (this.qoeManager.setWhitelistedNetwork(new WhitelistedNetwork(anp.getSsid(), anp.getBssid(), anp.getAddedOn()))) {
                                ManagedNetworkResponse response = this.provisioningApi.getManagedNetwork(anp.getSsid(), anp.getBssid());
                                // It is stored as a user network only when provisioning classifies
                                // it as an open or WPA access network or does not manage it; EAP
                                // and captive networks that the server already manages stay only
                                // in the QoE whitelist.
                                if ((response instanceof ManagedNetworkAnpWpa) || (response instanceof ManagedNetworkAnpOpen) || (response instanceof ManagedNetworkNone)) {
                                    this.provisioningApi.addUserAnp(anp);
                                } else {
                                    FonLog.printDebug(logClass, TAG, anp.getSsid() + " is not whitelisted. It is already a server network provisioned.");
                                }
                            } else {
                                // A refused entry ends the loop at once: earlier entries stay
                                // whitelisted and stored, later ones are not tried, and managed
                                // networks are not refreshed.
                                return false;
                            }
                        } catch (NotInitializedException e) {
                            // Only this entry is skipped; the loop goes on with the next one.
                            FonLog.printError(logClass, TAG, "QoE is not initialized");
                        }
                    }
                }

                // Rebuilds the QoE managed list from the current provision after the whitelist
                // changes.
                setQoeManagedNetworks(new ArrayList<ManagedNetwork>());
                // true even when every entry was null or raised NotInitializedException.
                return true;
            } else {
                FonLog.printError(logClass, TAG, "List of networks is NULL");
            }
        }
        return false;
    }

    @Override
    public boolean updateWhitelist(Anp anp) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        } else if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
            return false;
        } else {
            if (this.provisioningApi == null) {
                FonLog.printError(logClass, TAG, "Provision is NULL");
            } else {
                try {
                    // The anp must be non-null; its BSSID selects the whitelist entry that the new
                    // SSID, BSSID and date replace.
                    boolean ret = this.qoeManager.updateWhitelistedNetwork(anp.getBssid(), new WhitelistedNetwork(anp.getSsid(), anp.getBssid(), anp.getAddedOn()));
                    if (ret) {
                        ManagedNetworkResponse response = this.provisioningApi.getManagedNetwork(anp.getSsid(), anp.getBssid());
                        // The stored user network is updated only for the same classes
                        // addToWhitelist stores; the managed list is refreshed after any
                        // successful QoE update.
                        if ((response instanceof ManagedNetworkAnpWpa) || (response instanceof ManagedNetworkAnpOpen) || (response instanceof ManagedNetworkNone)) {
                            this.provisioningApi.updateUserAnp(anp);
                        }
                        setQoeManagedNetworks(new ArrayList<ManagedNetwork>());
                    } else {
                        // A false result means no whitelist entry has this BSSID; nothing else
                        // changes.
                        FonLog.printDebug(logClass, TAG, "Cannot be update. BSSID [" + anp.getBssid() + "] is not found");
                    }
                    // The QoeManager result is returned even when the provisioning update was
                    // skipped.
                    return ret;
                } catch (NotInitializedException e) {
                    FonLog.printError(logClass, TAG, "QoE is not initialized");
                }
            }
        }
        return false;
    }

    @Override
    public List<WhitelistedNetwork> getWhitelist() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return null;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return null;
        } else if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
            return null;
        } else {
            try {
                return this.qoeManager.getWhitelist();
            } catch (NotInitializedException e) {
                FonLog.printError(logClass, TAG, "QoE is not initialized");
            }
        }
        return null;
    }

    @Override
    public boolean deleteWhitelist(@Nullable String ssid, @Nullable String bssid) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        }

        // Unlike addToWhitelist, deleting does not require QoE to be started.
        if (this.provisioningApi == null) {
            FonLog.printError(logClass, TAG, "Provision is NULL");
            return false;
        }
        boolean ret = false;
        try {
            // How the network is removed depends on how provisioning classifies it.
            ManagedNetworkResponse response = this.provisioningApi.getManagedNetwork(ssid, bssid);
            if ((response instanceof ManagedNetworkEap) || (response instanceof ManagedNetworkCaptive)) {
                // Server-managed EAP and captive networks are only removed from the QoE whitelist,
                // and that result is returned.
                ret = this.qoeManager.deleteWhitelistedNetwork(ssid, bssid);
            } else if (((response instanceof ManagedNetworkAnpOpen) || (response instanceof ManagedNetworkAnpWpa)) && (bssid != null)) {
                // Open or WPA access networks need a BSSID; the result comes from removing the
                // stored user network, and the QoE removal result is not used. Any other
                // classification, including an unmanaged network or a null response, removes
                // nothing and returns false.
                ret = this.provisioningApi.removeUserAnpByBssid(bssid);
                this.qoeManager.deleteWhitelistedNetwork(ssid, bssid);
            }
        } catch (NotInitializedException e) {
            FonLog.printError(logClass, TAG, "QoE is not initialized");
        }

        return ret;
    }

    @Override
    public boolean clearWhitelist() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        }

        if (this.provisioningApi == null) {
            FonLog.printError(logClass, TAG, "Provision is NULL");
            return false;
        }

        // Stored user networks are removed before the QoE whitelist is cleared, and stay removed
        // even if the QoE call throws.
        this.provisioningApi.removeUserAnp();

        try {
            return this.qoeManager.deleteWhitelist();
        } catch (NotInitializedException e) {
            FonLog.printError(logClass, TAG, "QoE is not initialized");
        }
        return false;
    }

    @Override
    public boolean addToBlacklist(String ssid, String bssid) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        } else if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
            return false;
        } else {
            try {
                // Returns the QoeManager result; a NotInitializedException gives false.
                return this.qoeManager.setBlacklistedNetwork(ssid, bssid);
            } catch (NotInitializedException e) {
                FonLog.printError(logClass, TAG, "QoE is not initialized");
            }
        }
        return false;
    }

    @Override
    public List<BlacklistedNetwork> getBlacklist() {
        // Unlike getWhitelist, every failure case returns this empty list rather than null.
        List<BlacklistedNetwork> blacklistedNetworks = new ArrayList<>();
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
        } else if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
        } else if (!this.qoeStarted) {
            FonLog.printError(logClass, TAG, "QoE is not started");
        } else {
            try {
                return this.qoeManager.getBlacklist();
            } catch (NotInitializedException e) {
                FonLog.printError(logClass, TAG, "QoE is not initialized");
            }
        }
        return blacklistedNetworks;
    }

    @Override
    public boolean deleteBlacklistedNetwork(String ssid, String bssid) {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        }

        try {
            // Like clearBlacklist, this works without a started QoE; only a
            // NotInitializedException from QoeManager turns into false.
            return this.qoeManager.deleteBlacklistedNetwork(ssid, bssid);
        } catch (NotInitializedException e) {
            FonLog.printError(logClass, TAG, "QoE is not initialized");
        }
        return false;
    }

    @Override
    public boolean clearBlacklist() {
        if (this.builder == null) {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
            return false;
        }

        if (this.qoeManager == null) {
            FonLog.printError(logClass, TAG, "QoE needs instantiation");
            return false;
        }

        try {
            return this.qoeManager.deleteBlacklist();
        } catch (NotInitializedException e) {
            FonLog.printError(logClass, TAG, "QoE is not initialized");
        }
        return false;
    }

    @Override
    public void destroy() {
        // Calling destroy twice only logs the second time.
        if (this.builder != null) {
            if (this.provisioningApi != null) {
                // The provisioning, WISPr and firehose clients are each destroyed only if they
                // were created.
                this.provisioningApi.destroy();
            }

            if (this.wisprApi != null) {
                this.wisprApi.destroy();
            }

            if (this.firehoseManager != null) {
                this.firehoseManager.destroy();
            }

            // Clearing builder makes most methods of this object fail their guards, and clearing
            // the singleton lets the next build() construct a new instance.
            this.builder = null;
            FonSdkApiImpl.clearInstance();
        } else {
            FonLog.printError(logClass, TAG, "FonSdk needs instantiation");
        }
    }

    /**
     * qoeManager is set in the constructor and not cleared by destroy, so this still returns its
     * QoeApi afterwards.
     */
    public QoeApi getQoeApi() {
        return this.qoeManager.getQoeApi();
    }

    /**
     * Null until a configuration with the required fields arrives.
     */
    public FirehoseManager getFirehoseManager() {
        return this.firehoseManager;
    }

    @Nullable
    public Application getApplicationContext() {
        // Null after destroy().
        return (this.builder != null) ? this.builder.application : null;
    }

    @DebugLog
    private boolean startQoeServices() {
        // Reads the configuration stored by the download callback; before it arrives this returns
        // false.
        if (this.configuration != null) {
            // apkb, fonSdk and permissions must all be present; otherwise QoE, analytics and
            // performance are not started.
            final Configuration.Apkb apkb = this.configuration.getApkb();
            final Configuration.FonSdk fonSdk = this.configuration.getFonSdk();
            final Configuration.Permissions permissions = this.configuration.getPermissions();

            if ((apkb != null) && (fonSdk != null) && (permissions != null)) {
                // Built mostly from the apkb section, with the internet-check URL taken from the
                // fonSdk section.
                Initialization initialization = new Initialization(
                        this.builder.application,
                        apkb.getCognitoPoolId(),
                        apkb.getS3ConfigBucket(),
                        apkb.getScanningPath(),
                        apkb.getPerformancePath(),
                        fonSdk.getCheckInternetUrl(),
                        apkb.getApiUrl(),
                        apkb.getApiClientId(),
                        apkb.getApiClientSecret(),
                        apkb.getApiUsername(),
                        apkb.getApiPassword()
                );
                // The qoe permission flag is passed on; QoeManager decides whether the basic or
                // advanced callback runs.
                this.qoeManager.start(initialization, permissions.isQoe(), new QoeManager.QoeStartResultManager() {
                    @Override
                    public void onAdvancedQoeStarted(Class advancedClass) {
                        // qoeStarted must be true before refreshManagedNetworks, which checks it;
                        // then the saved or default mode is applied before networks are pushed.
                        FonSdkApiImpl.this.qoeStarted = true;
                        FonSdkApiImpl.this.qoeStartedClass = advancedClass;
                        FonSdkApiImpl.this.qoeType = TypeQoe.ADVANCED;

                        FonSdkApiImpl.this.applyUserQoeMode();
                        FonSdkApiImpl.this.refreshManagedNetworks();
                    }

                    @Override
                    public void onBasicQoeStarted(Class basicClass) {
                        // The basic path applies no QoE mode, only the managed networks.
                        FonSdkApiImpl.this.qoeStarted = true;
                        FonSdkApiImpl.this.qoeStartedClass = basicClass;
                        FonSdkApiImpl.this.qoeType = TypeQoe.BASIC;

                        FonSdkApiImpl.this.refreshManagedNetworks();
                        // Analytics and performance are started only on this basic path, each with
                        // its own permission flag; the performance setup uses the performance path
                        // and one hour.
                        com.torsarix.apkb.performance_api.models.Initialization performanceInitialization = new com.torsarix.apkb.performance_api.models.Initialization(
                                FonSdkApiImpl.this.builder.application,
                                apkb.getCognitoPoolId(),
                                apkb.getS3ConfigBucket(),
                                apkb.getPerformancePath(),
                                fonSdk.getCheckInternetUrl(),
                                ONE_HOUR_MILLIS
                        );
                        // The analytics setup uses the scanning path, one hour and Long.MAX_VALUE.
                        com.torsarix.apkb.analytics_api.models.Initialization analyticsInitialization = new com.torsarix.apkb.analytics_api.models.Initialization(
                                FonSdkApiImpl.this.builder.application,
                                apkb.getCognitoPoolId(),
                                apkb.getS3ConfigBucket(),
                                apkb.getScanningPath(),
                                fonSdk.getCheckInternetUrl(),
                                ONE_HOUR_MILLIS,
                                Long.MAX_VALUE
                        );
                        FonSdkApiImpl.this.analyticsManager.start(analyticsInitialization, permissions.isAnalytics());
                        FonSdkApiImpl.this.performanceManager.start(performanceInitialization, permissions.isPerformance());
                    }
                });
                // true means the start was requested, not that QoE is running; qoeStarted changes
                // only in the callbacks above.
                return true;
            }
        }

        // Reached when the configuration or any of its three sections is missing.
        FonLog.printError(logClass, TAG, "Not possible to start Performance and Analytics libraries");
        return false;
    }

    private void reportMissingLocationPermission() {
        // The context is read through the singleton rather than this object; the
        // missing-permission event needs a FirehoseManager.
        if (!PermissionChecker.isLocationPermissionGranted(getInstance().getApplicationContext())) {
            if (this.firehoseManager != null) {
                firehoseManager.saveData(firehoseManager.createFirehoseAnalytic("qoe.location.missing", null, null, null));
            }
        }
    }

    private void checkWifiEnabled(@NonNull Application application) {
        final WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        // A null WifiManager skips the check; a disabled Wi-Fi is only reported, never treated as
        // an error by the caller.
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            FonLog.printError(logClass, TAG, "WiFi disabled. Please checks WiFi interface");
            // Reads builder directly, so callers must have checked that builder is non-null first.
            if (this.builder.fonSdkRuntimeStateListener != null) {
                this.builder.fonSdkRuntimeStateListener.onException(new WifiException("WiFi disabled. Please checks WiFi interface"));
            }
        }
    }

    private void checkGpsEnabled(@NonNull Application application, boolean reportWhenDisabled) {
        final LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // Same pattern as the Wi-Fi check, but for the GPS provider.
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            FonLog.printError(logClass, TAG, "GPS disabled. Please checks GPS interface");
            if (this.builder.fonSdkRuntimeStateListener != null) {
                this.builder.fonSdkRuntimeStateListener.onException(new GpsException("GPS disabled. Please checks GPS interface"));
            }

            // Only startQoeAdvice passes true, so the disabled-location event is recorded when QoE
            // is being started, not when advice is read.
            if (reportWhenDisabled) {
                if (this.firehoseManager != null) {
                    firehoseManager.saveData(firehoseManager.createFirehoseAnalytic("qoe.location.disabled", null, null, null));
                }
            }
        }
    }

    /**
     * Collects the settings for the single instance; the three constructor arguments are required
     * and validated by the FonSdkApiImpl constructor, the rest are optional.
     */
    public static class Builder {

        private final Application application;
        private final AuthorizationCredentials authorizationCredentials;
        private final UserCredential userCredential;
        /**
         * Receives Wi-Fi and GPS warnings; without it those warnings only go to the log.
         */
        private FonSdkRuntimeStateListener fonSdkRuntimeStateListener;
        private boolean isLogEnabled;
        /**
         * Used only when enableLogListener(true) is set; otherwise the tag is ignored.
         */
        private String logTagName;
        /**
         * Passed to QoeManager in the constructor; analyticsClass and performanceClass go to their
         * own managers the same way.
         */
        private Class qoeClass;
        private Class performanceClass;
        private Class analyticsClass;

        public Builder(@NonNull Application application,
                       @NonNull AuthorizationCredentials authorizationCredentials,
                       @NonNull UserCredential userCredential) {
            this.application = application;
            this.authorizationCredentials = authorizationCredentials;
            this.userCredential = userCredential;
        }

        public Builder addRuntimeStateListener(FonSdkRuntimeStateListener fonSdkRuntimeStateListener) {
            this.fonSdkRuntimeStateListener = fonSdkRuntimeStateListener;
            return this;
        }

        public Builder enableLogListener(boolean enable) {
            this.isLogEnabled = enable;
            return this;
        }

        public Builder logTagName(String tagName) {
            this.logTagName = tagName;
            return this;
        }

        public Builder qoeClassName(Class qoeClass) {
            this.qoeClass = qoeClass;
            return this;
        }

        public Builder performanceClassName(Class performanceClass) {
            this.performanceClass = performanceClass;
            return this;
        }

        public Builder analyticsClassName(Class analyticsClass) {
            this.analyticsClass = analyticsClass;
            return this;
        }

        /**
         * Returns the existing instance when one is already live, ignoring this builder's
         * settings.
         */
        public FonSdkApiImpl build() {
            return FonSdkApiImpl.createInstance(this);
        }
    }
}
