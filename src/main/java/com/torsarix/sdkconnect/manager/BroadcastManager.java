/*
 * Sends Android broadcasts through the Context given at construction, with one method per enum
 * value type. Each map entry becomes an Intent extra keyed by the map key. A null map sends the
 * broadcast with no extras.
 */
package com.torsarix.sdkconnect.manager;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdkconnect.model.TransactionState;
import com.torsarix.sdkconnect.model.WifiStatus;

import java.io.Serializable;
import java.util.Map;

public class BroadcastManager {

    /**
     * Action for SDK-internal state changes: SubscriberSdkConnectManager registers the
     * orchestrator to receive it, and ProvisionDeviceResultClientListener sends it with a
     * TRANSACTION_STATE extra.
     */
    public static final String INTERNAL_STATE_CHANGED = "com.torsarix.internal.STATE_CHANGED";

    private static final String logTag = "BROADCAST-MAN";
    private static final Class logClass = BroadcastManager.class;

    private Context context;

    public BroadcastManager(Context context) {
        this.context = context;
    }

    public void sendBroadcastTransactionState(String action, @Nullable Map<String, TransactionState> extras){
        Intent intent = new Intent(action);

        if(extras != null){
            for (Map.Entry<String, TransactionState> entry : extras.entrySet()) {
                FonLog.printDebug(logClass, logTag, "-> " + entry.getKey() + " : " + entry.getValue());
                // The cast makes Java pick the putExtra(String, Serializable) overload, so the
                // enum value travels as a serializable extra.
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                // This log line is inside the loop, so it prints once per entry, and not at all
                // for a null or empty map.
                FonLog.printDebug(logClass, logTag, "Sending broadcast TransactionState");
            }
        }

        // The broadcast is sent even when extras is null or empty.
        context.sendBroadcast(intent);
    }

    public void sendBroadcastWifiStatus(String action, @Nullable Map<String, WifiStatus> extras){
        Intent intent = new Intent(action);

        if(extras != null){
            for (Map.Entry<String, WifiStatus> entry : extras.entrySet()) {
                FonLog.printDebug(logClass, logTag, "-> " + entry.getKey() + " : " + entry.getValue());
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }
        }

        // This log line is outside the loop, so it prints once per call, unlike the one in
        // sendBroadcastTransactionState.
        FonLog.printDebug(logClass, logTag, "Sending broadcast WifiStatus");
        context.sendBroadcast(intent);
    }
}
