package com.torsarix.sdk.util;

import java.util.Random;

public class StringUtil {

    private static final String SALT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final int SALT_LENGTH = 18;

    private StringUtil() {
    }

    /**
     * Random string of upper-case letters and digits, e.g. a unique job tag.
     */
    public static String getSaltString() {
        StringBuilder salt = new StringBuilder();
        Random random = new Random();
        while (salt.length() < SALT_LENGTH) {
            salt.append(SALT_CHARS.charAt(random.nextInt(SALT_CHARS.length())));
        }
        return salt.toString();
    }
}
