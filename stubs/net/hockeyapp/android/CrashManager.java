// Stand-in for HockeySDK (crash reporting service; the served SDK refuses the code's placeholder app id and only
// talks to its own server): registration is kept; no crash report is collected or sent.
package net.hockeyapp.android;

import android.content.Context;

public class CrashManager {
    private static String appIdentifier;
    private static CrashManagerListener listener;

    public static void register(Context context, String appIdentifier, CrashManagerListener listener) {
        CrashManager.appIdentifier = appIdentifier;
        CrashManager.listener = listener;
    }
}
