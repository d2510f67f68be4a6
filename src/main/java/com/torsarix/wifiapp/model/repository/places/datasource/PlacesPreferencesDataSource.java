/*
 * Persists the list of saved search places as one JSON string in a private SharedPreferences file,
 * using Gson to convert in both directions. getPlaces turns a missing value or any read error into
 * an empty list. setPlaces overwrites the whole list, and removePlacesPreferences clears the file.
 */
package com.torsarix.wifiapp.model.repository.places.datasource;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlacesPreferencesDataSource {

    private static final String FILE_NAME = "PlacesPreferencesDataSource";

    private static final String KEY_SEARCH_LOCATIONS = "SearchLocations";

    private Context context;

    @Inject
    public PlacesPreferencesDataSource(Application application) {
        this.context = application.getApplicationContext();
    }

    public List<Place> getPlaces() {
        List<Place> place;
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Place objects rather than generic maps.
            Type type = new TypeToken<List<Place>>() {
            }.getType();
            // With no stored value, getString returns null and Gson returns null for it, which
            // becomes an empty list just below.
            place = new Gson().fromJson(getSharedPreferences().getString(KEY_SEARCH_LOCATIONS, null), type);
            if (place == null){
                place = new ArrayList<>();
            }

        } catch (Exception e) {
            FonLogger.i("PLACES_PREFERENCES", "Exception in getPlaces", e);
            place = new ArrayList<>();
        }
        return place;
    }

    public void setPlaces(List<Place> places) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        Type type = new TypeToken<List<Place>>() {
        }.getType();
        // A null list is written as the text null, which reads back as null and therefore as an
        // empty list.
        String json = new Gson().toJson(places, type);
        editor.putString(KEY_SEARCH_LOCATIONS, json);
        // apply writes to disk in the background, but the in-memory value is visible to a
        // following getPlaces at once.
        editor.apply();
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void removePlacesPreferences() {
        getSharedPreferences().edit().clear().apply();
    }
}
