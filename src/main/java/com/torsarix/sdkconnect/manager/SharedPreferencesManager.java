/*
 * Persists the SDK's WifiStatus as its string name under one key in a private preferences file,
 * with synchronous commits.
 */
package com.torsarix.sdkconnect.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.torsarix.sdkconnect.model.WifiStatus;

public class SharedPreferencesManager {

    private final static String PREFERENCES_NAME = "com.torsarix.sdkconnect.Preferences";
    private final static String STATE_KEY = "State";

    private Context context;

    public SharedPreferencesManager(Context mContext){
        this.context = mContext;
    }

    public String loadStateSdk(@NonNull WifiStatus wifiStatusDefValue) {
        // Returns the stored name, or the default's toString() when nothing is stored; callers get
        // a String, not a WifiStatus.
        return getPreferences().getString(STATE_KEY, wifiStatusDefValue.toString());
    }

    public boolean saveSdkState(@NonNull WifiStatus wifiStatus){
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(STATE_KEY, wifiStatus.toString());
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public boolean deleteSdkState(){
        SharedPreferences.Editor editor = getPreferences().edit();
        // Putting null is equivalent to removing the key, so the next load returns the caller's
        // default.
        editor.putString(STATE_KEY, null);
        return editor.commit();
    }

    /**
     * Fetched from the Context on every call rather than cached in a field.
     */
    private SharedPreferences getPreferences(){
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
