package com.torsarix.sdkconnect.listener.log;

import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivity.android.util.log.FonLogManager;

/**
 * Log listener that forwards FON log output to FonLogManager under a configurable tag.
 */
public class FonLogImpl implements FonLog.Listener {

    /**
     * Default log tag
     */
    private static final String defaultLogTagName = "FON_SDK";

    /**
     * Log tag
     */
    private String logTagName;

    /**
     * Without an explicit tag, all output goes under "FON_SDK".
     */
    public FonLogImpl() {
        this.logTagName = defaultLogTagName;
    }

    /**
     * Constructor
     *
     * @param logTagName name of the log which identifies related conditional statements
     */
    public FonLogImpl(@NonNull String logTagName) {
        // Not checked here; the annotation is the only guard against a null tag.
        this.logTagName = logTagName;
    }

    /**
     * Debug output, written at info level
     *
     * @param currentClass used class
     * @param tag          used tag
     * @param message      used message
     * @param e            exception found
     */
    @Override
    public void d(Class currentClass, String tag, String message, Throwable e) {

        // The caller's tag is folded into the message as "tag:message", so FonLogManager sees only
        // logTagName as its tag; currentClass is ignored.
        FonLogManager.i(logTagName, tag + ":" + message, e);
    }

    /**
     * Info output
     *
     * @param currentClass used class
     * @param tag          used tag
     * @param message      used message
     * @param e            exception found
     */
    @Override
    public void i(Class currentClass, String tag, String message, Throwable e) {

        // Same format as debug output, so debug and info lines cannot be told apart by level.
        FonLogManager.i(logTagName, tag + ":" + message, e);
    }

    /**
     * Error output
     *
     * @param currentClass used class
     * @param tag          used tag
     * @param message      used message
     * @param e            exception found
     */
    @Override
    public void e(Class currentClass, String tag, String message, Throwable e) {

        // Only errors go to FonLogManager.e; the throwable is passed through as given.
        FonLogManager.e(logTagName, tag + ":" + message, e);
    }

    /**
     * A log currently being used to create a report
     *
     * @return this method always returns null
     */
    @Override
    public String printLog() {

        // No log is kept here, so callers building a report get nothing from this listener.
        return null;
    }
}
