/*
 * Maps source strings to constants, matching case-insensitively and turning an empty string into
 * NOT_AVAILABLE, so lookup never returns EMPTY.
 */
package com.torsarix.wpasdk.model;

public enum HotspotSource {
    EMPTY(""),
    APKB_USER("APKB_USER"),
    EVERYFI_OPERATOR("EVERYFI_OPERATOR"),
    EVERYFI_USER("EVERYFI_USER"),
    NOT_AVAILABLE("NOT_AVAILABLE"),
    UNKNOWN_SOURCE("UNKNOWN_SOURCE"),
    WIMAN_USER("WIMAN_USER");

    private final String origin;

    HotspotSource(String origin) {
        this.origin = origin;
    }

    /**
     * For example "everyfi_user" gives EVERYFI_USER; null or an unlisted value matches nothing and
     * throws IllegalArgumentException.
     */
    public static HotspotSource fromString(String origin) {
        for (HotspotSource type : values()) {
            if (type.origin.equalsIgnoreCase(origin)) {
                if (type.equals(EMPTY)) {
                    return NOT_AVAILABLE;
                } else {
                    return type;
                }
            }
        }

        throw new IllegalArgumentException("No inner method with value " + origin + " found");
    }

    public final String getOrigin() {
        return this.origin;
    }
}
