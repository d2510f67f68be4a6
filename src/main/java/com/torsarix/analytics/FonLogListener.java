package com.torsarix.analytics;

/**
 * Receives the library's logs instead of logcat (FonLog.setListener).
 */
public interface FonLogListener {

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}
