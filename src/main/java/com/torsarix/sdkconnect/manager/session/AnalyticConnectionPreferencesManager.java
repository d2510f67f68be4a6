package com.torsarix.sdkconnect.manager.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.torsarix.sdkconnect.model.ConnectionSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Helper for storing Wifi session into mobile disk
 * The information of Session is storing in JSON format
 * The session is updated each time
 *
 */
public class AnalyticConnectionPreferencesManager {

    private final static String PREFERENCES_NAME = "AnalyticConnection.Preferences";
    private final static String NETWORKS_KEY = "Networks";
    private final static String LATEST_SESSION_KEY = "LatestConnectionSession";

    private Context context;

    public AnalyticConnectionPreferencesManager(Context context) {
        this.context = context;
    }

    /**
     * Returns list with past sessions
     *
     * @return stored sessions, empty if none were stored
     */
    public List<ConnectionSession> loadConnectionSessions() {
        List<ConnectionSession> connectionSessions;
        // A null default separates "never stored" from a stored list; both cases give the caller a
        // list.
        String jsonConnectionSession = getPreferences().getString(NETWORKS_KEY, null);
        if (jsonConnectionSession != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ConnectionSession objects rather than maps.
            Type listType = new TypeToken<List<ConnectionSession>>() {
            }.getType();
            connectionSessions = new Gson().fromJson(jsonConnectionSession, listType);
        } else {
            connectionSessions = new ArrayList<>();
        }
        return connectionSessions;
    }

    /**
     * Return connection by ssid
     * @param ssid Ssid of connection
     * @return connectionSession to the ssid
     */
    public ConnectionSession loadConnectionSession(String ssid) {
        if (ssid != null) {
            for (ConnectionSession connectionSession : loadConnectionSessions()) {
                // Matching uses the SSID only, and the first equal entry is returned. Stored
                // sessions are expected to have a non-null SSID.
                if (connectionSession.getSsid().equals(ssid)) {
                    return connectionSession;
                }
            }
        }
        return null;
    }

    /**
     * Saving Wifi session to disk
     * @param connectionSession Connection session to be added
     * @return <code>true</code>  if save was successful, <code>false</code> otherwise
     */
    public boolean saveConnectionSession(@NonNull ConnectionSession connectionSession) {
        List<ConnectionSession> connectionSessions = loadConnectionSessions();
        // No check is made for an existing entry with the same SSID. A caller updating a session
        // deletes the old entry first.
        connectionSessions.add(connectionSession);
        return saveConnectionSessionList(connectionSessions);
    }

    public boolean saveConnectionSessionList(@NonNull List<ConnectionSession> connectionSessions) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        String jsonSessions = new Gson().toJson(connectionSessions);
        editor.putString(NETWORKS_KEY, jsonSessions);
        // commit() writes synchronously and returns whether the write succeeded, so it blocks the
        // calling thread.
        return editor.commit();
    }

    /**
     * Clearing Wifi session
     * @param ssid Network ssid
     *
     * @return <code>true</code>  if clearing was successful, <code>false</code> otherwise
     */
    public boolean deleteConnectionSession(String ssid) {
        if (ssid == null) {
            return false;
        }
        else {
            List<ConnectionSession> connectionSessions = loadConnectionSessions();
            List<ConnectionSession> connectionSessionsNew = new ArrayList<>();
            for (ConnectionSession connectionSession : connectionSessions) {
                // Every entry whose SSID differs is kept, so all entries for this SSID are
                // removed. When nothing matches, the list is still rewritten and the commit result
                // returned.
                if (!connectionSession.getSsid().equals(ssid)) {
                    connectionSessionsNew.add(connectionSession);
                }
            }
            return saveConnectionSessionList(connectionSessionsNew);
        }
    }

    /**
     * Clearing all Wifi sessions
     * @return <code>true</code>  if clearing was successful, <code>false</code> otherwise
     */
    public boolean deleteAllConnectionSession() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        // Only the session list is removed; the last-session entry under its own key is kept.
        editor.remove(NETWORKS_KEY);
        return editor.commit();
    }

    /**
     * Save the last connection session
     * @param connectionSession Connection session to be stored
     * @return <code>true</code>  if storing was successful, <code>false</code> otherwise
     */
    public boolean saveLastConnectionSession(@NonNull ConnectionSession connectionSession) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        String jsonSession = new Gson().toJson(connectionSession);
        editor.putString(LATEST_SESSION_KEY, jsonSession);
        return editor.commit();
    }

    /**
     * Loading last connection session
     * @return Stored connection session
     */
    @Nullable
    public ConnectionSession loadLastConnectionSession() {
        ConnectionSession session = null;
        String jsonVpnSession = getPreferences().getString(LATEST_SESSION_KEY, null);
        if (jsonVpnSession != null) {
            Type type = new TypeToken<ConnectionSession>() {
            }.getType();
            session = new Gson().fromJson(jsonVpnSession, type);
        }
        return session;
    }

    /**
     * Deleting of last connection session
     * @return <code>true</code> if deleted
     */
    public boolean deleteLastConnectionSession() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(LATEST_SESSION_KEY);
        return editor.commit();
    }

    /**
     * Loading of shared preferences
     * @return shared preferences
     */
    private SharedPreferences getPreferences() {
        // Both keys share one private preferences file, which is looked up again on each call.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
