/*
 * Registers a QoeAdviceBroadcastReceiver for the QoE advice action on a given Context, and
 * unregisters it again.
 */
package com.torsarix.sdkconnect.manager;

import android.content.Context;
import android.content.IntentFilter;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdkconnect.receiver.QoeAdviceBroadcastReceiver;

public class QoeAdviceReceiverManager {

    public static final String ACTION = "fon.sdk.QOE_ADVICE_AVAILABLE";

    private static final String logTag = "QOE-RECEIVER";
    private static final Class logClass = QoeAdviceReceiverManager.class ;

    private QoeAdviceBroadcastReceiver receiver;

    public void registerQoeBroadcast(Context context) {
        // Each call creates a new receiver and overwrites the stored reference, so unregister
        // reaches only the receiver registered last.
        receiver = new QoeAdviceBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        context.registerReceiver(receiver,filter);
    }

    public void unregisterQoeBroadcast(Context context) {
        // Android throws when asked to unregister a receiver that is not registered; the catch
        // turns that into a debug log, so a repeated unregister does no harm.
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        }catch (Exception e) {
            FonLog.printDebug(logClass, logTag, "Qoe receiver is already unregistered");
        }
    }
}
