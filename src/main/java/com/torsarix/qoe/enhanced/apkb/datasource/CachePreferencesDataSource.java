/*
 * Stores the whole knowledge base cache, a map from BSSID to access point, as one JSON string in a
 * private preferences file. updateAccessPoint loads the full map, replaces one entry and writes it
 * all back. The synchronized methods lock on the instance, so they keep that sequence atomic for
 * calls through the same object.
 */
package com.torsarix.qoe.enhanced.apkb.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.qoe.enhanced.QoeAccessPoint;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of knowledge base access points by BSSID, kept as JSON in a private preferences file.
 */
public class CachePreferencesDataSource {

    private static final String LOG_TAG = "APKB_CACHE";
    private static final String FILE_NAME = "ApkbCachePreferences";
    private static final String KEY_ACCESS_POINTS = "key_access_points";

    private final Context context;

    public CachePreferencesDataSource(Context context) {
        this.context = context;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null; an empty or unreadable cache gives an empty map.
     */
    public synchronized Map<String, QoeAccessPoint> loadAccessPoints() {
        Map<String, QoeAccessPoint> accessPoints = null;
        try {
            Type type = new TypeToken<HashMap<String, QoeAccessPoint>>() {
            }.getType();
            // A missing key hands Gson null, which it returns as null; the fallback below turns
            // that into an empty map.
            accessPoints = new Gson().fromJson(getSharedPreferences().getString(KEY_ACCESS_POINTS, null), type);
        } catch (Exception e) {
            FonLog.e(LOG_TAG, "loadAccessPoints", e);
        }
        return accessPoints != null ? accessPoints : new HashMap<String, QoeAccessPoint>();
    }

    public synchronized boolean saveAccessPoints(Map<String, QoeAccessPoint> accessPoints) {
        // commit blocks until the data is written and reports success. The given map replaces
        // whatever was stored before.
        return getSharedPreferences().edit().putString(KEY_ACCESS_POINTS, new Gson().toJson(accessPoints)).commit();
    }

    public synchronized boolean updateAccessPoint(String bssid, QoeAccessPoint accessPoint) {
        Map<String, QoeAccessPoint> accessPoints = loadAccessPoints();
        // put replaces any existing entry for the BSSID, so there is at most one access point per
        // key.
        accessPoints.put(bssid, accessPoint);
        return saveAccessPoints(accessPoints);
    }
}
