/*
 * Reacts to a QoE advice broadcast by fetching the advice from the SDK and passing it to the
 * connectivity layer. onReceive reads the shared FonSdkConnectApiImpl singleton and gives up when
 * it or its SDK API is missing or Wi-Fi is connecting. It then checks the action and compares the
 * broadcast's QoE type with the configured one. On a match, a new thread asks the SDK for the
 * advice, and the success callback hands it to processQoeAdvice.
 */
package com.torsarix.sdkconnect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivitysdk.callback.QoeAdviceResultCallback;
import com.torsarix.sdk.api.FonSdkApi;
import com.torsarix.sdk.exception.FonSdkException;
import com.torsarix.sdk.model.TypeQoe;
import com.torsarix.sdkconnect.api.FonSdkConnectApi;
import com.torsarix.sdkconnect.api.FonSdkConnectApiImpl;
import com.torsarix.sdkconnect.model.WifiStatus;

public class QoeAdviceBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "QOE-RECEIVER";
    private static final Class LOG_CLASS = QoeAdviceBroadcastReceiver.class;

    @Override
    public void onReceive(Context context, Intent intent) {
        FonLog.printDebug(LOG_CLASS, TAG, "Receiving broadcast qoeAdvice");

        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        FonSdkConnectApi fonSdKConnectApi = FonSdkConnectApiImpl.getInstance();
        // The null check on the singleton keeps getFonSdkApi from being called on a missing
        // instance.
        FonSdkApi fonSdkApi = fonSdKConnectApi != null ? FonSdkConnectApiImpl.getInstance().getFonSdkApi() : null;

        // Broadcasts that arrive while the Wi-Fi status is CONNECTING are dropped, not queued.
        if (fonSdKConnectApi == null
                || fonSdkApi == null
                || fonSdKConnectApi.status() == WifiStatus.CONNECTING) {
            FonLog.printDebug(LOG_CLASS, TAG, "Ignoring QoE Advice");
            return;
        }

        if (action != null && action.equals("fon.sdk.QOE_ADVICE_AVAILABLE") && extras != null) {
            TypeQoe typeQoe = fonSdkApi.getQoeSettings().getTypeQoe();

            // A missing extra defaults to TypeQoe.NONE's value, so it matches only when the
            // configured type is itself NONE.
            String typeQoeBroadcast = extras.getString("EXTRA_QOE_BROADCAST_TYPE", TypeQoe.NONE.getValue());
            if (typeQoe.getValue().equals(typeQoeBroadcast)) {
                // The fetch runs on its own thread so onReceive does not wait for it. The thread
                // looks up the singleton again rather than reusing the locals checked above.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FonSdkConnectApiImpl.getInstance().getFonSdkApi().getQoeAdvice(new QoeAdviceResultCallback() {
                            @Override
                            public void onGetQoeSuccess(QoeAdvice qoeAdvice) {
                                // The connectivity API is checked at callback time; if it is
                                // absent, the advice is dropped without any log.
                                if (FonSdkConnectApiImpl.getInstance().getConnectivityApi() != null) {
                                    FonLog.printDebug(LOG_CLASS, TAG, "Processing QoE Advice");
                                    FonSdkConnectApiImpl.getInstance().getConnectivityApi().processQoeAdvice(qoeAdvice);
                                }
                            }

                            @Override
                            public void onGetQoeFailure(FonSdkException e) {
                                // A failure is only logged; nothing retries the request.
                                FonLog.printError(LOG_CLASS, TAG, "Failed to obtain QoE advice", e);
                            }
                        });
                    }
                }).start();
            } else {
                FonLog.printDebug(LOG_CLASS, TAG, "Ignoring QoE Advice broadcast. Wrong type");
            }
        }
    }
}
