/*
 * Persists two lists of Pass objects, used and unused, as JSON strings in a private
 * SharedPreferences file, along with a timestamp of each list's last successful save. A boolean
 * flag on each method picks which key pair is read or written. loadPasses and savePasses convert
 * through Gson with a List<Pass> type token, loadLastUpdate reads the matching timestamp, and
 * removePasses clears all four keys.
 */
package com.torsarix.wifiapp.model.repository.pass.datasource;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PassesDataSource {
    public static final String FILE_NAME = "PassesDatasource";
    private static final String KEY_USED_PASSES = "key_used_passes";
    private static final String KEY_UNUSED_PASSES = "key_unused_passes";
    private static final String KEY_LAST_USED_UPDATE = "key_last_used_update";
    private static final String KEY_LAST_UNUSED_UPDATE = "key_last_unused_update";
    /**
     * Application context, so holding it does not keep an activity alive.
     */
    private Context context;

    @Inject
    public PassesDataSource(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * Looked up on each call; the framework returns the same instance for a given file name within
     * a process.
     */
    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PassesDataSource.FILE_NAME, Context.MODE_PRIVATE);
    }

    public List<Pass> loadPasses(boolean used) {
        List<Pass> passes;
        try {
            String key = used ? KEY_USED_PASSES : KEY_UNUSED_PASSES;
            // A missing key yields null, and Gson returns null for null input, so the check below
            // turns that into an empty list.
            String str = getSharedPreferences().getString(key, null);
            Type type = new TypeToken<List<Pass>>() {
            }.getType();
            passes = new Gson().fromJson(str, type);
            if (passes == null) {
                passes = new ArrayList<>();
            }
        } catch (Exception e) {
            FonLogger.e("WPA_PREFERENCES", "Exception in loadUsedPasses()", e);
            passes = new ArrayList<>();
        }
        return passes;
    }

    public boolean savePasses(List<Pass> passes, boolean used) {
        try {
            List<Pass> finalPasses;
            // A null argument is saved as an empty JSON array; otherwise a copy of the list is
            // serialized.
            if (passes == null) {
                finalPasses = new ArrayList<>();
            } else {
                finalPasses = new ArrayList<>(passes);
            }
            Type type = new TypeToken<List<Pass>>() {
            }.getType();
            String str = new Gson().toJson(finalPasses, type);
            boolean success;
            String key = used ? KEY_USED_PASSES : KEY_UNUSED_PASSES;
            String key2 = used ? KEY_LAST_USED_UPDATE : KEY_LAST_UNUSED_UPDATE;
            // commit() writes synchronously and reports success; only then is that list's
            // timestamp updated, and the result of the second commit does not affect the return
            // value.
            success = getSharedPreferences().edit().putString(key, str).commit();
            if (success) {
                long now = System.currentTimeMillis();
                getSharedPreferences().edit().putLong(key2, now).commit();
            }

            return success;

        } catch (Exception e) {
            FonLogger.i("WPA_PREFERENCES", "Exception in saveNetworkIds()", e);
        }
        return false;
    }

    /**
     * apply() writes asynchronously, but reads in this process see the keys removed as soon as
     * each call returns.
     */
    public void removePasses() {
        getSharedPreferences().edit().remove(KEY_USED_PASSES).apply();
        getSharedPreferences().edit().remove(KEY_UNUSED_PASSES).apply();
        getSharedPreferences().edit().remove(KEY_LAST_UNUSED_UPDATE).apply();
        getSharedPreferences().edit().remove(KEY_LAST_USED_UPDATE).apply();
    }

    public long loadLastUpdate(boolean used) {
        final String KEY_LAST_UPDATE = used ? KEY_LAST_USED_UPDATE : KEY_LAST_UNUSED_UPDATE;
        // Returns 0 when the list has never been saved or has been removed.
        return getSharedPreferences().getLong(KEY_LAST_UPDATE, 0);
    }
}
