package com.torsarix.sdkconnect.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsarix.connectivity.android.model.AppSupplicantChange;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;
import com.torsarix.sdkconnect.events.connectivity.OnAlreadyConnected;
import com.torsarix.sdkconnect.events.connectivity.OnAuthenticationError;
import com.torsarix.sdkconnect.events.connectivity.OnInternalError;
import com.torsarix.sdkconnect.events.connectivity.OnLoginError;
import com.torsarix.sdkconnect.events.connectivity.OnPerformingLogin;
import com.torsarix.sdkconnect.model.TransactionState;
import com.torsarix.sdkconnect.model.WifiStatus;

/**
 * Reads the transaction-state broadcasts sent by StateMachine and hands events to it one at a
 * time. Every transaction-state value clears the busy flag, so the state machine must broadcast
 * after each event or later events stay queued.
 */
public class Orchestrator extends BroadcastReceiver {
    private static final String LOG_TAG = "ORCHESTRATOR";
    /**
     * Static so every receiver instance shares one busy flag. orchestrate synchronizes only on the
     * instance.
     */
    private static boolean processing = false;
    private static final Class orchestratorClass = Orchestrator.class;

    @Override
    public void onReceive(Context context, Intent intent) {
       if (intent.hasExtra(StateMachine.KEY_TRANSACTION_STATE)) {
           TransactionState transactionState = (TransactionState) intent.getSerializableExtra(StateMachine.KEY_TRANSACTION_STATE);

               if (transactionState == TransactionState.END_OF_TRANSACTION) {
                   processing = false;
                   orchestrate(null);
               }

               // START is forwarded only from STOPPED or DISCONNECTED, and only while the SDK is
               // started (a provisioning result after stop() is ignored). Otherwise it only clears
               // the busy flag.
               if (transactionState == TransactionState.START) {
                   processing = false;
                   //If state machine is disconnected or stopped , new transactions may start again
                   if ((StateMachine.getWifiStatus() == WifiStatus.STOPPED || StateMachine.getWifiStatus() == WifiStatus.DISCONNECTED)
                           && FonSdkConnectApiImpl.getInstance() != null && FonSdkConnectApiImpl.getInstance().isStarted())
                       orchestrate("START");
               }

               if (transactionState == TransactionState.STOP) {
                   processing = false;
                   orchestrate("STOP");
               }
       }
    }

    /**
     * This method process every event sent by the state machine so each event is orchestrate
     */
    public synchronized void orchestrate(Object event) {
      //Only process an event, or a null one with events queued, once the state machine exists
        if ((event != null || EventQueue.getQueue().size() > 0) && (FonSdkConnectApiImpl.getInstance() != null) && (FonSdkConnectApiImpl.getInstance().getStateMachine() != null)) {

            //Only can process an event at time, events that arrive when we are processing previous events are sent to a queue so they don't get lost
            if (processing) {
                EventQueue.getQueue().add(event);
                FonLog.printDebug(orchestratorClass, LOG_TAG, "Queue(1): "+EventQueue.getQueue().toString());
            } else {
                //These events wipe the pending events from the queue
                if ((event instanceof OnAlreadyConnected) || (event instanceof OnInternalError) || (event instanceof OnLoginError) || (event instanceof OnPerformingLogin) || (event instanceof OnAuthenticationError) || (event instanceof AppSupplicantChange)) {
                    // These events discard everything pending and then run directly, because the
                    // queue is empty after the clear.
                    EventQueue.getQueue().clear();
                }

                //We need to check for event "STOP" / "START" to wipe the queue so pending events are simply ignored
                if ((event instanceof String)) {
                    EventQueue.getQueue().clear();
                }

                //We try to execute an event always that we have one on the queue so they get execute in order
                if (EventQueue.getQueue().size() > 0) {
                    // The new event goes to the tail and the oldest one runs, so arrival order
                    // holds. For example, queue [A, B] plus C runs A and leaves [B, C]; the null
                    // of an ended transaction runs A and leaves [B].
                    if (event != null) {
                        EventQueue.getQueue().add(event);
                    }
                    Object eventFromQueue = EventQueue.getQueue().getFirst();
                    EventQueue.getQueue().remove();
                    FonLog.printDebug(orchestratorClass, LOG_TAG, "Queue(2): "+EventQueue.getQueue().toString());
                    FonLog.printDebug(orchestratorClass, LOG_TAG, "Pop event (1): " + eventFromQueue.toString());
                    // Set before dispatch so that events arriving during processing are queued.
                    processing = true;
                    FonSdkConnectApiImpl.getInstance().getStateMachine().processEvent(eventFromQueue);
                } else {
                    FonLog.printDebug(orchestratorClass, LOG_TAG, "Pop event (2): " + event.toString());
                    processing = true;
                    FonSdkConnectApiImpl.getInstance().getStateMachine().processEvent(event);
                }
            }
        }
    }

}
