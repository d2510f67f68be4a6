package com.torsarix.wpasdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.wpasdk.model.Hotspot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Class that saves locally the configured networks by the user.
 */
public class WpaConfiguredPreferencesManager {

    /**
     * The log class.
     */
    private static final Class LOG_CLASS = WpaConfiguredPreferencesManager.class;

    /**
     * The log tag.
     */
    private static final String LOG_TAG = "WpaPrefManager";

    /**
     * Shared Preferences file name.
     */
    private static final String FILE_NAME = "SavedNetworksPreferences";

    /**
     * Key for the configured hotspots in shared preferences.
     */
    private static final String KEY_CONFIGURED_HOTSPOTS = "key_configured_hotspots";

    /**
     * The context.
     */
    private Context context;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public WpaConfiguredPreferencesManager(Context context) {
        this.context = context;
    }

    /**
     * Method that returns the shared preferences file of the configured networks.
     *
     * @return the shared preferences.
     */
    private SharedPreferences getSharedPreferences() {
        return this.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Method that saves locally the configured networks.
     *
     * @param configuredNetworks The configured networks.
     * @return True if the configured networks are locally saved, false in other case.
     */
    private boolean saveConfiguredHotspots(Set<Hotspot> configuredNetworks) {
        // A null set is stored as an empty one, so a later read gives an empty set, not null.
        if (null == configuredNetworks) {
            configuredNetworks = new LinkedHashSet<>();
        }
        boolean saved = false;
        try {
            Gson gson = new Gson();
            // Stored with a LinkedHashSet type so the order in which hotspots were added is kept
            // when read back.
            Type setType = new TypeToken<LinkedHashSet<Hotspot>>() {
            }.getType();
            String jsonConfiguredHotspot = gson.toJson(configuredNetworks, setType);
            // commit() writes synchronously and returns whether it succeeded. Any exception,
            // including one while serialising, is logged and gives false.
            saved = this.getSharedPreferences().edit().putString(KEY_CONFIGURED_HOTSPOTS, jsonConfiguredHotspot).commit();
        } catch (Exception e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, e.getMessage(), e);
        }
        return saved;
    }

    /**
     * Method that deletes a hotspot saved.
     *
     * @param ssid The ssid.
     * @return True if the ssid hotspot saved is deleted, false in other case.
     */
    boolean deleteConfiguredHotspot(String ssid) {
        boolean deleted = false;
        Set<Hotspot> set = getConfiguredHotspots();
        if (null != set) {
            // Matches are gathered first and removed afterwards, because removing from the set
            // while iterating it would throw ConcurrentModificationException.
            Set<Hotspot> hotspotSaved = new HashSet<>();
            for (Hotspot hotspot : set) {
                // A null ssid matches nothing. When nothing matches, nothing is written and false
                // is returned.
                if (null != hotspot.getSsid()
                        && hotspot.getSsid().equals(ssid)) {
                    hotspotSaved.add(hotspot);
                }
            }
            if (!hotspotSaved.isEmpty()) {
                set.removeAll(hotspotSaved);
                deleted = this.saveConfiguredHotspots(set);
            } else {
                FonLog.printDebug(LOG_CLASS, "DELETE_HOTSPOT", "There are not hotspot to remove");
            }
        }
        return deleted;
    }

    /**
     * Method that deletes all hotspots saved.
     *
     * @return True if hotspots are deleted, false in other case.
     */
    boolean deleteConfiguredHotspots() {
        Set<Hotspot> set = new HashSet<>();
        return this.saveConfiguredHotspots(set);
    }

    /**
     * Method that gets a Hotspot saved.
     *
     * @param ssid The ssid.
     * @return The Hotspot saved.
     */
    public Hotspot getConfiguredHotspot(String ssid) {
        // Gives the first match in stored order. A null ssid or no match gives null.
        if (null != ssid) {
            Set<Hotspot> hotspots = this.getConfiguredHotspots();
            for (Hotspot hotspot : hotspots) {
                if (null != hotspot && null != hotspot.getSsid() && hotspot.getSsid().equals(ssid)) {
                    return hotspot;
                }
            }
        }
        return null;
    }

    /**
     * Method that gets de hotspots saved.
     *
     * @return The Set of Hotspot saved.
     */
    LinkedHashSet<Hotspot> getConfiguredHotspots() {
        LinkedHashSet<Hotspot> hotspotSet = null;
        try {
            // A missing key gives null here, and Gson returns null for null input. Both cases, and
            // any parse failure, end as an empty set, so this method never returns null.
            String myJson = this.getSharedPreferences().getString(KEY_CONFIGURED_HOTSPOTS, null);
            Gson gson = new Gson();
            Type setType = new TypeToken<LinkedHashSet<Hotspot>>() {
            }.getType();
            hotspotSet = gson.fromJson(myJson, setType);
            if (null == hotspotSet) {
                hotspotSet = new LinkedHashSet<>();
            }
        } catch (Exception e) {
            hotspotSet = new LinkedHashSet<>();
            FonLog.printError(LOG_CLASS, LOG_TAG, e.getMessage(), e);
        }
        return hotspotSet;
    }

    /**
     * Method that adds a Hotspot.
     *
     * @param hotspot The hotspot.
     * @return True if the hotspot is added, false in other case.
     */
    boolean saveConfiguredHotspot(Hotspot hotspot) {
        boolean added = false;
        if (null != hotspot) {
            LinkedHashSet<Hotspot> set = this.getConfiguredHotspots();
            boolean scan = false;
            // Duplicates are judged by ssid, not by Hotspot equality. A hotspot whose ssid is
            // already stored is not added, does not replace the stored one, and false is returned.
            for (Hotspot scanObject : set) {
                if (null != scanObject.getSsid()
                        && scanObject.getSsid().equals(hotspot.getSsid())) {
                    scan = true;
                    break;
                }
            }
            if (!scan) {
                set.add(hotspot);
                added = this.saveConfiguredHotspots(set);
            }
        }
        return added;
    }

}
