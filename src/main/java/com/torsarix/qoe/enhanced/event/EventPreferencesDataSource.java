/*
 * Reads one boolean flag from a private preferences file to tell whether QoE events are enabled;
 * this class only reads the flag and never writes it.
 */
package com.torsarix.qoe.enhanced.event;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether QoE events are recorded and sent. They are unless the preference says otherwise.
 */
public class EventPreferencesDataSource {

    private static final String FILE_NAME = "QoeEventPreferences";
    private static final String KEY_EVENTS_ENABLED = "key_events_enabled";

    private final Context context;

    public EventPreferencesDataSource(Context context) {
        this.context = context;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getEventsEnabled() {
        // A missing key, as on a fresh install, yields true, so events stay enabled until the key
        // is stored as false.
        return getSharedPreferences().getBoolean(KEY_EVENTS_ENABLED, true);
    }
}
