/*
 * Sends broadcasts through the stored Context, passing the given Bundle as the Intent extras.
 */
package com.torsarix.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torsarix.connectivity.android.util.log.FonLog;

public class BroadcastManager {

    private static final String logTag = "BROADCAST-MAN";
    private static final Class logClass = BroadcastManager.class;

    public static final String QOE_ADVICE_AVAILABLE = "fon.sdk.QOE_ADVICE_AVAILABLE";

    private Context context;

    public BroadcastManager(Context context){
        this.context = context;
    }

    /**
     * The intent action comes from the action argument as given; QOE_ADVICE_AVAILABLE is one value
     * a caller can pass, not one this method applies itself.
     */
    public void sendBroadcastQoeAdvice(String action, Bundle data){
        FonLog.printDebug(logClass, logTag, "Sending broadcast QoeAdvice");
        Intent intent = new Intent(action);
        intent.putExtras(data);
        context.sendBroadcast(intent);
    }
}
