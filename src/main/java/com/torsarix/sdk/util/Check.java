/*
 * Argument guards that return their input unchanged so callers can validate and assign in one
 * expression, throwing IllegalArgumentException on failure.
 */
package com.torsarix.sdk.util;

public class Check {

    private Check() {
    }

    @Deprecated
    public static <T> T requireNonNull(T obj) {
        return requireNonNull(obj, null);
    }

    public static <T> T requireNonNull(T obj, String name) {
        if (obj != null) return obj;
        throw new IllegalArgumentException(name + " cannot be null");
    }

    @Deprecated
    public static <T> T requireNotEmpty(T obj) {
        return requireNotEmpty(obj, null);
    }

    public static <T> T requireNotEmpty(T obj, String name) {
        // Null throws without a message; only Strings are tested for emptiness, so any other
        // non-null value passes.
        if (obj == null) {
            throw new IllegalArgumentException();

        } else if (obj instanceof String && ((String) obj).isEmpty()) {
            throw new IllegalArgumentException(name + " cannot be empty");
        }
        return obj;
    }

    public static String requireUrlValidFormat(String url, String name) {
        if (url == null) {
            throw new IllegalArgumentException();

        } else if (url.isEmpty()) {
            throw new IllegalArgumentException(name + " cannot be empty");

        } else if (!url.endsWith("/")) {
            throw new IllegalArgumentException(name + " should end with slash");

        } else if (!url.contains("http")) {
            throw new IllegalArgumentException(name + " is not valid URL");
        }
        return url;
    }
}
