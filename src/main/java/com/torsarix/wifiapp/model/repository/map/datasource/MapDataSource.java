/*
 * Fetches boundary data for a network through a scalar Retrofit instance and keeps boundaries as
 * strings in a private SharedPreferences file, one key per network id.
 */
package com.torsarix.wifiapp.model.repository.map.datasource;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.wifiapp.model.repository.configuration.RemoteConfig;
import com.torsarix.wifiapp.util.FonLogger;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Response;
import retrofit2.Retrofit;

public class MapDataSource {
    /**
     * Keys are this prefix plus the network id, so network id 12 is stored under boundary_12.
     */
    public static final String KEY_BOUNDARY_SUF = "boundary_";
    public static final String FILE_NAME = "MapDatasource";
    private static final String TAG = MapDataSource.class.getSimpleName();
    private Context context;
    Retrofit retrofitScalars;

    @Inject
    public MapDataSource(Application application, @Named("retrofit_scalars") Retrofit retrofitScalars) {
        this.context = application.getApplicationContext();
        this.retrofitScalars = retrofitScalars;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Runs the request on the caller's thread; returns the body only for a successful HTTP status,
     * and null for any other status or an exception.
     */
    public String getRemoteBoundaryConfiguration(String boundaryUrl) {

        String result = null;
        try {
            RemoteConfig configuration = retrofitScalars.create(RemoteConfig.class);
            Response<String> executeResponse = configuration.getRemoteBoundaryConfig(boundaryUrl).execute();
            result = executeResponse.isSuccessful() ? executeResponse.body() : null;

        } catch (Exception e) {
            FonLogger.e(TAG, "Exception saving configuration", e);
        }

        return result;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background; a
     * null boundary removes the key.
     */
    public void saveBoundary(String network_id, String boundary) {
        String boundary_key = KEY_BOUNDARY_SUF + network_id;

        SharedPreferences sp = getSharedPreferences();
        sp.edit().putString(boundary_key, boundary).apply();
    }

    /**
     * Returns null when nothing has been saved for that network id.
     */
    public String loadBoundary(String network_id) {
        String boundary_key = KEY_BOUNDARY_SUF + network_id;

        SharedPreferences sp = getSharedPreferences();
        String boundary_json = sp.getString(boundary_key, null);

        return boundary_json;
    }
}
