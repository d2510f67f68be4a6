/*
 * Keeps the blacklisted networks as one JSON string in a private preferences file, behind a single
 * shared instance. Each change reads the whole list, edits it in memory and writes it all back
 * with a blocking commit. The synchronized methods keep those read-modify-write steps from
 * interleaving within the process. Adding and deleting match on both SSID and BSSID, while
 * isBlacklisted looks at the BSSID alone.
 */
package com.torsarix.qoe.blacklist;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Networks QoE must not propose, kept as JSON in a private preferences file.
 */
public class BlacklistRepository {

    private static final String TAG = "QOE_BLACKLIST";
    private static final String FILE_NAME = "QoeBlacklistPreferences";
    private static final String KEY_BLACKLIST = "key_blacklist";

    private static BlacklistRepository instance;

    private final Context context;

    private BlacklistRepository(Context context) {
        // The singleton lives as long as the process, so it holds the application context rather
        // than the caller's.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context passed on the first call is used; later contexts are ignored.
     */
    public static synchronized BlacklistRepository getInstance(Context context) {
        if (instance == null) {
            instance = new BlacklistRepository(context);
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public synchronized List<BlacklistedNetwork> getBlacklist() {
        List<BlacklistedNetwork> blacklist = null;
        try {
            Type type = new TypeToken<List<BlacklistedNetwork>>() {
            }.getType();
            // A missing key gives getString null, and Gson returns null for null input, so the
            // fallback below yields an empty list.
            blacklist = new Gson().fromJson(getSharedPreferences().getString(KEY_BLACKLIST, null), type);
        } catch (Exception e) {
            FonLog.e(TAG, "getBlacklist", e);
        }
        // Callers always get a list they can add to, never null.
        return blacklist != null ? blacklist : new ArrayList<BlacklistedNetwork>();
    }

    public synchronized boolean setBlacklist(List<BlacklistedNetwork> blacklist) {
        // commit writes synchronously and reports success. A null list is stored as the JSON null,
        // which reads back as an empty list.
        return getSharedPreferences().edit().putString(KEY_BLACKLIST, new Gson().toJson(blacklist)).commit();
    }

    public synchronized boolean deleteBlacklist() {
        return setBlacklist(new ArrayList<BlacklistedNetwork>());
    }

    /**
     * An entry with the same SSID and BSSID is kept as it is.
     */
    public synchronized boolean setNetwork(String ssid, String bssid) {
        List<BlacklistedNetwork> blacklist = getBlacklist();
        for (BlacklistedNetwork network : blacklist) {
            // Nulls match only nulls. If an equal entry already exists, the method returns true
            // without writing.
            if (equals(network.getSsid(), ssid) && equals(network.getBssid(), bssid)) {
                return true;
            }
        }
        blacklist.add(new BlacklistedNetwork(ssid, bssid));
        FonLog.d(TAG, "Blacklist size: " + blacklist.size());
        return setBlacklist(blacklist);
    }

    /**
     * False when no entry has that SSID and BSSID.
     */
    public synchronized boolean deleteNetwork(String ssid, String bssid) {
        List<BlacklistedNetwork> blacklist = getBlacklist();
        boolean removed = false;
        // Walking backwards lets remove(i) run without shifting the indexes still to visit, and it
        // removes every duplicate entry, not just the first.
        for (int i = blacklist.size() - 1; i >= 0; i--) {
            BlacklistedNetwork network = blacklist.get(i);
            if (equals(network.getSsid(), ssid) && equals(network.getBssid(), bssid)) {
                blacklist.remove(i);
                removed = true;
            }
        }
        // When no entry matched, the short-circuit skips the write and returns false.
        return removed && setBlacklist(blacklist);
    }

    public synchronized boolean isBlacklisted(String bssid) {
        for (BlacklistedNetwork network : getBlacklist()) {
            // A null BSSID never matches, not even stored entries whose BSSID is null.
            if (bssid != null && bssid.equals(network.getBssid())) {
                return true;
            }
        }
        return false;
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
