package com.torsarix.connectivity.android.cipher.api;

import com.torsarix.connectivity.android.cipher.api.aes.AesException;
import com.torsarix.connectivity.android.cipher.api.sha.ShaException;

/**
 * SHA-256 hashing and AES-256 encryption of texts.
 */
public interface Cipher {

    /**
     * SHA-256 of the UTF-8 bytes of text (32 bytes, usable as an AES-256 key).
     */
    byte[] sha256(String text) throws ShaException;

    /**
     * Encrypts the UTF-8 bytes of text with the 32-byte key; returns Base64 text.
     */
    String encryptAes256(String text, byte[] key) throws AesException;

    /**
     * Decrypts Base64 text made by encryptAes256 with the same key.
     */
    String decrypt(String text, byte[] key) throws AesException;
}
