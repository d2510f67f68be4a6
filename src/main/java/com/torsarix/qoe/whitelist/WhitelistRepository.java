/*
 * Keeps the list of whitelisted networks as one Gson JSON string in a private preferences file,
 * through a process-wide singleton. Each change reads the whole list, edits it in memory and
 * writes it back with commit. All public methods are synchronized on the one instance, so these
 * read-modify-write steps do not interleave. Entries match by SSID and BSSID together, with null
 * equal only to null.
 */
package com.torsarix.qoe.whitelist;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Preferred networks, kept as JSON in a private preferences file. A network without BSSID stands
 * for every access point of its SSID.
 */
public class WhitelistRepository {

    private static final String TAG = "QOE_WHITELIST";
    private static final String FILE_NAME = "QoeWhitelistPreferences";
    private static final String KEY_WHITELIST = "key_whitelist";

    /**
     * Created lazily by getInstance; once it exists, later calls ignore their context argument.
     */
    private static WhitelistRepository instance;

    private final Context context;

    private WhitelistRepository(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized WhitelistRepository getInstance(Context context) {
        if (instance == null) {
            instance = new WhitelistRepository(context);
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public synchronized List<WhitelistedNetwork> getWhitelist() {
        List<WhitelistedNetwork> whitelist = null;
        try {
            Type type = new TypeToken<List<WhitelistedNetwork>>() {
            }.getType();
            // A missing key hands null to Gson, which returns null; that case and any parse
            // failure both end in an empty list.
            whitelist = new Gson().fromJson(getSharedPreferences().getString(KEY_WHITELIST, null), type);
        } catch (Exception e) {
            FonLog.e(TAG, "getWhitelist", e);
        }
        // Callers get an empty list instead of null.
        return whitelist != null ? whitelist : new ArrayList<WhitelistedNetwork>();
    }

    public synchronized boolean setWhitelist(List<WhitelistedNetwork> whitelist) {
        // commit writes synchronously and returns whether the write succeeded, which becomes the
        // result here and for every method that calls this one.
        return getSharedPreferences().edit().putString(KEY_WHITELIST, new Gson().toJson(whitelist)).commit();
    }

    public synchronized boolean deleteWhitelist() {
        return setWhitelist(new ArrayList<WhitelistedNetwork>());
    }

    /**
     * Replaces an entry with the same SSID and BSSID.
     */
    public synchronized boolean setNetwork(String ssid, String bssid, long timestamp) {
        List<WhitelistedNetwork> whitelist = getWhitelist();
        // Removing first keeps a single entry per SSID and BSSID pair; the new entry goes to the
        // end with the new timestamp.
        removeNetwork(whitelist, ssid, bssid);
        whitelist.add(new WhitelistedNetwork(ssid, bssid, timestamp));
        return setWhitelist(whitelist);
    }

    /**
     * False when no entry has that SSID and BSSID.
     */
    public synchronized boolean deleteNetwork(String ssid, String bssid) {
        List<WhitelistedNetwork> whitelist = getWhitelist();
        // Short-circuit: when nothing matched, nothing is written and false is returned.
        return removeNetwork(whitelist, ssid, bssid) && setWhitelist(whitelist);
    }

    private static boolean removeNetwork(List<WhitelistedNetwork> whitelist, String ssid, String bssid) {
        boolean removed = false;
        // Walking backwards means remove(i) shifts only entries already visited, so every match is
        // removed, duplicates included.
        for (int i = whitelist.size() - 1; i >= 0; i--) {
            WhitelistedNetwork network = whitelist.get(i);
            if (equals(network.getSsid(), ssid) && equals(network.getBssid(), bssid)) {
                whitelist.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
