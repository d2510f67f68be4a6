/*
 * Checks a status string against the three constant names with exact, case-sensitive matching;
 * null or "active" returns false from each check.
 */
package com.torsarix.wpasdk.model;

public enum  HotspotStatus {
    ACTIVE,
    PENDING,
    SUSPENDED;

    public static boolean isActive(String status) {
        return ACTIVE.name().equals(status);
    }

    public static boolean isActiveOrPending(String status) {
        return isActive(status) || isPending(status);
    }

    public static boolean isPending(String status) {
        return PENDING.name().equals(status);
    }

    public static boolean isSuspended(String status) {
        return SUSPENDED.name().equals(status);
    }
}
