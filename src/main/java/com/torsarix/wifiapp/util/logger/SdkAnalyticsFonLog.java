/*
 * Forwards analytics library log calls to FonLogger, prefixing each tag with ANA: so these lines
 * stand apart; debug calls are logged at info level.
 */
package com.torsarix.wifiapp.util.logger;

import com.torsarix.analytics.FonLogListener;
import com.torsarix.wifiapp.util.FonLogger;

public class SdkAnalyticsFonLog implements FonLogListener {

    @Override
    public void d(String tag, String msg, Throwable th) {
        FonLogger.i("ANA:" + tag, msg, th);
    }

    @Override
    public void i(String tag, String msg, Throwable th) {
        FonLogger.i("ANA:" + tag, msg, th);
    }

    @Override
    public void e(String tag, String msg, Throwable th) {
        FonLogger.e("ANA:" + tag, msg, th);
    }
}
