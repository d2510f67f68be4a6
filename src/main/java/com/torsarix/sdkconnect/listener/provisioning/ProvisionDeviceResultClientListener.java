/*
 * Turns the outcome of a provisioning request into the SDK's own reactions, then passes that
 * outcome on. On success, and when the device is already provisioned, it broadcasts an internal
 * state change whose TRANSACTION_STATE extra is START. On failure it notifies the optional
 * state-change listener and stores STOPPED. Each path ends by forwarding to the
 * ProvisioningResultListener given at construction. The SharedPreferencesManager and
 * BroadcastManager are built from the Application once, in the constructor.
 */
package com.torsarix.sdkconnect.listener.provisioning;

import android.app.Application;

import com.torsarix.provisioningsdk.callback.ProvisionDeviceResultCallback;
import com.torsarix.provisioningsdk.exception.ProvisioningException;
import com.torsarix.sdkconnect.listener.fonsdkconnect.FonSdkConnectStateChangeListener;
import com.torsarix.sdkconnect.manager.BroadcastManager;
import com.torsarix.sdkconnect.manager.SharedPreferencesManager;
import com.torsarix.sdkconnect.model.StateChange;
import com.torsarix.sdkconnect.model.StateChangeReason;
import com.torsarix.sdkconnect.model.TransactionState;
import com.torsarix.sdkconnect.model.WifiStatus;

import java.util.HashMap;
import java.util.Map;

public class ProvisionDeviceResultClientListener implements ProvisionDeviceResultCallback {

    private ProvisioningResultListener resultListener;
    private FonSdkConnectStateChangeListener stateChangeListener;
    private SharedPreferencesManager sharedPreferencesManager;
    private BroadcastManager broadcastManager;

    public ProvisionDeviceResultClientListener(Application application, ProvisioningResultListener provisioningResultListener, FonSdkConnectStateChangeListener fonSdkConnectStateChangeListener) {
        this.resultListener = provisioningResultListener;
        this.stateChangeListener = fonSdkConnectStateChangeListener;
        this.sharedPreferencesManager = new SharedPreferencesManager(application);
        this.broadcastManager = new BroadcastManager(application);
    }

    @Override
    public void onSuccess() {
        Map<String, TransactionState> extras = new HashMap<>();
        extras.put("TRANSACTION_STATE", TransactionState.START);
        this.broadcastManager.sendBroadcastTransactionState(BroadcastManager.INTERNAL_STATE_CHANGED, extras);

        // The state is saved with a synchronous commit after the broadcast and before the result
        // listener runs, so anything the listener reads from preferences already sees
        // DISCONNECTED.
        this.sharedPreferencesManager.saveSdkState(WifiStatus.DISCONNECTED);
        this.resultListener.onSuccess();
    }

    @Override
    public void onFailure(Exception exception) {

        // stateChangeListener may be null, so the event is sent only when one was supplied;
        // resultListener has no such check.
        if(stateChangeListener != null) {
            // The three trailing arguments are null; only the reason and the STOPPED status are
            // filled in.
            StateChange stateChange = new StateChange(StateChangeReason.PROVISIONING_ERROR, WifiStatus.STOPPED, null, null, null);
            this.stateChangeListener.onStateChange(stateChange);
        }

        this.sharedPreferencesManager.saveSdkState(WifiStatus.STOPPED);
        // The raw exception is wrapped, so result listeners always receive the
        // ProvisioningException type declared in their interface.
        this.resultListener.onFailure(new ProvisioningException(exception));
    }

    @Override
    public void onAlreadyProvisioned() {
        // Sends the same START broadcast as onSuccess, but no saveSdkState call follows, so the
        // stored state is left unchanged.
        Map<String, TransactionState> extras = new HashMap<>();
        extras.put("TRANSACTION_STATE", TransactionState.START);
        this.broadcastManager.sendBroadcastTransactionState(BroadcastManager.INTERNAL_STATE_CHANGED, extras);
        this.resultListener.onSuccess();
    }
}
