/*
 * Provides a single process-wide entry point that validates app and user credentials, creates the
 * connectivity, provisioning and core SDK objects, and requests a remote configuration whose
 * outcome is reported through the instantiation callback. start() depends on that configuration.
 * It marks the instance started, begins device provisioning and QoE advice, may build a WPA
 * manager, and registers listeners, broadcast subscribers and a periodic session job with the
 * connectivity layer. stop() undoes that registration and reports a STOPPED state. reset() also
 * wipes stored state and clears the singleton, so the next Builder.build() creates a new instance.
 * Public methods lock the instance and fall back to a default result, with a log line, when the
 * instance has been reset or, for whitelist and blacklist calls, when it is not started.
 */
package com.torsarix.sdkconnect.api;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeMode;
import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;
import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.exceptions.WifiNotConnectedException;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.util.log.FonLogManager;
import com.torsarix.connectivity.android.wifi.api.WifiTools;
import com.torsarix.connectivitysdk.api.ConnectivityApi;
import com.torsarix.connectivitysdk.api.ConnectivityApiImpl;
import com.torsarix.connectivitysdk.listener.FonSdkListener;
import com.torsarix.connectivitysdk.listener.NetworkConnectivitySdkListener;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.provisioningsdk.api.ProvisioningApiImpl;
import com.torsarix.provisioningsdk.callback.ConfigurationResultCallback;
import com.torsarix.provisioningsdk.callback.CreateUserResultCallback;
import com.torsarix.provisioningsdk.callback.ValidateUserResultCallback;
import com.torsarix.provisioningsdk.exception.ProvisioningException;
import com.torsarix.provisioningsdk.exception.SimBasedIdentificationException;
import com.torsarix.provisioningsdk.model.Anp;
import com.torsarix.provisioningsdk.model.Configuration;
import com.torsarix.sdk.api.FonSdkApi;
import com.torsarix.sdk.api.FonSdkApiImpl;
import com.torsarix.sdk.listener.fonsdk.FonSdkRuntimeStateListener;
import com.torsarix.sdk.manager.PermissionChecker;
import com.torsarix.sdk.manager.firehose.FirehoseManager;
import com.torsarix.sdk.util.Check;
import com.torsarix.sdk.util.FirehoseUtil;
import com.torsarix.sdkconnect.callback.InstantiationResultCallback;
import com.torsarix.sdkconnect.core.Orchestrator;
import com.torsarix.sdkconnect.core.StateMachine;
import com.torsarix.sdkconnect.exception.FonSdkConnectException;
import com.torsarix.sdkconnect.exception.FonSdkConnectRuntimeException;
import com.torsarix.sdkconnect.exception.GpsException;
import com.torsarix.sdkconnect.exception.WifiException;
import com.torsarix.sdkconnect.job.WifiSessionJobService;
import com.torsarix.sdkconnect.listener.connectivity.ConnectivitySdkConnectionClientListenerImpl;
import com.torsarix.sdkconnect.listener.fonsdk.FonSdkClientListenerImpl;
import com.torsarix.sdkconnect.listener.fonsdkconnect.FonSdkConnectRuntimeStateListener;
import com.torsarix.sdkconnect.listener.fonsdkconnect.FonSdkConnectStateChangeListener;
import com.torsarix.sdkconnect.listener.log.FonLogImpl;
import com.torsarix.sdkconnect.listener.networkconnectivity.NetworkConnectivitySdkClientListenerImp;
import com.torsarix.sdkconnect.listener.provisioning.ProvisionDeviceResultClientListener;
import com.torsarix.sdkconnect.listener.provisioning.ProvisioningResultListener;
import com.torsarix.sdkconnect.listener.wispr.WisprApiListenerImpl;
import com.torsarix.sdkconnect.manager.BroadcastManager;
import com.torsarix.sdkconnect.manager.JobServiceManager;
import com.torsarix.sdkconnect.manager.QoeAdviceReceiverManager;
import com.torsarix.sdkconnect.manager.SharedPreferencesManager;
import com.torsarix.sdkconnect.manager.SubscriberSdkConnectManager;
import com.torsarix.sdkconnect.manager.WpaManager;
import com.torsarix.sdkconnect.manager.session.AnalyticConnectionPreferencesManager;
import com.torsarix.sdkconnect.manager.session.AnalyticConnectionSession;
import com.torsarix.sdkconnect.manager.session.AnalyticConnectionSessionImpl;
import com.torsarix.sdkconnect.model.ConnectionSession;
import com.torsarix.sdkconnect.model.StateChange;
import com.torsarix.sdkconnect.model.StateChangeReason;
import com.torsarix.sdkconnect.model.TransactionState;
import com.torsarix.sdkconnect.model.UserCredential;
import com.torsarix.sdkconnect.model.WifiSession;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.sdkconnect.model.mapper.AuthorizationCredentialMapper;
import com.torsarix.sdkconnect.model.mapper.UserCredentialMapper;
import com.torsarix.sdkconnect.subscriber.NetworkStateSubscriber;
import com.torsarix.sdkconnect.subscriber.WifiSupplicantStateChangeSubscriber;
import com.torsarix.sdkconnect.util.api.QoeUtils;
import com.torsarix.wpasdk.model.AuthorizationCredential;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fields are filled in two phases. The constructor creates what the builder alone allows. start()
 * creates the network and SDK listeners, the WPA manager, the state machine and the orchestrator.
 * Getters for those second-phase objects return null until start() has run at least once.
 */
public class FonSdkConnectApiImpl implements FonSdkConnectApi {

    /**
     * Class and tag passed to every FonLog call in this class.
     */
    private static final Class logClass = FonSdkConnectApiImpl.class;
    private static final String logTag = "FonSdkConnectApi";
    /**
     * Returns the manager created at the end of the constructor. stop() sends its STOP transaction
     * broadcast through it, so it is non-null on any constructed instance.
     */
    public BroadcastManager getmBroadcastManager() {
        return mBroadcastManager;
    }

    /**
     * Volatile so the unlocked first check in getOrCreateInstance sees a fully constructed object.
     * resetState() sets it back to null.
     */
    private static volatile FonSdkConnectApiImpl sInstance;
    /**
     * Becomes true only when start() finds a configuration. stop() and resetState() set it back to
     * false. It gates whitelist and blacklist calls and the network registration that follows
     * provisioning.
     */
    private boolean mStarted;
    /**
     * Non-null from construction until reset(). Every public method treats null as "needs
     * instantiation".
     */
    private Builder mBuilder;
    private FonSdkConnectStateChangeListener mFonSdkConnectStateChangeListener;
    private ConnectivityApi mConnectivityApi;
    /**
     * Assigned only by the configuration success callback, and only when the FonSdk section is
     * present, so a non-null value guarantees getFonSdk() is non-null.
     */
    private Configuration mConfiguration;
    private FonSdkApi mFonSdkApi;
    private ProvisioningApi mProvisioningApi;
    /**
     * Created by configureWpa() only when WPA or open access is permitted and a Wpa section
     * exists. Otherwise it stays null and is passed as null to the connectivity registration and
     * the supplicant subscriber.
     */
    private WpaManager mWpaManager;
    private FonSdkListener mFonSdkListener;
    /**
     * Created on each start(). stop(), deleteWhitelist() and clearWhitelist() null-check it
     * because they may run before any start().
     */
    private NetworkConnectivitySdkListener mNetworkListener;
    /**
     * Created together with the WPA manager, so it is null whenever WPA was not configured. stop()
     * ends it when present.
     */
    private AnalyticConnectionSession mAnalyticConnectionSession;
    private AnalyticConnectionPreferencesManager mPreferencesManager;
    /**
     * Null until the configuration arrives. Every analytic write checks it first and is silently
     * skipped while it is null.
     */
    private FirehoseManager mFirehoseManager;
    private FirebaseJobDispatcher mJobDispatcher;
    private NetworkStateSubscriber mNetworkStateSubscriber;
    private WifiSupplicantStateChangeSubscriber mWifiSupplicantSubscriber;
    private JobServiceManager mJobServiceManager;
    private QoeAdviceReceiverManager mQoeAdviceReceiverManager;
    private SubscriberSdkConnectManager mSubscriberManager;
    private FonSdkRuntimeStateListener mRuntimeStateListener;
    private BroadcastManager mBroadcastManager;

    /**
     * The state machine and orchestrator are created on the first start() and then kept. A stop()
     * followed by start() reuses them. reset() unregisters the orchestrator as a broadcast
     * receiver.
     */
    private StateMachine mStateMachine;

    private Orchestrator mOrchestrator;

    /**
     * Builds an instance whose mBuilder stays null, so such an instance answers every public call
     * as not instantiated.
     */
    private FonSdkConnectApiImpl() {
        if (sInstance != null) {
            throw new FonSdkConnectRuntimeException(
                    "Use Builder.build() method to get the single instance of this class.");
        }
    }

    /**
     * Logging is set up before validation so that messages from the checks and from startup go to
     * the chosen listener. Application, all six authorization fields, the username, password, Hsp
     * and the callback are required. Listeners, logging and class names are optional.
     */
    @DebugLog
    private FonSdkConnectApiImpl(Builder builder) {
        if (sInstance != null) {
            throw new FonSdkConnectRuntimeException(
                    "Use Builder.build() method to get the single instance of this class.");
        }

        FonLogManager.initialize(true);
        // When logging is enabled, a null logTagName selects the listener's default tag. When
        // logging is disabled, no listener is set at all.
        if (builder.isLogEnabled) {
            if (builder.logTagName != null) {
                FonLog.setListener(new FonLogImpl(builder.logTagName));
            } else {
                FonLog.setListener(new FonLogImpl());
            }
        }

        // Each Check call is given the label of the value it guards, so a missing field is named
        // in its report.
        Check.requireNonNull(builder.application, "Application");
        Check.requireNonNull(builder.authorizationCredential,
                "Authorization Credential");
        Check.requireNotEmpty(builder.authorizationCredential.getProvisioningClientId(),
                "Provisioning Client Id");
        Check.requireNotEmpty(builder.authorizationCredential.getProvisioningClientSecret(),
                "Provisioning Client Secret");
        Check.requireNotEmpty(builder.authorizationCredential.getProvisioningUrl(),
                "Provisioning Url");
        Check.requireNotEmpty(builder.authorizationCredential.getConfigurationClientId(),
                "Configuration Client Id");
        Check.requireNotEmpty(builder.authorizationCredential.getConfigurationClientSecret(),
                "Configuration Client Secret");
        Check.requireNotEmpty(builder.authorizationCredential.getConfigurationUrl(),
                "Configuration Url");
        Check.requireNonNull(builder.userCredential, "User Credential");
        Check.requireNotEmpty(builder.userCredential.getUsername(), "Username");
        Check.requireNotEmpty(builder.userCredential.getPassword(), "Password");
        Check.requireNotEmpty(builder.userCredential.getHsp(), "Hsp");
        Check.requireNonNull(builder.instantiationResultCallback,
                "Instantiation Callback");

        // This must be assigned before checkWifiEnabled and checkGpsEnabled run, because both read
        // mBuilder.fonSdkConnectRuntimeStateListener and would dereference a null builder
        // otherwise.
        this.mBuilder = builder;

        // Used here only to add device manufacturer, model and platform version to the startup log
        // line.
        final FirehoseUtil firehoseUtil = new FirehoseUtil(mBuilder.application);
        FonLog.printInform(logClass, logTag, String.format(
                "Initializing Fon Sdk Connect, version %s on device %s %s [%s]",
                "4.1.4", firehoseUtil.getDeviceManufacturer(),
                firehoseUtil.getDeviceModel(),
                firehoseUtil.getDevicePlatformVersion()));

        // These checks only log and notify the runtime listener. Construction continues with Wi-Fi
        // or GPS off. The false flag skips analytics, because no FirehoseManager exists yet.
        checkWifiEnabled(builder.application, false);
        checkGpsEnabled(builder.application, false);

        // The connectivity API is a shared singleton obtained here. The core SDK API receives the
        // mapped credentials plus the optional class names, which are null when the builder never
        // set them.
        mConnectivityApi = ConnectivityApiImpl.getInstanceConnectivity();
        mFonSdkApi = new FonSdkApiImpl.Builder(mBuilder.application, AuthorizationCredentialMapper
                .transform(mBuilder.authorizationCredential), UserCredentialMapper
                .transform(mBuilder.userCredential)).qoeClassName(mBuilder.qoeClass)
                .analyticsClassName(mBuilder.analyticsClass)
                .performanceClassName(mBuilder.performanceClass).build();
        // The provisioning API receives the raw credential strings rather than the mapped model
        // objects used for the core SDK API.
        mProvisioningApi = ProvisioningApiImpl.getInstance(
                new ProvisioningApiImpl.Builder(mBuilder.application,
                        builder.authorizationCredential.getProvisioningClientId(),
                        builder.authorizationCredential.getProvisioningClientSecret(),
                        builder.authorizationCredential.getProvisioningUrl(),
                        builder.authorizationCredential.getConfigurationClientId(),
                        builder.authorizationCredential.getConfigurationClientSecret(),
                        builder.authorizationCredential.getConfigurationUrl(),
                        builder.userCredential.getUsername(), builder.userCredential.getPassword(),
                        builder.userCredential.getHsp()));
        mPreferencesManager = new AnalyticConnectionPreferencesManager(mBuilder.application);
        // JobServiceManager wraps a Firebase dispatcher with the Google Play driver. start()
        // schedules the session job through it and stop() cancels it.
        FirebaseJobDispatcher jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(mBuilder.application));
        mJobServiceManager = new JobServiceManager(jobDispatcher);

        // The listener is optional. When it is absent, the provisioning listener and stop()
        // receive null and no state changes are reported.
        if (mBuilder.fonSdkConnectStateChangeListener != null) {
            mFonSdkConnectStateChangeListener = builder.fonSdkConnectStateChangeListener;
        }

        // The request is asynchronous, so the constructor can return before any outcome. Success
        // requires a non-null configuration with a FonSdk section: the configuration is stored,
        // the FirehoseManager is created and onFinishSuccess runs. A null configuration or a
        // missing section reports failure with a wrapped IllegalStateException. A transport
        // failure is wrapped and reported as is.
        mProvisioningApi.getConfiguration(new ConfigurationResultCallback() {
            @Override
            public void onSuccess(Configuration configuration) {
                if (configuration != null) {
                    Configuration.FonSdk fonSdkConfiguration = configuration.getFonSdk();
                    if (fonSdkConfiguration != null) {
                        // set the configuration obtained
                        FonSdkConnectApiImpl.this.mConfiguration = configuration;
                        // create firehose manager
                        mFirehoseManager = FirehoseManager.getInstance(
                                FonSdkConnectApiImpl.this.mBuilder.application,
                                FonSdkConnectApiImpl.this.mProvisioningApi,
                                fonSdkConfiguration.getKinesisStreamName(),
                                fonSdkConfiguration.getCognitoPoolId(),
                                UserCredentialMapper.transform(FonSdkConnectApiImpl.this.mBuilder.userCredential));

                        builder.instantiationResultCallback.onFinishSuccess();
                        return;
                    }
                }
                builder.instantiationResultCallback.onFinishFailure(new FonSdkConnectException(
                        new IllegalStateException("Configuration without FonSdk section")));
            }

            @Override
            public void onFailure(Exception exception) {
                builder.instantiationResultCallback.onFinishFailure(new FonSdkConnectException(exception));
            }
        });

        // These are created after the configuration request is issued, whatever its outcome.
        mQoeAdviceReceiverManager = new QoeAdviceReceiverManager();
        mNetworkStateSubscriber = new NetworkStateSubscriber();
        mBroadcastManager = new BroadcastManager(mBuilder.application);
    }

    /**
     * Returns null before the first build() and again after reset().
     */
    public static FonSdkConnectApiImpl getInstance() {
        return sInstance;
    }

    /**
     * Uses double-checked locking on the class. When an instance already exists, the given builder
     * is ignored. Its values and its instantiation callback are never used, and the existing
     * instance is returned.
     */
    private static FonSdkConnectApiImpl getOrCreateInstance(Builder builder) {
        if (sInstance == null) {
            synchronized (FonSdkConnectApiImpl.class) {
                if (sInstance == null) {
                    sInstance = new FonSdkConnectApiImpl(builder);
                }
            }
        }

        return sInstance;
    }

    /**
     * Each call rechecks Wi-Fi and GPS and may log the missing-location analytic, even when
     * already started. If no configuration has arrived yet, only an error is logged and mStarted
     * stays false, so a later call can retry.
     */
    @DebugLog
    @Override
    public synchronized void start(@NonNull final ProvisioningResultListener provisioningResultListener) {
        Check.requireNonNull(provisioningResultListener, "provisioningResultListener");

        if (mBuilder != null) {
            checkWifiEnabled(mBuilder.application, false);
            checkGpsEnabled(mBuilder.application, false);
            // Writes an analytic only when location permission is missing and the FirehoseManager
            // already exists.
            sendLocationAnalytic("qoe.location.missing");
            if (!mStarted) {
                if (mConfiguration != null) {
                    mStarted = true;
                    // Non-null here because mConfiguration is only ever set when its FonSdk
                    // section exists. The check-internet URL goes to the network listener and the
                    // core SDK listener.
                    Configuration.FonSdk fonSdkConfiguration = mConfiguration.getFonSdk();
                    String checkInternetUrl = fonSdkConfiguration.getCheckInternetUrl();
                    // set WiFi status stopped by default
                    StateMachine.setWifiStatus(WifiStatus.STOPPED);
                    // Wraps the caller's listener. It receives the application and the optional
                    // state change listener, which may be null.
                    ProvisionDeviceResultClientListener provisionDeviceResultClientListener = new ProvisionDeviceResultClientListener(mBuilder.application, new ProvisioningResultListener() {
                        // Network state changes are registered only after provisioning succeeds,
                        // and only if no stop() or reset() came while it was under way. On
                        // failure the caller's listener is told and nothing is registered.
                        @Override
                        public void onSuccess() {
                            // Locks the outer instance, the same monitor used by stop() and
                            // reset(), so checking mStarted and registering cannot interleave with
                            // a concurrent stop().
                            synchronized (FonSdkConnectApiImpl.this) {
                                if (mStarted) {
                                    mConnectivityApi.registerNetworkStateChange(mBuilder.application);
                                }
                            }
                            // The caller is told of success even when registration was skipped
                            // because stop() ran first.
                            provisioningResultListener.onSuccess();
                        }

                        @Override
                        public void onFailure(ProvisioningException provisioningException) {
                            provisioningResultListener.onFailure(provisioningException);
                        }
                    }, mFonSdkConnectStateChangeListener);

                    // start to check provisioning status
                    mFonSdkApi.provisionDevice(provisionDeviceResultClientListener);
                    // start qoe advice
                    mFonSdkApi.startQoeAdvice();
                    // A new network listener is built on every start. It receives the user
                    // credential, the provisioning API and the check-internet URL.
                    mNetworkListener = new NetworkConnectivitySdkClientListenerImp(mBuilder.application, mBuilder.userCredential, mProvisioningApi, checkInternetUrl);
                    WisprApiListenerImpl wisprApiListenerImpl = new WisprApiListenerImpl(mFonSdkApi);
                    // This must run before the connectivity registration and before the supplicant
                    // subscriber is created, because both take mWpaManager, which this call may
                    // create. If it does not create one, both receive null.
                    configureWpa();
                    mFonSdkListener = new FonSdkClientListenerImpl(mFonSdkApi, checkInternetUrl);

                    // Only created when absent, so state kept by the state machine survives stop()
                    // and a later start().
                    if(getStateMachine() == null){
                        mStateMachine = new StateMachine(mBuilder.application, mBuilder.fonSdkConnectStateChangeListener, mProvisioningApi);
                    }

                    if(mOrchestrator == null){
                        mOrchestrator = new Orchestrator();
                    }

                    //start broadcasts subscribers
                    mSubscriberManager = new SubscriberSdkConnectManager(mBuilder.application, mOrchestrator);
                    // A fresh subscriber manager is built on each start(). stop() removes its
                    // subscribers.
                    mSubscriberManager.createSubscribers();

                    // register with the connectivity SDK
                    mConnectivityApi.register(mBuilder.application, mFonSdkApi, wisprApiListenerImpl,
                            mProvisioningApi, mWpaManager, mFonSdkListener, mNetworkListener,
                            new ConnectivitySdkConnectionClientListenerImpl(mOrchestrator));

                    // subscribe to receive qoe advice broadcasts of wifi networks
                    mQoeAdviceReceiverManager.registerQoeBroadcast(mBuilder.application);
                    // subscribe to receive wifi network changes
                    mNetworkListener.addNetworkStateSubscriber(mNetworkStateSubscriber);
                    // subscribe to receive wifi supplicant state changes
                    mWifiSupplicantSubscriber = new WifiSupplicantStateChangeSubscriber(mBuilder.application,
                            mProvisioningApi, mWpaManager);
                    mNetworkListener.addWifiSupplicantStateChangeSubscriber(
                            mWifiSupplicantSubscriber);
                    // Uses the same tag that stop() cancels. A different tag here would leave the
                    // job running after stop().
                    mJobServiceManager.startJob(WifiSessionJobService.class,
                            "CURRENT_SESSION_JOB",
                            17);
                } else {
                    // The "(2)" suffix tells this case, instantiated but no configuration yet,
                    // apart from the null-builder message below.
                    FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation (2)");
                }
            }
        } else {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        }
    }

    /**
     * Works even if start() never ran, because every start-time object is null-checked, apart from
     * the broadcast manager, which the constructor always creates. Configured networks are removed
     * while the network listener is still in place. mStarted is cleared before any unregistration
     * so a late provisioning success will not register network state changes.
     */
    @Override
    public synchronized void stop() {
        if (mBuilder != null) {
            SharedPreferencesManager sharedPrefManager = new SharedPreferencesManager(
                    mBuilder.application);
            if (mAnalyticConnectionSession != null) {
                mAnalyticConnectionSession.endSession();
            }
            // Removes every network the network listener reports as configured, not only
            // whitelisted ones.
            removeConfiguredNetworks();

            mStarted = false;
            // Sent as a map keyed "TRANSACTION_STATE" with value STOP on the internal
            // state-changed action.
            HashMap<String, TransactionState> data = new HashMap<>();
            data.put("TRANSACTION_STATE",
                    TransactionState.STOP);

            mBroadcastManager.sendBroadcastTransactionState("com.torsarix.internal.STATE_CHANGED",data);

            if (mFonSdkConnectStateChangeListener != null) {
                // Reports a user-forced change to STOPPED. The remaining StateChange values are
                // null.
                StateChange stateChange = new StateChange(StateChangeReason.FORCED_BY_USER,
                        WifiStatus.STOPPED, null, null, null);
                mFonSdkConnectStateChangeListener.onStateChange(stateChange);
            }
            // update WiFi status stopped in shared preferences
            sharedPrefManager.saveSdkState(WifiStatus.STOPPED);

            if(mSubscriberManager != null){
                mSubscriberManager.removeSubscribers();
            }

            // The supplicant subscriber is removed under the same condition. Both subscribers are
            // attached together in start().
            if (mNetworkListener != null && mNetworkStateSubscriber != null) {
                // unsubscribe to receive wifi network changes
                mNetworkListener.removeNetworkStateSubscriber(mNetworkStateSubscriber);
                // unsubscribe to receive wifi supplicant state changes
                mNetworkListener.removeWifiSupplicantStateChangeSubscriber(
                        mWifiSupplicantSubscriber);
            }
            if (mConnectivityApi != null) {
                mConnectivityApi.unregister(mBuilder.application);
            }
            if (mQoeAdviceReceiverManager != null) {
                // unsubscribe to receive qoe advice broadcast of wifi networks
                mQoeAdviceReceiverManager.unregisterQoeBroadcast(mBuilder.application);
            }
            if (mFonSdkApi != null) {
                // stop qoe advice
                mFonSdkApi.stopQoeAdvice();
            }
            if (mWpaManager != null) {
                mWpaManager.stop();
            }
            if (mJobServiceManager != null) {
                mJobServiceManager.stopJob("CURRENT_SESSION_JOB");
            }
            if (mJobDispatcher != null) {
                mJobDispatcher.cancel("CURRENT_SESSION_JOB");
            }
        } else {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        }

    }

    /**
     * Stored session and SDK state are deleted first. The device is unprovisioned and lists and
     * QoE mode are cleared only if start() ever created the core SDK listener. Then comes the full
     * stop(), release of the orchestrator and WPA manager, destruction of the core SDK and finally
     * the cleared singleton. After this, every call on this object logs "needs instantiation", and
     * Builder.build() creates a new instance.
     */
    @Override
    public synchronized void reset() {
        if (mBuilder != null) {
            SharedPreferencesManager sharedPrefManager = new SharedPreferencesManager(
                    mBuilder.application);
            if (mPreferencesManager != null) {
                mPreferencesManager.deleteLastConnectionSession();
            }
            // delete stored WiFi status from shared preferences
            sharedPrefManager.deleteSdkState();

            if (mFonSdkApi != null && mFonSdkListener != null) {
                // The null callback means the unprovision result is not observed here.
                mFonSdkApi.unprovisionDevice(null);
                mFonSdkApi.clearBlacklist();
                mFonSdkApi.clearWhitelist();
                mFonSdkApi.setCurrentQoeMode(null);
            }
            if (mConnectivityApi != null) {
                mConnectivityApi.unregister(mBuilder.application);
            }

            // Callable while this method holds the lock, because Java monitors are reentrant for
            // the same thread.
            stop();
            // The orchestrator stays registered after stop() for its STOP; released here.
            if (mOrchestrator != null) {
                mBuilder.application.unregisterReceiver(mOrchestrator);
            }

            if (mWpaManager != null) {
                mWpaManager.reset();
            }
            if (mFonSdkApi != null) {
                mFonSdkApi.destroy();
            }
            // Must stay last. It nulls mBuilder, which every step above depends on, and empties
            // the singleton slot. Other fields on this object keep their references.
            resetState();
        } else {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        }
    }

    /**
     * Without instantiation it returns STOPPED and skips the hardware checks. Otherwise it reports
     * Wi-Fi or GPS problems through the runtime listener and reads the static state machine
     * status, which start() first sets to STOPPED.
     */
    @Override
    public synchronized WifiStatus status() {
        WifiStatus wifiStatus;
        if (mBuilder != null) {
            checkWifiEnabled(mBuilder.application, false);
            checkGpsEnabled(mBuilder.application, false);
            wifiStatus = StateMachine.getWifiStatus();
        } else {
            wifiStatus = WifiStatus.STOPPED;
        }

        return wifiStatus;
    }

    /**
     * Never returns null. An empty WifiSession stands for both "not instantiated" and "no stored
     * session". Otherwise start, end and total received and sent bytes come from the last stored
     * connection session.
     */
    @Override
    public synchronized WifiSession getLastWifiSession() {
        WifiSession wifiSession;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
            wifiSession = new WifiSession();
        } else {
            ConnectionSession connectionSession = mPreferencesManager.loadLastConnectionSession();
            if (connectionSession == null) {
                wifiSession = new WifiSession();
            } else {
                wifiSession = new WifiSession(connectionSession.getStart(),
                        connectionSession.getEnd(), connectionSession.getTotalBytesRx(),
                        connectionSession.getTotalBytesTx());
            }
        }

        return wifiSession;
    }

    /**
     * The QoE methods need only instantiation, not start(). A null mode is passed straight to the
     * core SDK, as reset() does to clear it.
     */
    @Override
    public synchronized boolean setCurrentQoeMode(QoeMode qoeModeList) {
        boolean response;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
            response = false;
        } else {
            response = mFonSdkApi.setCurrentQoeMode(qoeModeList);
        }

        return response;
    }

    @Override
    public synchronized QoeMode getCurrentQoeMode() {
        QoeMode qoeMode;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
            qoeMode = null;
        } else {
            qoeMode = mFonSdkApi.getCurrentQoeMode();
        }

        return qoeMode;
    }

    /**
     * Returns null rather than an empty list when not instantiated, unlike getBlacklist().
     */
    @Override
    public synchronized List<QoeMode> getAvailableQoeModes() {
        List<QoeMode> qoeModeList;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
            qoeModeList = null;
        } else {
            qoeModeList = mFonSdkApi.getAvailableQoeModes();
        }

        return qoeModeList;
    }

    @Override
    public synchronized boolean setDefaultQoeMode() {
        boolean response;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
            response = false;
        } else {
            response = mFonSdkApi.setDefaultQoeMode();
        }

        return response;
    }

    /**
     * When not instantiated, failure is delivered through the callback on the calling thread, as a
     * SimBasedIdentificationException. Neither this method nor validateUser requires start().
     */
    @Override
    public synchronized void createUser(@NonNull final String phone,
                                        @NonNull final CreateUserResultCallback callback) {
        if (mBuilder != null) {
            mFonSdkApi.createUser(phone, callback);
        } else {
            callback.onFailure(new SimBasedIdentificationException(
                    "FonSdkConnect needs instantiation"));
        }
    }

    @Override
    public synchronized void validateUser(@NonNull final String phone, @NonNull final String code,
                                          @NonNull final ValidateUserResultCallback callback) {
        if (mBuilder != null) {
            mFonSdkApi.validateUser(phone, code, callback);
        } else {
            callback.onFailure(new SimBasedIdentificationException(
                    "FonSdkConnect needs instantiation"));
        }
    }

    /**
     * Wraps the single network in a one-element list and delegates. The nested synchronized call
     * takes the same lock again.
     */
    @Override
    public synchronized boolean addToWhitelist(final @NonNull Anp anp) {
        List<Anp> list = new ArrayList<>();
        list.add(anp);
        return addToWhitelist(list);
    }

    /**
     * Whitelist and blacklist changes require both instantiation and start(). Otherwise false is
     * returned and the SDK is not called.
     */
    @Override
    public synchronized boolean addToWhitelist(List<Anp> anpList) {
        boolean response = false;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        } else if (!mStarted) {
            FonLog.printError(logClass, logTag, "FonSdkConnect is not started");
        } else {
            response = mFonSdkApi.addToWhitelist(anpList);
        }

        return response;
    }

    @Override
    public synchronized boolean updateWhitelist(Anp anp) {
        boolean response = false;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        } else if (!mStarted) {
            FonLog.printError(logClass, logTag, "FonSdkConnect is not started");
        } else {
            response = mFonSdkApi.updateWhitelist(anp);
        }

        return response;
    }

    @Override
    public synchronized List<WhitelistedNetwork> getWhitelist() {
        // Returns null, not an empty list, when not instantiated or not started.
        List<WhitelistedNetwork> whitelist = null;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        } else if (!mStarted) {
            FonLog.printError(logClass, logTag, "FonSdkConnect is not started");
        } else {
            whitelist = mFonSdkApi.getWhitelist();
        }

        return whitelist;
    }

    /**
     * The configured Wi-Fi entry is removed and a disconnect attempted only after the core SDK
     * confirms the deletion. If the deletion fails, nothing else changes and false is returned.
     */
    @Override
    public synchronized boolean deleteWhitelist(String ssid, String bssid) {
        boolean response = false;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        } else if (!mStarted) {
            FonLog.printError(logClass, logTag, "FonSdkConnect is not started");
        } else if (mFonSdkApi.deleteWhitelist(ssid, bssid)) {
            response = true;
            // networks to remove
            List<NetworkInfo> removeNetworks = new ArrayList<>();
            NetworkInfo removeNetwork = new NetworkInfo(ssid, bssid);
            removeNetworks.add(removeNetwork);

            if (mNetworkListener != null) {
                // remove configured network
                mNetworkListener.removeWifiNetworks(removeNetworks);
            }

            // disconnect if needed
            disconnectFromNetwork(ssid, bssid);
        }

        return response;
    }

    /**
     * The whitelist is read and its networks removed before the SDK list is cleared, because
     * reading it afterwards would give an empty list and leave the configured networks behind. The
     * result reflects only the SDK clear.
     */
    @Override
    public synchronized boolean clearWhitelist() {
        boolean response = false;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        } else if (!mStarted) {
            FonLog.printError(logClass, logTag, "FonSdkConnect is not started");
        } else {
            if (mNetworkListener != null) {
                // remove already configured networks
                mNetworkListener.removeWifiNetworks(
                        QoeUtils.convertWhiteListedNetworkListToNetworkInfoList(getWhitelist()));
            }

            // disconnect from the currently connected network if needed before deleting
            try {
                // Throws WifiNotConnectedException when no Wi-Fi network is connected. That case
                // is caught below and only logged.
                NetworkInfo currentConnectedNetwork = WifiTools
                        .getCurrentWifiNetworkConnected(mBuilder.application);
                if (currentConnectedNetwork != null) {
                    // disconnect if needed
                    disconnectFromNetwork(currentConnectedNetwork.getSSID(),
                            currentConnectedNetwork.getBSSID());
                }
            } catch (WifiNotConnectedException wifiNotConnectedException) {
                // not connected, nothing to disconnect from
                FonLog.printDebug(logClass, logTag, "Cannot disconnect from current WiFi network (not connected)");
            }
            response = mFonSdkApi.clearWhitelist();
        }

        return response;
    }

    /**
     * Returns an empty list, never null, when not instantiated or not started.
     */
    @Override
    public synchronized List<BlacklistedNetwork> getBlacklist() {
        List<BlacklistedNetwork> ret;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
            ret = new ArrayList<>();
        } else if (!mStarted) {
            FonLog.printError(logClass, logTag, "FonSdkConnect is not started");
            ret = new ArrayList<>();
        } else {
            ret = mFonSdkApi.getBlacklist();
        }

        return ret;
    }

    /**
     * Delegates to the core SDK only. Unlike deleteWhitelist(), it neither removes configured
     * networks nor disconnects.
     */
    @Override
    public synchronized boolean deleteBlacklistedNetwork(String ssid, String bssid) {
        boolean response = false;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        } else if (!mStarted) {
            FonLog.printError(logClass, logTag, "FonSdkConnect is not started");
        } else {
            response = mFonSdkApi.deleteBlacklistedNetwork(ssid, bssid);
        }

        return response;
    }

    /**
     * Requires a started instance. reset() clears the blacklist directly through the core SDK,
     * bypassing this check.
     */
    @Override
    public synchronized boolean clearBlacklist() {
        boolean response = false;
        if (mBuilder == null) {
            FonLog.printError(logClass, logTag, "FonSdkConnect needs instantiation");
        } else if (!mStarted) {
            FonLog.printError(logClass, logTag, "FonSdkConnect is not started");
        } else {
            response = mFonSdkApi.clearBlacklist();
        }

        return response;
    }

    /**
     * Clearing sInstance lets getOrCreateInstance build a new object. Clearing mBuilder makes this
     * object refuse further work.
     */
    private void resetState() {
        mStarted = false;
        mBuilder = null;
        sInstance = null;
    }

    /**
     * Needs both SSID and BSSID plus a provisioning API and a WPA manager, so nothing is
     * disconnected when WPA was never configured. The router disconnect happens only for OPEN_ANP,
     * WPA_ANP or NONE. Any other type from getManagedByFon leaves the connection up.
     */
    private void disconnectFromNetwork(String ssid, String bssid) {
        if (ssid != null && bssid != null && mProvisioningApi != null && mWpaManager != null) {
            ManagedNetworkUtil managedNetworkUtil = new ManagedNetworkUtil(mProvisioningApi,
                    mWpaManager);
            ManagedNetworkUtil.FonNetworkType fonNetworkType = managedNetworkUtil
                    .getManagedByFon(ssid, bssid);
            if (fonNetworkType == ManagedNetworkUtil.FonNetworkType.OPEN_ANP
                    || fonNetworkType == ManagedNetworkUtil.FonNetworkType.WPA_ANP
                    || fonNetworkType == ManagedNetworkUtil.FonNetworkType.NONE) {
                AndroidConnectivityAPI.disconnectFromRouter();
            }
        } else {
            FonLog.printDebug(logClass, logTag, "Cannot disconnect from current WiFi network");
        }
    }

    /**
     * Synchronized so callers on other threads see the latest mStarted. The getters below are not
     * locked.
     */
    public synchronized boolean isStarted() {
        return mStarted;
    }

    /**
     * Null until the first start(). The other getters return whatever is stored at the time, which
     * may be null before start() or before the configuration arrives.
     */
    public StateMachine getStateMachine() {
        return mStateMachine;
    }

    public WpaManager getWpaManager() {
        return mWpaManager;
    }

    public FonSdkApi getFonSdkApi() {
        return mFonSdkApi;
    }

    public FirehoseManager getFirehoseManager() {
        return mFirehoseManager;
    }

    public AnalyticConnectionSession getAnalyticConnectionSession() {
        return mAnalyticConnectionSession;
    }

    public FonSdkConnectStateChangeListener getFonSdkConnectStateChangeListener() {
        return mFonSdkConnectStateChangeListener;
    }

    public ConnectivityApi getConnectivityApi() {
        return mConnectivityApi;
    }

    /**
     * Only reports, never throws or blocks. A null WifiManager reports nothing. The firehose flag
     * would add a "fonsdkconnect.wifi.disabled" analytic, but every caller in this class passes
     * false. mBuilder must be non-null, which all callers ensure.
     */
    private void checkWifiEnabled(@NonNull Application application, boolean firehose) {
        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            FonLog.printError(logClass, logTag, "WiFi disabled. Please checks WiFi interface");
            if (mBuilder.fonSdkConnectRuntimeStateListener != null) {
                mBuilder.fonSdkConnectRuntimeStateListener
                        .onException(new WifiException("WiFi disabled. Please checks WiFi interface"));
            }
            if (firehose && mFirehoseManager != null) {
                mFirehoseManager.saveData(mFirehoseManager
                        .createFirehoseAnalytic("fonsdkconnect.wifi.disabled",
                                "com.torsarix.sdkconnect", "4.1.4",
                                null));
            }
        }
    }

    /**
     * Tests only GPS_PROVIDER, so GPS off with other location providers on is still reported. The
     * firehose flag behaves as in checkWifiEnabled, and every caller passes false.
     */
    private void checkGpsEnabled(@NonNull Application application, boolean firehose) {
        LocationManager locationManager = (LocationManager) application
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && !locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            FonLog.printError(logClass, logTag, "GPS disabled. Please checks GPS interface");
            if (mBuilder.fonSdkConnectRuntimeStateListener != null) {
                mBuilder.fonSdkConnectRuntimeStateListener
                        .onException(new GpsException("GPS disabled. Please checks GPS interface"));
            }
            if (firehose && mFirehoseManager != null) {
                mFirehoseManager.saveData(mFirehoseManager.createFirehoseAnalytic(
                        "qoe.location.disabled", "com.torsarix.sdkconnect",
                        "4.1.4", null));
            }
        }
    }

    /**
     * Writes the given analytic only when location permission is missing and the FirehoseManager
     * exists. start() calls it with "qoe.location.missing", and configureWpa() with
     * "wpa.locationError".
     */
    private void sendLocationAnalytic(String analyticRef) {
        if (mBuilder != null) {
            // check location permission
            if (!PermissionChecker.isLocationPermissionGranted(mBuilder.application)) {
                if (mFirehoseManager != null) {
                    mFirehoseManager.saveData(mFirehoseManager.createFirehoseAnalytic(
                            analyticRef, "com.torsarix.sdkconnect",
                            "4.1.4", null));
                }
            }
        }
    }

    /**
     * Does nothing without a configuration or permissions section, or when neither WPA nor open
     * access is allowed. Example: wpa=false and open=true still builds and starts the WPA manager,
     * with credentials carrying false and true.
     */
    private void configureWpa() {
        // check wpa service permission
        if (mConfiguration != null && mConfiguration.getPermissions() != null) {
            // start wpa manager
            Configuration.Permissions fonSdkPermissions = mConfiguration.getPermissions();
            boolean wpaPermission = fonSdkPermissions.isWpa();
            boolean openPermission = fonSdkPermissions.isOpen();
            if (wpaPermission || openPermission) {
                FonLog.printDebug(logClass, logTag, "WPA and/or OPEN enabled for client");

                Configuration.Wpa wpaConfiguration = mConfiguration.getWpa();
                Configuration.FonSdk fonSdkConfiguration = mConfiguration.getFonSdk();

                if (wpaConfiguration != null) {
                    // getFonSdk() is non-null here, because mConfiguration is only stored when
                    // that section exists.
                    String checkInternetUrl = fonSdkConfiguration.getCheckInternetUrl();

                    mWpaManager = new WpaManager(mJobServiceManager, mBuilder.application,
                            checkInternetUrl, wpaConfiguration.getWpaApiKey(),
                            wpaConfiguration.getWpaClientId(),
                            wpaConfiguration.getWpaClientSecret(), wpaConfiguration.getWpaUser(),
                            wpaConfiguration.getWpaPassword(), wpaConfiguration.getOauthUrl(),
                            wpaConfiguration.getApiUrl());

                    // The analytic session is created only together with the WPA manager it
                    // receives.
                    mAnalyticConnectionSession = new AnalyticConnectionSessionImpl(
                            mBuilder.application, mProvisioningApi, mWpaManager);
                    // This is the wpasdk AuthorizationCredential, not the sdkconnect model type
                    // held by the builder. It carries the username and both permission flags.
                    AuthorizationCredential credentials = new AuthorizationCredential(
                            mBuilder.userCredential.getUsername(), wpaPermission, openPermission);

                    mWpaManager.start(credentials);

                    // send wpa location error analytic
                    sendLocationAnalytic("wpa.locationError");
                }
            } else {
                FonLog.printDebug(logClass, logTag, "WPA and/or OPEN not enabled for client");
            }
        }
    }

    /**
     * Nothing is removed before start(), because no network listener exists yet.
     */
    private void removeConfiguredNetworks() {
        if (mNetworkListener != null) {
            // remove already configured networks
            mNetworkListener
                    .removeWifiNetworks(mNetworkListener.getConfiguredNetworks());
        }
    }

    /**
     * The constructor takes the four required values. The setters return the builder for chaining,
     * and a later call to the same setter replaces the earlier value. Once an instance exists,
     * build() ignores the builder and returns that instance.
     */
    public static class Builder {

        private final Application application;
        /**
         * Fully qualified because the wpasdk AuthorizationCredential is imported under the same
         * simple name.
         */
        private final com.torsarix.sdkconnect.model.AuthorizationCredential authorizationCredential;
        private final UserCredential userCredential;
        private final InstantiationResultCallback instantiationResultCallback;
        /**
         * Receives WifiException and GpsException whenever a start(), status() or constructor
         * check finds Wi-Fi or GPS disabled.
         */
        private FonSdkConnectRuntimeStateListener fonSdkConnectRuntimeStateListener;
        private FonSdkConnectStateChangeListener fonSdkConnectStateChangeListener;
        /**
         * Defaults to false, so no log listener is installed unless enableLogListener(true) is
         * called.
         */
        private boolean isLogEnabled;
        private String logTagName;
        /**
         * The three optional classes are passed to the core SDK builder and are null when not set.
         */
        private Class qoeClass;
        private Class performanceClass;
        private Class analyticsClass;

        public Builder(@NonNull Application application,
                       @NonNull com.torsarix.sdkconnect.model.AuthorizationCredential authorizationCredential,
                       @NonNull UserCredential userCredential,
                       @NonNull InstantiationResultCallback instantiationResultCallback) {

            this.application = application;
            this.authorizationCredential = authorizationCredential;
            this.userCredential = userCredential;
            this.instantiationResultCallback = instantiationResultCallback;
        }

        public Builder addRuntimeStateListener(FonSdkConnectRuntimeStateListener listener) {
            this.fonSdkConnectRuntimeStateListener = listener;

            return this;
        }

        public Builder addStateChangeListener(FonSdkConnectStateChangeListener listener) {
            this.fonSdkConnectStateChangeListener = listener;

            return this;
        }

        public Builder enableLogListener(boolean isLogEnabled) {
            this.isLogEnabled = isLogEnabled;
            return this;
        }

        public Builder logTagName(String logTagName) {
            this.logTagName = logTagName;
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
         * Returns the existing singleton when there is one. Otherwise it runs the validating
         * constructor, which may return before the configuration callback fires.
         */
        public FonSdkConnectApiImpl build() {
            return getOrCreateInstance(this);
        }
    }

}
