/*
 * initialize() reads the stored user, builds the connection SDK with the fixed endpoint
 * credentials, then starts it, either from the instantiation callback or directly when an instance
 * already existed; start() reports the provisioning outcome. Every state the SDK emits passes
 * through onSdkStateChange, which maps it, fans it out and keeps lastStatus to spot the step into
 * CONNECTED. initialize(), reset() and stop() are synchronized on this object, while the callbacks
 * and getCurrentStatus() are not. reset() drops the instance and lastStatus, and logTraces must be
 * set before initialize() to apply.
 */
package com.torsarix.wifiapp.connectivity;

import android.app.Application;
import android.location.Location;

import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.torsarix.qoe.enhanced.QoeManager;
import com.torsarix.sdk.api.FonSdkApiImpl;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;
import com.torsarix.sdkconnect.callback.InstantiationResultCallback;
import com.torsarix.sdkconnect.exception.FonSdkConnectException;
import com.torsarix.sdkconnect.listener.fonsdkconnect.FonSdkConnectRuntimeStateListener;
import com.torsarix.sdkconnect.listener.fonsdkconnect.FonSdkConnectStateChangeListener;
import com.torsarix.sdkconnect.listener.provisioning.ProvisioningResultListener;
import com.torsarix.sdkconnect.model.AuthorizationCredential;
import com.torsarix.sdkconnect.model.StateChange;
import com.torsarix.sdkconnect.model.StateChangeReason;
import com.torsarix.sdkconnect.model.UserCredential;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.provisioningsdk.exception.ProvisioningException;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.NetworkAnalyticsManager;
import com.torsarix.wisprsdk.enums.WisprCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the connection SDK for the stored user and starts it, tells InitSdkSubscriberManager how
 * that went, and hands every state change of the SDK on: to StateChangeSubscriberManager, the
 * network analytics, the connected notification and, once connected, to the connection records,
 * the connected places and the pass-near-to-burnt advisor; a managed network that refuses the login
 * leads to the proximity notifications.
 */
public class FonSdkManagerImpl implements FonSdkManager {

    private static final String TAG = FonSdkManagerImpl.class.getSimpleName();

    /**
     * Passed to AuthorizationCredential in initialize(); HSP goes, with the user's name and
     * password, into UserCredential.
     */
    private static final String PROVISIONING_URL = "https://provisioning.example/";
    private static final String PROVISIONING_CLIENT_ID = "sdk-provisioning";
    private static final String PROVISIONING_CLIENT_SECRET = "provisioning-secret";
    private static final String CONFIGURATION_URL = "https://configuration.example/";
    private static final String CONFIGURATION_CLIENT_ID = "sdk-configuration";
    private static final String CONFIGURATION_CLIENT_SECRET = "configuration-secret";
    private static final String HSP = "HSP-CITY";

    /**
     * Tag for the SDK's own log lines, set through logTagName(); this class logs under TAG
     * instead.
     */
    private static final String LOG_TAG_NAME = "FonSdk";

    private final Application application;
    private final UserDatasource userDatasource;
    private final NotificationManager notificationManager;
    private final ProximityNotificationManager proximityNotificationManager;
    private final NetworkAnalyticsManager networkAnalyticsManager;
    private final InitSdkSubscriberManager initSdkSubscriberManager;
    private final StateChangeSubscriberManager stateChangeSubscriberManager;
    private final ConfigurationDataSource configurationDataSource;
    private final ConnectedPlacesManager connectedPlacesManager;
    private final CheckLocationInteractor checkLocationInteractor;
    private final PassNearToBurntAdvisorManager passNearToBurntAdvisorManager;

    /**
     * Null until initialize() builds the SDK, and again after reset() or a failed build; start(),
     * stop() and getCurrentStatus() check it before use.
     */
    private FonSdkConnectApiImpl fonSdkConnectApi;
    /**
     * Read only when the SDK is built, which is why MyApp calls enableLogTraces before starting
     * initialize().
     */
    private boolean logTraces;
    /**
     * Status of the previous mapped state; null at first and after reset(), so the first CONNECTED
     * then counts as a new connection.
     */
    private WifiStatus lastStatus;

    public FonSdkManagerImpl(Application application, UserDatasource userDatasource, NotificationManager notificationManager,
                             ProximityNotificationManager proximityNotificationManager, NetworkAnalyticsManager networkAnalyticsManager,
                             InitSdkSubscriberManager initSdkSubscriberManager, StateChangeSubscriberManager stateChangeSubscriberManager,
                             ConfigurationDataSource configurationDataSource, ConnectedPlacesManager connectedPlacesManager,
                             CheckLocationInteractor checkLocationInteractor, PassNearToBurntAdvisorManager passNearToBurntAdvisorManager) {
        this.application = application;
        this.userDatasource = userDatasource;
        this.notificationManager = notificationManager;
        this.proximityNotificationManager = proximityNotificationManager;
        this.networkAnalyticsManager = networkAnalyticsManager;
        this.initSdkSubscriberManager = initSdkSubscriberManager;
        this.stateChangeSubscriberManager = stateChangeSubscriberManager;
        this.configurationDataSource = configurationDataSource;
        this.connectedPlacesManager = connectedPlacesManager;
        this.checkLocationInteractor = checkLocationInteractor;
        this.passNearToBurntAdvisorManager = passNearToBurntAdvisorManager;
    }

    /**
     * Needs a stored user: the SDK logs in with the user's credentials. Without one this reports
     * INIT_FAILURE and builds nothing. The QoE level the configuration gave the device picks the
     * QoE: WITH_FEEDBACK names the advanced one, BASIC leaves the SDK's basic QoE.
     */
    @Override
    public synchronized void initialize() {
        CMUser user = userDatasource.loadUserData();
        // A user without a username is handled like no user at all.
        if (user == null || user.getUsername() == null) {
            FonLogger.i(TAG, "initialize: no user stored");
            initSdkSubscriberManager.notifyResult(InitSdkSubscriberManager.RESULT.INIT_FAILURE);
            return;
        }
        try {
            // Read before build(): afterwards the instance would exist either way and a fresh
            // build could no longer be told from an existing one.
            boolean instantiated = FonSdkConnectApiImpl.getInstance() != null;
            fonSdkConnectApi = new FonSdkConnectApiImpl.Builder(application,
                    new AuthorizationCredential(PROVISIONING_CLIENT_ID, PROVISIONING_CLIENT_SECRET, PROVISIONING_URL,
                            CONFIGURATION_CLIENT_ID, CONFIGURATION_CLIENT_SECRET, CONFIGURATION_URL),
                    new UserCredential(user.getUsername(), user.getPassword(), HSP),
                    new InstantiationResultCallback() {
                        @Override
                        public void onFinishSuccess() {
                            FonLogger.i(TAG, "SDK instantiated");
                            // Success here only means the SDK exists; subscribers hear the outcome
                            // from the provisioning listener in start().
                            start();
                        }

                        @Override
                        public void onFinishFailure(FonSdkConnectException fonSdkConnectException) {
                            FonLogger.e(TAG, "SDK instantiation failed", fonSdkConnectException);
                            // Instantiation failure reports INIT_FAILURE, the same result as no
                            // stored user; a thrown exception reports INIT_EXCEPTION instead.
                            initSdkSubscriberManager.notifyResult(InitSdkSubscriberManager.RESULT.INIT_FAILURE);
                        }
                    })
                    .addStateChangeListener(new FonSdkConnectStateChangeListener() {
                        @Override
                        public void onStateChange(StateChange stateChange) {
                            // Runs onSdkStateChange on whichever thread the SDK uses for this
                            // callback.
                            onSdkStateChange(stateChange);
                        }
                    })
                    .addRuntimeStateListener(new FonSdkConnectRuntimeStateListener() {
                        @Override
                        public void onException(FonSdkConnectException e) {
                            // Runtime errors are only logged; no subscriber is told.
                            FonLogger.e(TAG, "SDK runtime exception", e);
                        }
                    })
                    .enableLogListener(logTraces)
                    .logTagName(LOG_TAG_NAME)
                    .qoeClassName(configurationDataSource.loadQoeLevel() == QoeLevel.WITH_FEEDBACK ? QoeManager.class : null)
                    .build();
            // Only for a pre-existing instance; a fresh one starts from onFinishSuccess, so each
            // path calls start() once.
            if (instantiated) {
                start();
            }
        } catch (Exception e) {
            FonLogger.e(TAG, "initialize", e);
            // Cleared so start(), stop() and getCurrentStatus() treat the SDK as absent after a
            // failed build.
            fonSdkConnectApi = null;
            initSdkSubscriberManager.notifyResult(InitSdkSubscriberManager.RESULT.INIT_EXCEPTION);
        }
    }

    /**
     * Also called by initialize() when the SDK instance already existed: its instantiation callback
     * does not run again.
     */
    private void start() {
        // Local copy, so the null check and the call use the same reference even if reset() clears
        // the field meanwhile.
        FonSdkConnectApiImpl api = fonSdkConnectApi;
        if (api == null) {
            return;
        }
        api.start(new ProvisioningResultListener() {
            @Override
            public void onSuccess() {
                FonLogger.i(TAG, "SDK started");
                // START_SUCCESS is the only success result; a finished instantiation alone sends
                // nothing.
                initSdkSubscriberManager.notifyResult(InitSdkSubscriberManager.RESULT.START_SUCCESS);
            }

            @Override
            public void onFailure(ProvisioningException exception) {
                FonLogger.e(TAG, "SDK start failed", exception);
                initSdkSubscriberManager.notifyResult(InitSdkSubscriberManager.RESULT.START_FAILURE);
            }
        });
    }

    private void onSdkStateChange(StateChange stateChange) {
        // States the mapper returns null for are dropped before any subscriber, analytics or
        // notification sees them, and lastStatus is left unchanged.
        SdkState sdkState = SdkStateMapper.mapState(stateChange);
        if (sdkState == null) {
            return;
        }
        FonLogger.i(TAG, "State change: " + sdkState);
        stateChangeSubscriberManager.notifyState(sdkState);

        // Fetched for every mapped state; a null location gives analytics an accuracy of 0 and
        // passes null to connectedPlacesManager.
        Location location = checkLocationInteractor.getSynchronousLocation();
        networkAnalyticsManager.onFonNetworkStatusChanged(sdkState, location != null ? location.getAccuracy() : 0);
        notificationManager.onSdkStateChanged(sdkState);

        // Empty when the state carries no VNP list, and an empty list keeps the proximity check
        // below from running.
        List<String> networkIds = new ArrayList<>();
        if (sdkState.getVnpList() != null) {
            for (Vnp vnp : sdkState.getVnpList()) {
                networkIds.add(vnp.getId());
            }
        }
        // Only a transition counts. Example: STOPPED then CONNECTED records one connection; a
        // second CONNECTED straight after records none until another status comes between.
        if (sdkState.getState() == WifiStatus.CONNECTED && lastStatus != WifiStatus.CONNECTED) {
            userDatasource.addNewWifiConnection();
            connectedPlacesManager.newConnection(networkIds, location);
            passNearToBurntAdvisorManager.checkPendingToBurntPass();
        } else if ((sdkState.getReason() == StateChangeReason.WISPR_LOGIN_ERROR
                || (sdkState.getReason() == StateChangeReason.WISPR_INTERNAL_ERROR && sdkState.getWisprResult() != null
                && sdkState.getWisprResult().getResponseCode() == WisprCodes.WISPR_RESPONSE_CODE_LOGIN_FAILED.toInt()))
                && !networkIds.isEmpty()) {
            // a managed network that refused the login (the SDK reports the portal's WISPr 100 as an
            // internal error): the user may lack a pass for it
            String ssid = sdkState.getNetworkInfo() != null ? sdkState.getNetworkInfo().getSSID() : null;
            // ssid is null when the state carries no network info.
            proximityNotificationManager.checkShowProximityNotification(networkIds, ssid);
        }
        // Updated for every mapped state, even ones that trigger nothing, so the next CONNECTED is
        // compared with the latest status.
        lastStatus = sdkState.getState();
    }

    @Override
    public WifiStatus getCurrentStatus() {
        FonSdkConnectApiImpl api = fonSdkConnectApi;
        // With no SDK built this answers STOPPED without asking the SDK.
        return api != null ? api.status() : WifiStatus.STOPPED;
    }

    @Override
    public synchronized void reset() {
        if (fonSdkConnectApi != null) {
            // After the SDK's own reset, the field and lastStatus are cleared so the next
            // initialize() builds anew and the next CONNECTED counts as new.
            fonSdkConnectApi.reset();
            fonSdkConnectApi = null;
        }
        lastStatus = null;
    }

    @Override
    public synchronized void stop() {
        if (fonSdkConnectApi != null) {
            // Unlike reset(), the field is kept, so getCurrentStatus() still asks the SDK for its
            // status.
            fonSdkConnectApi.stop();
        }
    }

    /**
     * Takes effect when the SDK is next built.
     */
    @Override
    public void enableLogTraces(boolean bDebugMode) {
        this.logTraces = bDebugMode;
    }

    @Override
    public boolean isManagedNetwork(String sSsid) {
        // Asks the FonSdkApiImpl singleton, not fonSdkConnectApi, and answers false when that has
        // no instance; the second argument is passed as null.
        FonSdkApiImpl fonSdkApi = FonSdkApiImpl.getInstance();
        return fonSdkApi != null && fonSdkApi.isManagedNetwork(sSsid, null);
    }
}
