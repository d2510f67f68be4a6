package com.torsarix.connectivity.android.cipher.api.aes;

/**
 * AES encryption or decryption failed.
 */
public class AesException extends Exception {

    public AesException(String message, Throwable cause) {
        super(message, cause);
    }
}
