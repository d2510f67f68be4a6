/*
 * Scans for Wi-Fi and connects to the first network the SDK reports as managed. It reports the
 * connection outcome and later SDK state changes through the notifier. runInBackground first drops
 * old subscribers. If auto-connect is already on, it starts right away; otherwise it turns
 * auto-connect on and waits for an SDK init event. startProcess subscribes to state changes, turns
 * Wi-Fi on if needed, scans, picks a managed SSID and asks the network manager to connect. Every
 * success, error and exception is logged and tracked as an EVENT_SCAN_WIFI_RESULT analytics event
 * through the notify*Called hooks.
 */
package com.torsarix.wifiapp.interactor.map;

import android.support.annotation.Nullable;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.connectivity.android.util.SubscriberManager;
import com.torsarix.wifiapp.connectivity.FonNetworkManager;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.connectivity.InitSdkSubscriberManager;
import com.torsarix.wifiapp.connectivity.SdkState;
import com.torsarix.wifiapp.connectivity.StateChangeSubscriberManager;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.analytics.NetworkAnalyticsManager;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class GetScanUseCase extends FonsieUseCase<Void, GetScanUseCase.Success,
        GetScanUseCase.Error> {

    private static final String TAG = "GET_SCAN_UC";

    /**
     * Waits are in milliseconds. When auto-connect was off and Wi-Fi was disabled, the thread
     * sleeps 5000 + 3000 + 5000 = 13000 ms before any connect attempt.
     */
    private static final long WAIT_SDK_STARTED = 5000;
    private static final long WAIT_ENABLE_WIFI = 3000;
    private static final long WAIT_FOR_SCAN = 5000;

    private FonNetworkManager fonNetworkManager;
    private FonSdkManager fonSdkManager;
    private InitSdkSubscriberManager initSdkSubscriberManager;
    /**
     * Both subscribers are kept in fields so a later run can remove them through
     * unsubscribeSdkEvents.
     */
    private SubscriberManager.Subscriber<InitSdkSubscriberManager.RESULT> initSubscriber;
    private StateChangeSubscriberManager stateChangeSubscriberManager;
    private SubscriberManager.Subscriber<SdkState> stateChangeSubscriber;
    private SettingsInteractor settingsInteractor;
    private AnalyticsManager analyticsManager;
    private NetworkAnalyticsManager networkAnalyticsManager;

    @Inject
    public GetScanUseCase(FonNetworkManager fonNetworkManager, FonSdkManager fonSdkManager,
                          InitSdkSubscriberManager initSdkSubscriberManager,
                          StateChangeSubscriberManager stateChangeSubscriberManager,
                          SettingsInteractor settingsInteractor,
                          AnalyticsManager analyticsManager,
                          NetworkAnalyticsManager networkAnalyticsManager) {
        this.fonNetworkManager = fonNetworkManager;
        this.fonSdkManager = fonSdkManager;
        this.initSdkSubscriberManager = initSdkSubscriberManager;
        this.stateChangeSubscriberManager = stateChangeSubscriberManager;
        this.settingsInteractor = settingsInteractor;
        this.analyticsManager = analyticsManager;
        this.networkAnalyticsManager = networkAnalyticsManager;
    }

    @Override
    protected void runInBackground(Void input, Notifier notifier) {
        // Removing the earlier subscribers first stops a repeated run from getting callbacks that
        // still point at the previous notifier.
        unsubscribeSdkEvents();
        boolean autoConnect = settingsInteractor.loadAutoConnect();
        // When auto-connect was off, it is saved as on, and the scan starts only after an init
        // event reports START_SUCCESS.
        if(!autoConnect){
            settingsInteractor.saveAutoConnect(true);
            subscribeToInitSdkEvents(notifier);
        }else{
            startProcess(notifier);
        }
    }

    private void startProcess(final Notifier notifier) {
        // The state subscription is made before connecting, so state changes caused by the connect
        // attempt reach the notifier.
        subscribeToStateChangeEvents(notifier);
        enableWifiIfNecessary();
        final List<String> wifiNetworks = scanAndGetNetworks();
        // A null scan result gives GET_SCAN. An empty list passes through and ends as
        // NO_MANAGED_NETWORK_FOUND.
        if(wifiNetworks == null){
            notifier.notifyError(GetScanUseCase.Error.GET_SCAN);
        }else{
            String ssidNetworkManaged = getFirstManagedNetwork(wifiNetworks);
            if(ssidNetworkManaged == null){
                notifier.notifySuccess(new Success(Result.NO_MANAGED_NETWORK_FOUND, null));
            }else{
                // A false return from connectToRouter is reported as the CONNECTION error. True
                // only reports that the call succeeded; later state arrives through the state
                // subscriber.
                boolean connectDone = fonNetworkManager.
                        connectToRouter(ssidNetworkManaged);
                if(connectDone){
                    notifier.notifySuccess(new Success(Result.CONNECTION_DONE, null));
                }else{
                    notifier.notifyError(GetScanUseCase.Error.CONNECTION);
                }
            }
        }
    }

    /**
     * The null checks skip subscribers that were never created. The fields keep their references
     * after removal, so a second call passes the same objects to removeSubscriber again.
     */
    public void unsubscribeSdkEvents() {
        if(initSubscriber != null){
            initSdkSubscriberManager.removeSubscriber(initSubscriber);
        }
        if(stateChangeSubscriber != null){
            stateChangeSubscriberManager.removeSubscriber(stateChangeSubscriber);
        }
    }

    private void subscribeToInitSdkEvents(final Notifier notifier) {
        initSubscriber = new SubscriberManager.Subscriber<InitSdkSubscriberManager.RESULT>() {
            @Override
            public void onNotify(InitSdkSubscriberManager.RESULT result) {
                // Only these four results produce a notification; any other value is ignored.
                switch (result){
                    case INIT_EXCEPTION:
                        notifier.notifyError(Error.SDK_INIT_EXCEPTION);
                        break;
                    case INIT_FAILURE:
                        notifier.notifyError(Error.SDK_INIT_FAILURE);
                        break;
                    case START_SUCCESS:
                        try {
                            // The wait runs on the thread that delivers the init event, and that
                            // thread then carries out the whole scan-and-connect process.
                            Thread.sleep(GetScanUseCase.WAIT_SDK_STARTED);
                        } catch (InterruptedException e) {
                            FonLogger.e(TAG,
                                    "InterruptedException in Thread.sleep(WAIT_SDK_STARTED);", e);
                            // Restoring the interrupt flag keeps the interruption visible to
                            // callers, while the process itself still continues.
                            Thread.currentThread().interrupt();
                        }
                        startProcess(notifier);
                        break;
                    case START_FAILURE:
                        notifier.notifyError(Error.SDK_START_FAILURE);
                        break;
                }
            }
        };
        initSdkSubscriberManager.addSubscriber(initSubscriber);
    }

    private void subscribeToStateChangeEvents(final Notifier notifier) {
        stateChangeSubscriber = new SubscriberManager.Subscriber<SdkState>() {

            @Override
            public void onNotify(SdkState sdkState) {
                // A null event or a null state gives SDK_INVALID_STATE, and so does any state
                // outside the four handled cases.
                if(sdkState != null && sdkState.getState() != null){
                    switch (sdkState.getState()){
                        case DISCONNECTED:
                            // Each state event sends another success, so one run can deliver
                            // several successes after the connection result.
                            notifier.notifySuccess(new Success(Result.SDK_DISCONNECTED, sdkState));
                            break;
                        case CONNECTED:
                            notifier.notifySuccess(new Success(Result.SDK_CONNECTED, sdkState));
                            break;
                        case CONNECTING:
                            notifier.notifySuccess(new Success(Result.SDK_CONNECTING, sdkState));
                            break;
                        case STOPPED:
                            notifier.notifySuccess(new Success(Result.SDK_STOPPED, sdkState));
                            break;
                        default:
                            notifier.notifyError(GetScanUseCase.Error.SDK_INVALID_STATE);
                            break;
                    }
                }else{
                    notifier.notifyError(GetScanUseCase.Error.SDK_INVALID_STATE);
                }
            }

        };
        stateChangeSubscriberManager.addSubscriber(stateChangeSubscriber);
    }

    /**
     * It sleeps only when Wi-Fi was off, and it does not check again afterwards, so the scan may
     * start while Wi-Fi is still turning on.
     */
    private void enableWifiIfNecessary(){
        boolean wifiEnabled = fonNetworkManager.isWifiEnabled();
        if(!wifiEnabled){
            fonNetworkManager.setWifiEnabled(true);
            try {
                Thread.sleep(GetScanUseCase.WAIT_ENABLE_WIFI);
            } catch (InterruptedException e) {
                FonLogger.e(TAG, "InterruptedException in Thread.sleep(WAIT_ENABLE_WIFI);", e);
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * After a fixed wait it reads the latest stored scan result, which may come from a scan that
     * finished earlier.
     */
    private List<String> scanAndGetNetworks(){
        fonNetworkManager.startScan();
        try {
            Thread.sleep(GetScanUseCase.WAIT_FOR_SCAN);
        } catch (InterruptedException e) {
            FonLogger.e(TAG, "InterruptedException in Thread.sleep(WAIT_FOR_SCAN);", e);
            Thread.currentThread().interrupt();
        }
        return fonNetworkManager.getLastScanResult();
    }

    @Nullable
    private String getFirstManagedNetwork(List<String> wifiNetworks) {
        String ssidNetworkManaged = null;
        for (String ssid : wifiNetworks) {
            boolean isManaged = fonSdkManager.isManagedNetwork(ssid);
            if(isManaged){
                ssidNetworkManaged = ssid;
                break;
            }
        }
        return ssidNetworkManaged;
    }

    @Override
    protected void notifySuccessCalled(Success success) {
        // The log message is built only when logging is enabled, which skips the string work
        // otherwise.
        if(FonLogger.isEnabled()){
            FonLogger.i(TAG, "notifySuccessCalled() - RESULT: " + success.getResult() +
                    " - SDKSTATE: " + (success.getSdkState() != null ?
                    success.getSdkState().toString(): "null"));
        }
        // The mapper may return null, for example for successes that carry no SdkState. A fresh
        // map is used then, so REASON is still recorded. For example, Success(CONNECTION_DONE,
        // null) is tracked with REASON "STATE: CONNECTION_DONE".
        HashMap<Attribute, String> attributeStringHashMap =
                networkAnalyticsManager.mapSdkStateToAnalyticAttributes(success.getSdkState());
        if(attributeStringHashMap == null){
            attributeStringHashMap = new HashMap<>();
        }
        attributeStringHashMap.put(Attribute.REASON, "STATE: " + success.getResult());
        analyticsManager.track(Event.EVENT_SCAN_WIFI_RESULT, attributeStringHashMap);
    }

    @Override
    protected void notifyErrorCalled(Error error) {
        FonLogger.i(TAG, "notifyErrorCalled() " + error);
        // Uses the enum name, so GET_SCAN is tracked as "ERROR: GET_SCAN".
        analyticsManager.track(Event.EVENT_SCAN_WIFI_RESULT, Attribute.REASON, "ERROR: "+ error.name());
    }

    @Override
    protected void notifyExceptionCalled(Exception exception) {
        // A null exception message is joined as the text "null" in both the log and the tracked
        // reason.
        FonLogger.i(TAG, "notifyExceptionCalled() " + exception.getMessage());
        analyticsManager.track(Event.EVENT_SCAN_WIFI_RESULT, Attribute.REASON,
                "EXCEPTION: "+ exception.getMessage());
    }

    public enum Error{
        GET_SCAN,
        CONNECTION,
        SDK_INIT_EXCEPTION,
        SDK_INIT_FAILURE,
        SDK_START_FAILURE,
        SDK_INVALID_STATE
    }

    public enum Result{
        NO_MANAGED_NETWORK_FOUND,
        CONNECTION_DONE,
        SDK_CONNECTING,
        SDK_CONNECTED,
        SDK_DISCONNECTED,
        SDK_STOPPED
    }

    /**
     * Pairs a Result with the SdkState that caused it. The state is null for the scan and connect
     * outcomes.
     */
    public static class Success{

        private Result result;

        private SdkState sdkState;

        public Success(Result result, SdkState sdkState) {
            this.result = result;
            this.sdkState = sdkState;
        }

        public Result getResult() {
            return result;
        }

        public SdkState getSdkState() {
            return sdkState;
        }

        /**
         * Equality and the hash use only result, so two SDK_CONNECTED successes with different
         * SdkState objects are equal and hash the same.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Success)) return false;

            Success success = (Success) o;

            return result == success.result;

        }

        @Override
        public int hashCode() {
            return result != null ? result.hashCode() : 0;
        }
    }
}
