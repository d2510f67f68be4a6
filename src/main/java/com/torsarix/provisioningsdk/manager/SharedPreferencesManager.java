/*
 * Keeps the SDK's provisioning state in one app-private SharedPreferences file, opened again on
 * each call from the stored Context. Models are written as JSON with one shared Gson instance, and
 * lists are read back through a TypeToken. Plain numbers and strings are written directly. Each
 * save or delete opens its own editor and returns the result of a synchronous commit. Nothing is
 * cached in memory, and no call order is needed: reading before anything was saved returns null,
 * an empty list or 0.
 */
package com.torsarix.provisioningsdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.provisioningsdk.model.Anp;
import com.torsarix.provisioningsdk.model.swagger.Hsp;
import com.torsarix.provisioningsdk.model.swagger.QoeProfile;
import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * All provisioning values live in one preferences file: models as JSON, the configuration in its
 * encrypted form. Every write uses commit(), which blocks until stored and returns whether it
 * succeeded.
 */
public class SharedPreferencesManager {

    /**
     * Name of the file opened by getSharedPreferences; changing it would make every load open a
     * different, empty file, and the earlier values would stay unreachable.
     */
    private static final String preferencesName = "com.torsarix.provisioningsdk.Preferences";

    /**
     * Each key holds one value type; writing a key with a different put method would make its
     * typed get throw ClassCastException.
     */
    private static final String hspKey = "Hsp";
    private static final String vnpsKey = "Vnps";
    private static final String anpsKey = "Anps";
    private static final String qoeProfilesKey = "QoeProfiles";
    private static final String hspCheckDateKey = "HspCheckDate";
    private static final String hspVersionKey = "HspVersion";
    private static final String trackedUsersPercentageKey = "TrackedUsersPercentage";
    private static final String provisioningTokenKey = "ProvisioningToken";
    private static final String configurationTokenKey = "ConfigurationToken";
    private static final String configurationKey = "Configuration";

    private Context context;
    private Gson gson = new Gson();

    public SharedPreferencesManager(Context mContext) {
        this.context = mContext;
    }

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(SharedPreferencesManager.preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Removing an absent key still commits and returns what commit returns.
     */
    private boolean delete(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        // commit blocks until the write is on disk and returns false if it failed.
        return editor.commit();
    }

    /**
     * A null value is treated by putString like remove, so the key disappears.
     */
    private boolean saveString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * Returns an empty list when nothing has been stored.
     */
    private <T> List<T> loadList(String key, TypeToken<List<T>> typeToken) {
        String json = getPreferences().getString(key, null);
        List<T> list = null;
        if (json != null) {
            // The TypeToken keeps the element type that erasure drops; without it Gson would build
            // LinkedTreeMap elements, not Vnp, Anp or QoeProfile objects.
            list = gson.fromJson(json, typeToken.getType());
        }
        // After saveVnps(null) the stored text is "null", fromJson returns null, and this line
        // turns that into an empty list.
        return list != null ? list : new ArrayList<T>();
    }

    /**
     * Returns null when nothing has been stored.
     */
    public Hsp loadHsp() {
        String json = getPreferences().getString(SharedPreferencesManager.hspKey, null);
        // Malformed stored JSON makes fromJson throw JsonSyntaxException instead of returning
        // null.
        return json != null ? gson.fromJson(json, Hsp.class) : null;
    }

    public boolean saveHsp(Hsp hsp) {
        // gson.toJson(null) gives the text "null", which loadHsp parses back to null.
        return saveString(SharedPreferencesManager.hspKey, gson.toJson(hsp));
    }

    public boolean deleteHsp() {
        return delete(SharedPreferencesManager.hspKey);
    }

    public List<Vnp> loadVnps() {
        return loadList(SharedPreferencesManager.vnpsKey, new TypeToken<List<Vnp>>() {
        });
    }

    public boolean saveVnps(List<Vnp> vnps) {
        return saveString(SharedPreferencesManager.vnpsKey, gson.toJson(vnps));
    }

    public boolean deleteVnps() {
        return delete(SharedPreferencesManager.vnpsKey);
    }

    public List<Anp> loadAnps() {
        return loadList(SharedPreferencesManager.anpsKey, new TypeToken<List<Anp>>() {
        });
    }

    /**
     * Replaces the whole stored list; to add one ANP, load the list, append to it and save it
     * back.
     */
    public boolean saveAnp(List<Anp> anps) {
        return saveString(SharedPreferencesManager.anpsKey, gson.toJson(anps));
    }

    public boolean deleteAnp() {
        return delete(SharedPreferencesManager.anpsKey);
    }

    public List<QoeProfile> loadQoeProfiles() {
        return loadList(SharedPreferencesManager.qoeProfilesKey, new TypeToken<List<QoeProfile>>() {
        });
    }

    public boolean saveQoeProfiles(List<QoeProfile> qoeProfiles) {
        return saveString(SharedPreferencesManager.qoeProfilesKey, gson.toJson(qoeProfiles));
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    public long loadHspCheckDate() {
        // A stored 0 and a missing value both return 0 and cannot be told apart.
        return getPreferences().getLong(SharedPreferencesManager.hspCheckDateKey, 0);
    }

    public boolean saveHspCheckDate(long hspCheckDate) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Stored as a native long rather than JSON, so it can only be read back with getLong.
        editor.putLong(SharedPreferencesManager.hspCheckDateKey, hspCheckDate);
        return editor.commit();
    }

    public boolean deleteHspCheckDate() {
        return delete(SharedPreferencesManager.hspCheckDateKey);
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    public int loadHspVersion() {
        // Hsp carries its version as a decimal string, but it is kept here as an int; a stored 0
        // reads the same as no value.
        return getPreferences().getInt(SharedPreferencesManager.hspVersionKey, 0);
    }

    public boolean saveHspVersion(int hspVersion) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(SharedPreferencesManager.hspVersionKey, hspVersion);
        return editor.commit();
    }

    public boolean deleteHspVersion() {
        return delete(SharedPreferencesManager.hspVersionKey);
    }

    /**
     * Returns null when nothing has been stored.
     */
    public String loadTrackedUsersPercentage() {
        // Returned exactly as saved, with no parsing; "25" comes back as "25".
        return getPreferences().getString(SharedPreferencesManager.trackedUsersPercentageKey, null);
    }

    public boolean saveTrackedUsersPercentage(String trackedUsersPercentage) {
        // Passing null removes the key, so the next load returns null.
        return saveString(SharedPreferencesManager.trackedUsersPercentageKey, trackedUsersPercentage);
    }

    public boolean deleteTrackedUsersPercentage() {
        return delete(SharedPreferencesManager.trackedUsersPercentageKey);
    }

    /**
     * Returns null when nothing has been stored.
     */
    public String loadProvisioningToken() {
        return getPreferences().getString(SharedPreferencesManager.provisioningTokenKey, null);
    }

    public boolean saveProvisioningToken(String provisioningToken) {
        return saveString(SharedPreferencesManager.provisioningTokenKey, provisioningToken);
    }

    public boolean deleteProvisioningToken() {
        return delete(SharedPreferencesManager.provisioningTokenKey);
    }

    /**
     * Returns null when nothing has been stored.
     */
    public String loadConfigurationToken() {
        return getPreferences().getString(SharedPreferencesManager.configurationTokenKey, null);
    }

    public boolean saveConfigurationToken(String configurationToken) {
        return saveString(SharedPreferencesManager.configurationTokenKey, configurationToken);
    }

    public boolean deleteConfigurationToken() {
        return delete(SharedPreferencesManager.configurationTokenKey);
    }

    /**
     * Returns null when nothing has been stored.
     */
    public String loadConfiguration() {
        // Returned as saved, with no decoding here.
        return getPreferences().getString(SharedPreferencesManager.configurationKey, null);
    }

    public boolean saveConfiguration(String configuration) {
        return saveString(SharedPreferencesManager.configurationKey, configuration);
    }

    public boolean deleteConfiguration() {
        return delete(SharedPreferencesManager.configurationKey);
    }
}
