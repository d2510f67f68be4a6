// Stand-in for HockeySDK (crash reporting service; the served SDK refuses the code's placeholder app id and only
// talks to its own server): the listener the app hands to CrashManager.register.
package net.hockeyapp.android;

public abstract class CrashManagerListener {

    public boolean ignoreDefaultHandler() {
        return false;
    }

    public boolean shouldAutoUploadCrashes() {
        return false;
    }

    public String getUserID() {
        return null;
    }
}
