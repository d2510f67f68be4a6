/*
 * Stores and reads one boolean, whether the user is on a vehicle, in a private preferences file.
 */
package com.torsarix.qoe.vehicle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the user is known to travel in a vehicle.
 */
public class VehicleModeDatasource {

    private static final String FILE_NAME = "QoeVehiclePreferences";
    private static final String KEY_ON_VEHICLE = "key_on_vehicle";

    private final Context context;

    public VehicleModeDatasource(Context context) {
        this.context = context;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveIsOnVehicle(boolean onVehicle) {
        // apply writes to disk asynchronously, but loadIsOnVehicle in the same process sees the
        // new value at once.
        getSharedPreferences().edit().putBoolean(KEY_ON_VEHICLE, onVehicle).apply();
    }

    public boolean loadIsOnVehicle() {
        // Defaults to false when nothing has been saved.
        return getSharedPreferences().getBoolean(KEY_ON_VEHICLE, false);
    }
}
