/*
 * Forwards log calls to FonLogger under tags prefixed with QOE:, using the same listener interface
 * as the analytics logger; debug and info go to FonLogger.i, errors to FonLogger.e.
 */
package com.torsarix.wifiapp.util.logger;

import com.torsarix.analytics.FonLogListener;
import com.torsarix.wifiapp.util.FonLogger;

public class SdkQoeFonLog implements FonLogListener {

    @Override
    public void d(String tag, String msg, Throwable th) {
        FonLogger.i("QOE:" + tag, msg, th);
    }

    @Override
    public void i(String tag, String msg, Throwable th) {
        FonLogger.i("QOE:" + tag, msg, th);
    }

    @Override
    public void e(String tag, String msg, Throwable th) {
        FonLogger.e("QOE:" + tag, msg, th);
    }
}
