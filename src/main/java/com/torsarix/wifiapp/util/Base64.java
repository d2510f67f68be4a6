package com.torsarix.wifiapp.util;

/**
 * Base64 (RFC 4648, standard alphabet, padded, one line) for the purchase data sent to the payment
 * validation.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
