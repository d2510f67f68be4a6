/*
 * Validates what the user types as e-mail and password, returning a RESULT instead of throwing.
 * Each check tests null first, then empty, then its own rule, so the first rule that fails decides
 * the result.
 */
package com.torsarix.wifiapp.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types as e-mail and password.
 */
public class RegExUtils {

    public enum RESULT {
        OK, NULL, EMPTY, TOO_SHORT, NOT_PASSED_REGEX
    }

    private static final int PASSWORD_MIN_LENGTH = 6;

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    public static RESULT checkEmail(String email) {
        if (email == null) {
            return RESULT.NULL;
        }
        if (email.isEmpty()) {
            return RESULT.EMPTY;
        }
        if (!EMAIL_PATTERN.matcher(email).matches()) {
            return RESULT.NOT_PASSED_REGEX;
        }
        return RESULT.OK;
    }

    public static RESULT checkPassword(String password) {
        if (password == null) {
            return RESULT.NULL;
        }
        if (password.isEmpty()) {
            return RESULT.EMPTY;
        }
        if (password.length() < PASSWORD_MIN_LENGTH) {
            return RESULT.TOO_SHORT;
        }
        return RESULT.OK;
    }
}
