// Stand-in for AppsFlyer 4.x (not served): an attribution service that keeps what is set and
// tracked in memory and calls no server (so no conversion data ever arrives).
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final String PREFERENCES = "appsflyer-data";
    private static final String KEY_UID = "AF_INSTALLATION";

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private boolean debugLog;
    private boolean collectAndroidId;
    private String androidIdData;
    private String customerUserId;
    private String uninstallSenderId;
    private AppsFlyerConversionListener conversionListener;
    private String devKey;
    private final List<TrackedEvent> events = new ArrayList<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * The flag is only stored and nothing here reads it, unlike AppsFlyer, which writes its SDK
     * debug log when it is on.
     */
    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void setCollectAndroidID(boolean collectAndroidId) {
        this.collectAndroidId = collectAndroidId;
    }

    public void setAndroidIdData(String androidIdData) {
        this.androidIdData = androidIdData;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    /**
     * Only keeps the sender id, unlike AppsFlyer, which registers for a push token to measure
     * uninstalls.
     */
    public void enableUninstallTracking(String senderId) {
        this.uninstallSenderId = senderId;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        this.conversionListener = listener;
    }

    public void startTracking(Application application, String devKey) {
        this.devKey = devKey;
    }

    /** This installation's id, made on first use and kept in the app's preferences. */
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uid = preferences.getString(KEY_UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
            preferences.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        synchronized (events) {
            events.add(new TrackedEvent(eventName,
                    eventValues == null ? null : new HashMap<>(eventValues)));
        }
    }

    private static final class TrackedEvent {
        final String name;
        final Map<String, Object> values;

        TrackedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }
}
