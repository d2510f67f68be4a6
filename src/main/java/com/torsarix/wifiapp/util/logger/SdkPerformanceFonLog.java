/*
 * Forwards performance library log calls to FonLogger under tags prefixed with PER:, sending debug
 * and info to FonLogger.i and errors to FonLogger.e, with the throwable passed through.
 */
package com.torsarix.wifiapp.util.logger;

import com.torsarix.performance.utils.FonLog;
import com.torsarix.wifiapp.util.FonLogger;

public class SdkPerformanceFonLog implements FonLog.Listener {
    
    @Override
    public void d(String tag, String msg, Throwable th) {
        FonLogger.i("PER:" + tag, msg, th);
    }

    @Override
    public void i(String tag, String msg, Throwable th) {
        FonLogger.i("PER:" + tag, msg, th);
    }

    @Override
    public void e(String tag, String msg, Throwable th) {
        FonLogger.e("PER:" + tag, msg, th);
    }

}
