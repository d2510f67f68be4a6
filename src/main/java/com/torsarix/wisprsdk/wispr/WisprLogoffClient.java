/*
 * Holds the store of logoff URLs and turns the answer to a logoff request into a call on the
 * caller's WisprLogoffResultCallback. The inner callback class is non-static, so each instance is
 * tied to a WisprLogoffClient. Each outcome, whether a response or an error, leads to exactly one
 * call of onSuccess or onFailure.
 */
package com.torsarix.wisprsdk.wispr;

import android.content.Context;

import com.torsarix.connectivity.android.httprequest.HttpResponse;
import com.torsarix.connectivity.android.util.HttpUtils;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.wisprsdk.callback.WisprLogoffResultCallback;
import com.torsarix.wisprsdk.exception.WisprLogoffException;
import com.torsarix.wisprsdk.manager.WisprDatasource;

/**
 * Logs off from a captive portal: the logoff URLs kept at login, and the handling of the logoff
 * request's answer (200 means logged off).
 */
public class WisprLogoffClient {

    public static final Class LOG_CLASS = WisprLogoffClient.class;
    private static final String LOG_TAG = "WISPR_LOGOFF";

    public final WisprDatasource mWisprDatasource;

    public WisprLogoffClient(Context context) {
        this.mWisprDatasource = new WisprDatasource(context);
    }

    public class WisprLogoffClientWifiConnectionRequestCallback implements HttpResponse.Callback {

        private final WisprLogoffResultCallback callback;

        public WisprLogoffClientWifiConnectionRequestCallback(WisprLogoffResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(HttpResponse httpResponse) {
            // Only a status that HttpUtils.is200 accepts counts as logged off; any other status is
            // reported as a failure, with the code in the message.
            if (HttpUtils.is200(httpResponse.getStatusCode())) {
                FonLog.printDebug(LOG_CLASS, LOG_TAG, "Logoff done");
                callback.onSuccess();
            } else {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Logoff failed: " + httpResponse);
                callback.onFailure(new WisprLogoffException("Logoff URL answered " + httpResponse.getStatusCode()));
            }
        }

        @Override
        public void onError(Exception exception) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Logoff request failed", exception);
            // A transport error also ends in onFailure. The exception's text goes into the message
            // but not as a cause, because WisprLogoffException takes only a message.
            callback.onFailure(new WisprLogoffException("Logoff request failed: " + exception));
        }
    }
}
