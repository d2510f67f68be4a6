/*
 * Process-wide singleton that holds the SDK's collaborators and serves both the connectivity API
 * and the Wispr API. register checks its inputs, initializes the connectivity module and tears
 * down managers left from an earlier registration. It then builds the ConnectManager,
 * ManagedNetworkUtil, BlacklistManager and ErrorAuthenticatingManager, and registers the last two.
 * unregister stops the ConnectManager receivers, drops the BlacklistManager and sets the stopped
 * flag, which a later register reads. The job services reach the stored listener, job manager and
 * blacklist manager through the getters, and Wispr calls are forwarded to the WisprApi given to
 * register.
 */
package com.torsarix.connectivitysdk.api;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivity.android.util.api.Check;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.util.log.FonLogManager;
import com.torsarix.connectivitysdk.exception.ConnectivityRuntimeException;
import com.torsarix.connectivitysdk.listener.ConnectivitySdkConnectionListener;
import com.torsarix.connectivitysdk.listener.FonSdkListener;
import com.torsarix.connectivitysdk.listener.NetworkConnectivitySdkListener;
import com.torsarix.connectivitysdk.manager.BlacklistManager;
import com.torsarix.connectivitysdk.manager.ConnectManager;
import com.torsarix.connectivitysdk.manager.ErrorAuthenticatingManager;
import com.torsarix.connectivitysdk.manager.JobServiceManager;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.sdk.api.FonSdkApi;
import com.torsarix.wisprsdk.api.WisprApi;
import com.torsarix.wisprsdk.callback.WisprLoginResultCallback;
import com.torsarix.wisprsdk.callback.WisprLogoffResultCallback;
import com.torsarix.wisprsdk.model.UserCredential;
import com.torsarix.wpasdk.api.WpaApi;

/**
 * Class that accumulates all public APIs of the SDK.
 *
 */
public class ConnectivityApiImpl implements ConnectivityApi, WisprApi {

    private final static String LOG_TAG = "CONNECTIVITY_API";

    private final static Class LOG_CLASS = ConnectivityApiImpl.class;

    /**
     * Volatile so that the double-checked locking in getInstanceConnectivity never lets another
     * thread see a partly built instance.
     */
    private static volatile ConnectivityApiImpl instance = null;

    /**
     * True after unregister and false after register; register reads it so that the
     * ErrorAuthenticatingManager is not unregistered a second time.
     */
    private boolean sdkStopped;

    /**
     * Holds a single listener; both register and addConnectivitySdkConnectionListener overwrite
     * it.
     */
    private ConnectivitySdkConnectionListener connectivitySdkConnectionListener;

    private FonSdkApi fonSdkApi;
    private WisprApi wisprApi;
    private NetworkConnectivitySdkListener networkConnectivitySdkListener;

    private ConnectManager connectManager;
    private ErrorAuthenticatingManager errorAuthenticatingManager;
    private ManagedNetworkUtil managedNetworkUtil;

    /**
     * Created lazily by the getters and kept for the life of the singleton, so a later register
     * reuses the first dispatcher and job manager.
     */
    private FirebaseJobDispatcher firebaseJobDispatcher;
    private JobServiceManager jobServiceManager;
    private BlacklistManager blacklistManager;

    /**
     * Throws if the singleton already exists, so only getInstanceConnectivity creates an instance.
     */
    private ConnectivityApiImpl() {
        if (instance != null) {
            throw new ConnectivityRuntimeException(
                    "Use getInstanceConnectivity() method to get the single instance of this class.");
        }
    }

    /**
     * The outer null check avoids locking once the instance exists. FonLogManager.initialize runs
     * inside the lock only for callers that saw null outside it, normally just the first.
     */
    public static ConnectivityApiImpl getInstanceConnectivity() {
        if (instance == null) {
            synchronized (ConnectivityApiImpl.class) {
                if (instance == null) {
                    instance = new ConnectivityApiImpl();
                }
                FonLogManager.initialize(true);
            }
        }
        return instance;
    }

    /**
     * Must run before processQoeAdvice, registerNetworkStateChange and the Wispr calls do any
     * work; calling it again replaces every manager.
     */
    @Override
    public void register(@NonNull final Application application,
                         @NonNull final FonSdkApi fonSdkApi,
                         @NonNull final WisprApi wisprApi,
                         @NonNull final ProvisioningApi provisioningApi,
                         @NonNull final WpaApi wpaApi,
                         @NonNull final FonSdkListener fonSdkListener,
                         @NonNull final NetworkConnectivitySdkListener networkConnectivitySdkListener,
                         @NonNull final ConnectivitySdkConnectionListener connectivityListener) {
        // Check if inputs are available
        Check.requireNonNull(application, "Application");
        Check.requireNonNull(fonSdkListener, "FonSdkListener");
        Check.requireNonNull(networkConnectivitySdkListener, "NetworkConnectivitySdkListener");
        Check.requireNonNull(connectivityListener, "ConnectivitySdkConnectionListener");

        Check.requireNonNull(provisioningApi, "ProvisioningApi");
        Check.requireNonNull(wisprApi, "WisprApi");
        Check.requireNonNull(fonSdkApi, "FonSdkApi");

        // Initialize Connectivity Module
        AndroidConnectivityAPI.initialize(application, fonSdkListener.evaluateCheckInternetUrl());

        // Drops the blacklist manager from an earlier registration so its registration does not
        // stay active beside the new one.
        if (this.blacklistManager != null) {
            this.blacklistManager.unregister();
        }

        // unregister() unregisters this manager but keeps the reference, so the flag is needed
        // here. Example: register, unregister, register; the second register sees sdkStopped true
        // and skips a repeat unregister.
        if (!sdkStopped && this.errorAuthenticatingManager != null) {
            this.errorAuthenticatingManager.unregister();
        }

        sdkStopped = false;

        // Store the APIs and listeners
        this.wisprApi = wisprApi;
        this.fonSdkApi = fonSdkApi;
        this.connectivitySdkConnectionListener = connectivityListener;
        this.networkConnectivitySdkListener = networkConnectivitySdkListener;

        // Initialize Managers & Objects
        this.connectManager = new ConnectManager(
                application, wisprApi, fonSdkApi, provisioningApi,
                wpaApi, networkConnectivitySdkListener
        );

        // The getters are used instead of constructors, so an existing dispatcher and job manager
        // are kept.
        this.firebaseJobDispatcher = getFirebaseJobDispatcher(application);

        this.jobServiceManager = getJobServiceManager(application);

        this.managedNetworkUtil = new ManagedNetworkUtil(provisioningApi, wpaApi);

        this.blacklistManager = new BlacklistManager(
                application.getApplicationContext(),
                fonSdkApi, managedNetworkUtil,
                jobServiceManager
        );

        this.blacklistManager.register();

        this.errorAuthenticatingManager = new ErrorAuthenticatingManager(
                application, managedNetworkUtil
        );

        this.errorAuthenticatingManager.register();
    }

    @Override
    public void unregister(@NonNull final Application application) {
        // Null before the first register, in which case no receivers are stopped.
        if (this.connectManager != null) {
            this.connectManager.stopNetworkStateSubscriber();
            this.connectManager.stopNetworkStateChangeReceiver(application);
            this.connectManager.stopWifiSupplicantChangeReceiver(application);
        }

        if (blacklistManager != null) {
            blacklistManager.unregister();
            // Cleared so that getBlacklistManager() returns null, which the job services check
            // before blacklisting a network.
            blacklistManager = null;
        }

        // Not cleared; sdkStopped records that it is already unregistered for the next register.
        if (errorAuthenticatingManager != null) {
            errorAuthenticatingManager.unregister();
        }

        this.sdkStopped = true;
    }

    @Override
    public void processQoeAdvice(final QoeAdvice qoeAdvice) {
        // Before register there is no ConnectManager, so the advice is logged as an error and
        // dropped.
        if (connectManager != null) {
            connectManager.processQoeInformation(qoeAdvice);
        } else {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Failed to process QoE advice. Null instance");
        }
    }

    @Override
    public void addConnectivitySdkConnectionListener(
            @NonNull final ConnectivitySdkConnectionListener connectivityListener
    ) {
        // Replaces the stored listener rather than adding a second one.
        this.connectivitySdkConnectionListener = connectivityListener;
    }

    @Override
    public void registerNetworkStateChange(@NonNull final Application application) {
        // Does nothing until register has created the ConnectManager.
        if (connectManager != null) {
            connectManager.startNetworkStateChangeReceiver(application);
            connectManager.startWifiSupplicantChangeReceiver(application);
        }
    }

    @Override
    public void login(@NonNull final Context appContext,
                      @NonNull final UserCredential userCredential,
                      @NonNull final NetworkInfo networkInfo,
                      @NonNull final WisprLoginResultCallback wisprLoginResultCallback
    ) {
        // wisprApi is null until register stores it, so login, logoff and destroy need register to
        // run first.
        this.wisprApi.login(appContext, userCredential, networkInfo, wisprLoginResultCallback);
    }

    @Override
    public void logoff(@NonNull final Context appContext,
                       @NonNull final NetworkInfo networkInfo,
                       @NonNull final WisprLogoffResultCallback wisprLogoffResultCallback
    ) {
        this.wisprApi.logoff(appContext, networkInfo, wisprLogoffResultCallback);
    }

    @Override
    public void destroy() {
        this.wisprApi.destroy();
    }

    public boolean isConnectivitySdkStopped() {
        return sdkStopped;
    }

    public ConnectivitySdkConnectionListener getConnectivitySdkNotificationsListener() {
        return connectivitySdkConnectionListener;
    }

    public FonSdkApi getFonSdkApi() {
        return fonSdkApi;
    }

    public NetworkConnectivitySdkListener getNetworkConnectivitySdkListener() {
        return networkConnectivitySdkListener;
    }

    /**
     * The context is used only when the dispatcher is first created; later calls ignore it.
     */
    public FirebaseJobDispatcher getFirebaseJobDispatcher(Context context) {
        if (firebaseJobDispatcher == null) {
            firebaseJobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        }
        return firebaseJobDispatcher;
    }

    /**
     * Builds on getFirebaseJobDispatcher, so the job manager and this class share one dispatcher.
     */
    public JobServiceManager getJobServiceManager(Context context) {
        if (jobServiceManager == null) {
            jobServiceManager = new JobServiceManager(getFirebaseJobDispatcher(context));
        }
        return jobServiceManager;
    }

    /**
     * Null before register and after unregister.
     */
    public BlacklistManager getBlacklistManager() {
        return blacklistManager;
    }
}
