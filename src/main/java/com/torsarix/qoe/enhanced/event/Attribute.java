/*
 * Pairs each QoE event attribute constant with the fixed lower-case key that getName returns, e.g.
 * ON_VEHICLE gives "on_vehicle"; the constant's own name() stays upper-case.
 */
package com.torsarix.qoe.enhanced.event;

/**
 * Attributes of the QoE events.
 */
public enum Attribute {
    DETECTED_ACTIVITIES("detected_activities"),
    ON_VEHICLE("on_vehicle"),
    ACTION("action"),
    SSID("ssid"),
    BSSID("bssid"),
    APKB_SCORE("apkb_score"),
    GLOBAL_SCORE("global_score"),
    ON_CACHE("on_cache");

    private final String name;

    Attribute(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
