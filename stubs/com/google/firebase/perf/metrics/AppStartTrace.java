// Stand-in for Firebase Performance (not served): the app-start trace, kept in memory; the calls are
// what the Performance plugin writes into each activity's onCreate/onStart/onResume.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class AppStartTrace {

    private static String launcherActivity;
    private static long onCreateTime;
    private static long onStartTime;
    private static long onResumeTime;

    /** The trace covers the first activity only: it ends at that activity's first onResume. */
    public static synchronized void setLauncherActivityOnCreateTime(String activity) {
        if (launcherActivity == null) {
            launcherActivity = activity;
            onCreateTime = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void setLauncherActivityOnStartTime(String activity) {
        if (activity.equals(launcherActivity) && onStartTime == 0) {
            onStartTime = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void setLauncherActivityOnResumeTime(String activity) {
        if (activity.equals(launcherActivity) && onResumeTime == 0) {
            onResumeTime = SystemClock.elapsedRealtime();
        }
    }
}
