/*
 * Log listener that forwards SDK log calls to FonLogManager under a single tag, prefixing each
 * message with the caller's own tag and a colon.
 */
package com.torsarix.sdk.listener.log;

import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.util.log.FonLogManager;

public class FonLogImpl implements FonLog.Listener {

    private static final String DEFAULT_TAG = "FON_SDK";

    private String tag;

    public FonLogImpl() {
        this.tag = DEFAULT_TAG;
    }

    /**
     * The given name replaces FON_SDK as the tag for every message this listener writes.
     */
    public FonLogImpl(@NonNull String logTagName) {
        this.tag = logTagName;
    }

    @Override
    public void d(Class logClass, String fonTag, String message, Throwable e) {
        // Debug messages are written at info level, exactly like i.
        FonLogManager.i(tag, fonTag + ":" + message, e);
    }

    @Override
    public void i(Class logClass, String fonTag, String message, Throwable e) {
        FonLogManager.i(tag, fonTag + ":" + message, e);
    }

    @Override
    public void e(Class logClass, String fonTag, String message, Throwable e) {
        FonLogManager.e(tag, fonTag + ":" + message, e);
    }

    @Override
    public String printLog() {
        // This listener stores no log text, so there is nothing to return.
        return null;
    }
}
