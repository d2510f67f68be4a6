/*
 * sha256 turns a text into the 32-byte key that both encryptAes256 and decrypt take. Encrypting
 * writes the IV and the ciphertext together as one Base64 string, and decrypting splits them again
 * at byte 16. Failures of the Java crypto classes are wrapped in ShaException or AesException, so
 * callers catch only those two checked types.
 */
package com.torsarix.connectivity.android.cipher.api;

import android.util.Base64;

import com.torsarix.connectivity.android.cipher.api.aes.AesException;
import com.torsarix.connectivity.android.cipher.api.sha.ShaException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS#5 padding. The encrypted text is Base64 (no line breaks) of a random
 * 16-byte IV followed by the cipher text, so encrypting the same text twice gives different
 * results.
 */
public class CipherImpl implements Cipher {

    private static final String SHA_256 = "SHA-256";
    private static final String AES = "AES";
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String CHARSET = "UTF-8";
    /**
     * This is the AES block size, and the IV is always this long. decrypt reads exactly this many
     * leading bytes as the IV.
     */
    private static final int IV_LENGTH = 16;

    @Override
    public byte[] sha256(String text) throws ShaException {
        try {
            // Any text, even an empty one, yields 32 bytes, which SecretKeySpec accepts as an
            // AES-256 key; a null text throws an uncaught NullPointerException.
            return MessageDigest.getInstance(SHA_256).digest(text.getBytes(CHARSET));
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new ShaException("Cannot compute " + SHA_256, e);
        }
    }

    @Override
    public String encryptAes256(String text, byte[] key) throws AesException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(AES_TRANSFORMATION);
            // The key length picks the AES variant: 32 bytes gives AES-256 and 16 gives AES-128.
            // Other lengths throw InvalidKeyException, which reaches the caller as AesException.
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new SecretKeySpec(key, AES), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(CHARSET));

            // Layout is bytes 0 to 15 for the IV, then the ciphertext. For example, a 5-byte text
            // pads to one 16-byte block, giving 32 bytes in all and 44 Base64 characters.
            byte[] result = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new AesException("Cannot encrypt", e);
        }
    }

    @Override
    public String decrypt(String text, byte[] key) throws AesException {
        try {
            // Malformed Base64 throws IllegalArgumentException here. If the decoded data is
            // shorter than 16 bytes, IvParameterSpec throws the same exception; both are caught
            // below as AesException.
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new SecretKeySpec(key, AES),
                    new IvParameterSpec(data, 0, IV_LENGTH));
            // Only the bytes after the IV are decrypted. A wrong key usually fails the padding
            // check with BadPaddingException, which is wrapped as AesException.
            byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(decrypted, CHARSET);
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            throw new AesException("Cannot decrypt", e);
        }
    }
}
