/*
 * Answers DeviceRepository from Android system sources: the secure settings, the default locale,
 * the Build constants and the package manager. Only the device id keeps state, as a fallback
 * stored in private SharedPreferences.
 */
package com.torsarix.wifiapp.model.repository.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.torsarix.wifiapp.util.FonLogger;

import java.util.Locale;
import java.util.UUID;

public class DeviceRepositoryImp implements DeviceRepository {

    private static final String TAG = DeviceRepositoryImp.class.getSimpleName();

    /**
     * Private preference file that holds the fallback id when the system gives none.
     */
    private static final String PREFERENCES_FILE = "DeviceRepository";
    private static final String KEY_DEVICE_ID = "device_id";

    private final Context context;

    public DeviceRepositoryImp(Context context) {
        this.context = context;
    }

    /**
     * The Android id, a hex string. A device without one gets a random hex id, kept so it stays
     * the same.
     */
    @Override
    public String getDeviceId() {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null or empty; only then is the stored id or a new one used.
        if (deviceId == null || deviceId.isEmpty()) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
            deviceId = preferences.getString(KEY_DEVICE_ID, null);
            if (deviceId == null) {
                // A 36-character UUID loses its four dashes, leaving 32 hex digits, of which the
                // first 16 are kept.
                deviceId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a later call reads the saved id.
                preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
            }
        }
        return deviceId;
    }

    /**
     * The device's language code, e.g. "en".
     */
    @Override
    public String getDeviceLanguageLocale() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getOS() {
        return "Android";
    }

    @Override
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged and reported as an empty version rather than thrown.
            FonLogger.e(TAG, "getAppVersion", e);
            return "";
        }
    }
}
