/*
 * Tracks one process-wide Wi-Fi status and moves it between STOPPED, DISCONNECTED, CONNECTING and
 * CONNECTED as the Orchestrator hands in events one at a time through processEvent. Each handler
 * picks the next status from the stored status and the incoming connectivity or login event.
 * Status changes go through the private set* helpers, which also broadcast END_OF_TRANSACTION
 * under KEY_TRANSACTION_STATE; Orchestrator.onReceive answers that value by clearing its busy flag
 * and running the next queued event. Listener notifications are built as StateChange objects whose
 * Vnp list is looked up by SSID through ProvisioningApi.
 */
package com.torsarix.sdkconnect.core;

import android.app.Application;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.exceptions.WifiNotConnectedException;
import com.torsarix.connectivity.android.model.AppNetworkInfo;
import com.torsarix.connectivity.android.model.AppSupplicantChange;
import com.torsarix.connectivity.android.receivers.model.WifiState;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.wifi.api.WifiTools;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil;
import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;
import com.torsarix.sdkconnect.events.connectivity.OnAlreadyConnected;
import com.torsarix.sdkconnect.events.connectivity.OnAuthenticationError;
import com.torsarix.sdkconnect.events.connectivity.OnInternalError;
import com.torsarix.sdkconnect.events.connectivity.OnLoginError;
import com.torsarix.sdkconnect.events.connectivity.OnLoginSuccess;
import com.torsarix.sdkconnect.events.connectivity.OnPerformingLogin;
import com.torsarix.sdkconnect.exception.AuthErrorException;
import com.torsarix.sdkconnect.exception.WisprException;
import com.torsarix.sdkconnect.listener.fonsdkconnect.FonSdkConnectStateChangeListener;
import com.torsarix.sdkconnect.manager.BroadcastManager;
import com.torsarix.sdkconnect.manager.SharedPreferencesManager;
import com.torsarix.sdkconnect.model.StateChange;
import com.torsarix.sdkconnect.model.StateChangeReason;
import com.torsarix.sdkconnect.model.TransactionState;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.sdkconnect.util.FonNetworkTypeUtil;
import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.wispr.WisprResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StateMachine {

    private static final String LOG_TAG = "STATE-MACHINE";

    private static final Class stateMachineClass = StateMachine.class;
    /**
     * Static, so every StateMachine instance and Orchestrator.onReceive share this one value;
     * Orchestrator reads it to decide whether a START is forwarded. It starts as STOPPED when the
     * class loads and changes only through setWifiStatus.
     */
    private static WifiStatus wifiStatus = WifiStatus.STOPPED;

    //Notifier of state changes
    private FonSdkConnectStateChangeListener stateChangeListener;

    private BroadcastManager broadcastManager;

    private  Context context;

    private ProvisioningApi provisioningApi;

    /**
     * Used both as the key of the outgoing end-of-transaction map and as the extra
     * Orchestrator.onReceive looks up, so both sides must use this same constant or transaction
     * ends go unnoticed.
     */
    public static final String KEY_TRANSACTION_STATE = "TRANSACTION_STATE";

    /**
     * Only a saved value equal to STOPPED's string changes the status here; any other saved value
     * leaves the static status as it already was (STOPPED on first class load, or whatever an
     * earlier instance left behind).
     */
    public StateMachine(@NonNull Application application, FonSdkConnectStateChangeListener stateChangeListener, ProvisioningApi provisioningApi) {

            SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(application);
            String savedState = sharedPreferencesManager.loadStateSdk(WifiStatus.DISCONNECTED);
            this.context = application;
            this.broadcastManager = new BroadcastManager(application);
            this.stateChangeListener = stateChangeListener;
            this.provisioningApi = provisioningApi;

            if(savedState.equals(WifiStatus.STOPPED.toString())){
                setWifiStatus(WifiStatus.STOPPED);
            }
    }

    public static WifiStatus getWifiStatus() {
        return wifiStatus;
    }

    /**
     * Only stores the value; unlike the private set* helpers it sends no end-of-transaction
     * broadcast and notifies no listener.
     */
    public static void setWifiStatus(WifiStatus wifiStatus) {
        StateMachine.wifiStatus = wifiStatus;
    }

    /**
     * This method process all events sent by orchestrator
     */
    public void processEvent(Object event) {
        // Strings are the START and STOP commands the Orchestrator forwards. The match is
        // case-insensitive, so "stop" also stops; any other string, "START" included, sets
        // DISCONNECTED and notifies with no network info.
        if (event instanceof String) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] String " + event.toString());
            if (((String) event).equalsIgnoreCase("STOP")) {
                setStopped();
                notifyStateChange(WifiStatus.STOPPED, null);
            } else {
                setDisconnected();
                notifyStateChange(WifiStatus.DISCONNECTED, null);
            }

        }

        // These are separate ifs rather than an else-if chain, so each matching type is handled in
        // turn; an event of none of these types changes nothing and sends no broadcast.
        if (event instanceof AppNetworkInfo) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] AppNetworkInfo " + event.toString());
            handleNetworkInfoChange((AppNetworkInfo) event);
        }

        if (event instanceof WifiState) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] WifiState event");
            handleWifiStateChange((WifiState) event);
        }

        if (event instanceof AppSupplicantChange) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] AppSupplicantChange " + event.toString());
            handleSupplicantStateChange(((AppSupplicantChange) event).getState());
        }

        if (event instanceof OnAlreadyConnected) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] OnAlreadyConnected " + event.toString());
            handleAlreadyConnected(((OnAlreadyConnected) event).getNetworkInfo());
        }

        if (event instanceof OnInternalError) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] OnInternalError " + event.toString());
            handleInternalError(((OnInternalError) event).getmNetworkInfo(), ((OnInternalError) event).getmWisprLoginException());
        }

        if (event instanceof OnLoginError) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] OnLoginError " + event.toString());
            handleLoginError(((OnLoginError) event).getNetworkInfo(), ((OnLoginError) event).getWisprResult());
        }

        if (event instanceof OnLoginSuccess) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] OnLoginSuccess " + event.toString());
            handleLoginSuccess(((OnLoginSuccess) event).getNetworkInfo());
            // Runs after the login-success notification, so listeners see the new status before
            // the analytics session starts.
            startAnalyticsSession();
        }

        if (event instanceof OnPerformingLogin) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] OnPerformingLogin " + event.toString());
            handlePerformingLogin(((OnPerformingLogin) event).getNetworkInfo());
        }

        if (event instanceof OnAuthenticationError) {
            FonLog.printDebug(stateMachineClass, LOG_TAG, "-> [EVENT] OnAuthenticationError " + event.toString());
            handleAuthenticationError(((OnAuthenticationError) event).getNetworkInfo(), ((OnAuthenticationError) event).getFonNetworkType());
        }
    }

    /**
     * Does nothing when the API singleton or its analytics session is null, so a login success
     * before those exist is simply not counted.
     */
    private void startAnalyticsSession() {
        if ((FonSdkConnectApiImpl.getInstance() != null) && (FonSdkConnectApiImpl.getInstance().getAnalyticConnectionSession() != null)) {
            FonSdkConnectApiImpl.getInstance().getAnalyticConnectionSession().startSession();
        }
    }

    /**
     * Orchestrator.onReceive treats END_OF_TRANSACTION by clearing its processing flag and calling
     * orchestrate(null), which pops the oldest queued event, so each handled event needs this
     * broadcast for the next one to run.
     */
    private void broadcastEndOfTransaction() {
        //Broadcast the end of the current transaction
        HashMap<String, TransactionState> stateTransaction = new HashMap<>();

        stateTransaction.put(KEY_TRANSACTION_STATE, TransactionState.END_OF_TRANSACTION);

        broadcastManager.sendBroadcastTransactionState("com.torsarix.internal.STATE_CHANGED", stateTransaction);
    }

    private void handleNetworkInfoChange(AppNetworkInfo appNeworkInfo) {

        NetworkInfo.State state = appNeworkInfo.getState();

        FonLog.printDebug(stateMachineClass, LOG_TAG, "--> State = " + state.toString());

        // Converted once before the switch so every branch that reports network details reports
        // the same object; the STOPPED and DISCONNECTED branch reports null instead.
        com.torsarix.connectivity.android.model.NetworkInfo networkInfo= WifiTools.convertAppNetworkInfoToNetworkInfo(context,appNeworkInfo);

        // While STOPPED or DISCONNECTED any network state, even CONNECTED, yields DISCONNECTED.
        // While CONNECTING, a CONNECTED network state only keeps CONNECTING; for example
        // CONNECTING plus CONNECTED stays CONNECTING, and promotion to CONNECTED comes from
        // supplicant COMPLETED or an already-connected event.
        switch(wifiStatus){

            case STOPPED:
            case DISCONNECTED:
                setDisconnected();
                notifyStateChange(WifiStatus.DISCONNECTED,null);
                break;

            case CONNECTING:
                switch(state){
                    case CONNECTING:
                    case CONNECTED:
                        setConnecting();
                        notifyStateChange(WifiStatus.CONNECTING,networkInfo);
                        break;
                    case DISCONNECTING:
                    case DISCONNECTED:
                    case SUSPENDED:
                    case UNKNOWN:
                        setDisconnected();
                        notifyStateChange(WifiStatus.DISCONNECTED,networkInfo);
                        break;

                }
                break;
            case CONNECTED:
                switch(state){
                    case CONNECTING:
                        setConnecting();
                        notifyStateChange(WifiStatus.CONNECTING,networkInfo);
                        break;
                    case CONNECTED:
                        setConnected();
                        notifyStateChange(WifiStatus.CONNECTED,networkInfo);
                        break;
                    case DISCONNECTING:
                    case DISCONNECTED:
                    case SUSPENDED:
                    case UNKNOWN:
                        setDisconnected();
                        notifyStateChange(WifiStatus.DISCONNECTED,networkInfo);
                        break;

                }
                break;
        }
    }

    private void handleWifiStateChange(WifiState wifiState) {


        FonLog.printDebug(stateMachineClass, LOG_TAG,  "--> State = " + wifiState.toString());

        // While CONNECTED or CONNECTING every adapter state listed, WIFI_STATE_ENABLED included,
        // drops the status to DISCONNECTED. While DISCONNECTED or STOPPED the status becomes
        // DISCONNECTED with no listener notification, so leaving STOPPED this way is silent.
        switch (wifiStatus) {
            case CONNECTED:
                switch (wifiState) {
                    case WIFI_STATE_DISABLED:
                    case WIFI_STATE_DISABLING:
                    case WIFI_STATE_ENABLING:
                    case WIFI_STATE_ENABLED:
                    case WIFI_STATE_UNKNOWN:
                        setDisconnected();
                        notifyStateChange(WifiStatus.DISCONNECTED, null);
                        break;
                }
                break;
            case CONNECTING:

                switch (wifiState) {
                    case WIFI_STATE_DISABLED:
                    case WIFI_STATE_DISABLING:
                    case WIFI_STATE_ENABLING:
                    case WIFI_STATE_ENABLED:
                    case WIFI_STATE_UNKNOWN:
                        setDisconnected();
                        notifyStateChange(WifiStatus.DISCONNECTED, null);
                        break;

                }
                break;
            case DISCONNECTED:
            case STOPPED:
                setDisconnected();
                break;
        }
    }


    private void handleSupplicantStateChange(SupplicantState supplicantState){

        FonLog.printDebug(stateMachineClass, LOG_TAG, "--> State(1) = " + wifiStatus.toString());
        FonLog.printDebug(stateMachineClass, LOG_TAG, "--> State(2) = " + supplicantState.toString());

        // Stays null when the lookup throws WifiNotConnectedException; the exception is only
        // logged, so the CONNECTED notifications below may carry null network info.
        com.torsarix.connectivity.android.model.NetworkInfo networkInfo = null;
        try {
            networkInfo  = WifiTools.getCurrentWifiNetworkConnected(context);
        } catch (WifiNotConnectedException exception) {
            FonLog.printDebug(stateMachineClass,LOG_TAG,exception.toString(),exception,true);
        }

        switch(wifiStatus) {

            // In STOPPED or DISCONNECTED a supplicant change never alters the status; only the
            // end-of-transaction broadcast is sent so the Orchestrator can move on to the next
            // event.
            case STOPPED:
                broadcastEndOfTransaction();
                break;

            case DISCONNECTED:
                broadcastEndOfTransaction();
                break;

            case CONNECTING:
                // From CONNECTING, handshake steps keep CONNECTING and COMPLETED promotes to
                // CONNECTED, reported without network info; ASSOCIATED counts as still connecting
                // here, while from CONNECTED it keeps CONNECTED.
                switch (supplicantState) {
                    case ASSOCIATING:
                    case ASSOCIATED:
                    case FOUR_WAY_HANDSHAKE:
                    case GROUP_HANDSHAKE:
                    case AUTHENTICATING:
                        setConnecting();
                        notifyStateChange(WifiStatus.CONNECTING, null);
                        break;
                    case COMPLETED:
                        setConnected();
                        notifyStateChange(WifiStatus.CONNECTED, null);
                        break;
                    case DISCONNECTED:
                    case INTERFACE_DISABLED:
                    case DORMANT:
                    case UNINITIALIZED:
                    case SCANNING:
                    case INVALID:
                    case INACTIVE:
                        setDisconnected();
                        notifyStateChange(WifiStatus.DISCONNECTED, null);
                        break;
                }
                break;
            case CONNECTED:
                // From CONNECTED, a new handshake (ASSOCIATING, AUTHENTICATING, either key
                // handshake) drops back to CONNECTING; for example CONNECTED plus
                // FOUR_WAY_HANDSHAKE reports CONNECTING with null info, while COMPLETED or
                // ASSOCIATED reports CONNECTED with the looked-up info.
                switch (supplicantState) {
                    case ASSOCIATING:
                    case AUTHENTICATING:
                    case FOUR_WAY_HANDSHAKE:
                    case GROUP_HANDSHAKE:
                        setConnecting();
                        notifyStateChange(WifiStatus.CONNECTING, null);
                        break;
                    case COMPLETED:
                        setConnected();
                        notifyStateChange(WifiStatus.CONNECTED, networkInfo);
                        break;
                    case ASSOCIATED:
                        setConnected();
                        notifyStateChange(WifiStatus.CONNECTED, networkInfo);
                        break;
                    case DISCONNECTED:
                    case INTERFACE_DISABLED:
                    case DORMANT:
                    case UNINITIALIZED:
                    case SCANNING:
                    case INVALID:
                    case INACTIVE:
                        setDisconnected();
                        notifyStateChange(WifiStatus.DISCONNECTED, null);
                        break;
                }
                break;
        }
    }

    /**
     * A successful login never promotes the status on its own: from STOPPED, DISCONNECTED or
     * CONNECTING it reports CONNECTING, and CONNECTED is reported only when the status was already
     * CONNECTED.
     */
    private void handleLoginSuccess(com.torsarix.connectivity.android.model.NetworkInfo networkInfo) {
        switch (wifiStatus) {
            case STOPPED:
            case DISCONNECTED:
            case CONNECTING:
                setConnecting();
                notifyStateChange(WifiStatus.CONNECTING, networkInfo);
                break;
            case CONNECTED:
                setConnected();
                notifyStateChange(WifiStatus.CONNECTED, networkInfo);
                break;
        }
    }

    /**
     * Same mapping as handleLoginSuccess: CONNECTING unless the status is already CONNECTED.
     */
    private void handlePerformingLogin(com.torsarix.connectivity.android.model.NetworkInfo networkInfo) {
        switch (wifiStatus) {
            case STOPPED:
            case DISCONNECTED:
            case CONNECTING:
                setConnecting();
                notifyStateChange(WifiStatus.CONNECTING, networkInfo);
                break;
            case CONNECTED:
                setConnected();
                notifyStateChange(WifiStatus.CONNECTED, networkInfo);
        }
    }

    private void handleLoginError(com.torsarix.connectivity.android.model.NetworkInfo networkInfo, WisprResult wisprResult) {
        // From STOPPED or DISCONNECTED only a plain DISCONNECTED change is reported, without the
        // WISPR_LOGIN_ERROR reason or the WisprResult.
        switch (wifiStatus) {
            case STOPPED:
            case DISCONNECTED:
                setDisconnected();
                notifyStateChange(WifiStatus.DISCONNECTED, networkInfo);
                break;

            // The status becomes DISCONNECTED. Listeners then get the WISPR_LOGIN_ERROR change
            // followed by a DISCONNECTED change.
            case CONNECTED:
            case CONNECTING:
                setDisconnected();
                notifyLoginError(networkInfo, wisprResult);
                notifyStateChange(WifiStatus.DISCONNECTED, networkInfo);
                break;
        }
    }

    /**
     * Always stores and reports CONNECTED, whatever the previous status.
     */
    private void handleAlreadyConnected(com.torsarix.connectivity.android.model.NetworkInfo networkInfo) {
        // Each branch does the same thing, so the stored status before the event does not matter
        // here.
        switch (wifiStatus) {
            case CONNECTED:
                setConnected();
                notifyStateChange(WifiStatus.CONNECTED, networkInfo);
                break;
            case CONNECTING:
                setConnected();
                notifyStateChange(WifiStatus.CONNECTED, networkInfo);
                break;
            case DISCONNECTED:
            case STOPPED:
                setConnected();
                notifyStateChange(WifiStatus.CONNECTED, networkInfo);
                break;
        }
    }

    /**
     * The stored status is left unchanged; the listener still receives a StateChange marked
     * DISCONNECTED with reason WISPR_INTERNAL_ERROR. The broadcast goes out before the
     * notification.
     */
    private void handleInternalError(com.torsarix.connectivity.android.model.NetworkInfo networkInfo, WisprLoginException wisprLoginException) {
        broadcastEndOfTransaction();
        notifyInternalError(networkInfo, wisprLoginException);
    }


    private void handleAuthenticationError(com.torsarix.connectivity.android.model.NetworkInfo networkInfo, ManagedNetworkUtil.FonNetworkType fonNetworkType) {
        // The switch has only a default branch, so every status becomes DISCONNECTED;
        // setDisconnected already broadcasts, and the explicit call sends a second
        // end-of-transaction broadcast. notifyAuthenticationError then reads getWifiStatus(),
        // which is DISCONNECTED by that point.
        switch (wifiStatus) {
            default:
                setDisconnected();
                broadcastEndOfTransaction();
                notifyAuthenticationError(networkInfo, fonNetworkType);
                break;
        }
    }

    /**
     * Does nothing without a listener. The reason is always NORMAL_TRANSACTION and no exception is
     * attached; the Vnp list stays empty unless both networkInfo and its SSID are non-null.
     */
    private void notifyStateChange(WifiStatus status, @Nullable com.torsarix.connectivity.android.model.NetworkInfo networkInfo) {
        if (stateChangeListener != null) {
            StateChangeReason stateChangeReason = StateChangeReason.NORMAL_TRANSACTION;

            List<Vnp> listVnps = new ArrayList<>();
            if ((networkInfo != null) && (networkInfo.getSSID() != null)) {
                listVnps = provisioningApi.getVnpForSsid(networkInfo.getSSID());
            }

            StateChange stateChange = new StateChange(stateChangeReason, status, networkInfo, listVnps, null);

            stateChangeListener.onStateChange(stateChange);
        }
    }

    private void notifyLoginError(com.torsarix.connectivity.android.model.NetworkInfo networkInfo, WisprResult wisprResult) {
        if (stateChangeListener != null) {
            List<Vnp> listVnps = new ArrayList<>();
            // A null networkInfo is replaced by a placeholder built from "UNKNOWN" strings and
            // keeps an empty Vnp list, so the WisprException and the StateChange always get a
            // non-null network; otherwise the Vnps are looked up by its SSID.
            if (networkInfo == null) {
                networkInfo = new com.torsarix.connectivity.android.model.NetworkInfo("UNKNOWN", "UNKNOWN");
            } else {
                listVnps = provisioningApi.getVnpForSsid(networkInfo.getSSID());
            }

            // The status in the change is always DISCONNECTED here, matching the setDisconnected
            // call that handleLoginError makes before notifying.
            StateChange stateChange = new StateChange(StateChangeReason.WISPR_LOGIN_ERROR, WifiStatus.DISCONNECTED, networkInfo, listVnps, new WisprException(networkInfo, wisprResult));

            stateChangeListener.onStateChange(stateChange);
        }
    }


    private void notifyInternalError(com.torsarix.connectivity.android.model.NetworkInfo networkInfo, WisprLoginException wisprLoginException) {
        if (stateChangeListener != null) {
            List<Vnp> listVnps = new ArrayList<>();
            // Unlike notifyLoginError, a null networkInfo is passed through as is, so the
            // StateChange may carry null network info with an empty Vnp list.
            if (networkInfo != null) {
                listVnps = provisioningApi.getVnpForSsid(networkInfo.getSSID());
            }

            StateChange stateChange = new StateChange(StateChangeReason.WISPR_INTERNAL_ERROR, WifiStatus.DISCONNECTED, networkInfo, listVnps, new WisprException(wisprLoginException));

            stateChangeListener.onStateChange(stateChange);
        }
    }

    private void notifyAuthenticationError(com.torsarix.connectivity.android.model.NetworkInfo networkInfo, ManagedNetworkUtil.FonNetworkType fonNetworkType) {
        if (stateChangeListener != null) {
            List<Vnp> listVnps = new ArrayList<>();
            if (networkInfo != null) {
                listVnps = provisioningApi.getVnpForSsid(networkInfo.getSSID());
            }


            // Both the reason and the attached exception are derived from the same FonNetworkType,
            // so listeners can tell which kind of managed network failed authentication.
            StateChangeReason stateChangeReason = FonNetworkTypeUtil.convertFonNetworkTypeToStateChange(fonNetworkType);
            AuthErrorException authErrorException = FonNetworkTypeUtil.convertFonNetworkTypeToAuthError(fonNetworkType, networkInfo);

            StateChange stateChange = new StateChange(stateChangeReason, getWifiStatus(), networkInfo, listVnps, authErrorException);

            stateChangeListener.onStateChange(stateChange);
        }
    }

    /**
     * Each set* helper stores the status before broadcasting, so the whole status change finishes
     * before the Orchestrator is told the transaction ended; every handler path that calls one
     * therefore also ends the current transaction.
     */
    private void setDisconnected() {
        setWifiStatus(WifiStatus.DISCONNECTED);
        broadcastEndOfTransaction();
    }

    private void setConnected() {
        setWifiStatus(WifiStatus.CONNECTED);
        broadcastEndOfTransaction();
    }

    private void setConnecting() {
        setWifiStatus(WifiStatus.CONNECTING);
        broadcastEndOfTransaction();
    }

    private void setStopped() {
        setWifiStatus(WifiStatus.STOPPED);
        broadcastEndOfTransaction();
    }


}
