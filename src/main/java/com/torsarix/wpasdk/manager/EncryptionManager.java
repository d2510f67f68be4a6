package com.torsarix.wpasdk.manager;

import com.torsarix.connectivity.android.cipher.api.aes.AesException;
import com.torsarix.connectivity.android.cipher.api.sha.ShaException;

/**
 *
 * Interface for the EncryptionManager Class. These methods used to encrypt/decrypt in all the
 * app methods involved in the encryption.
 */
public interface EncryptionManager {

    /**
     * This method decrypt a text.
     *
     * @param text Text encrypted
     * @return Text decrypted
     *
     * @throws AesException It throws Aes exception in case fail during encryption process.
     * @throws ShaException It throws Sha exception in case fail during encryption process.
     *
     */
    String decryptString(String text) throws AesException, ShaException;

    /**
     * This method encrypt a text.
     *
     * @param text Text not encrypted
     * @return Text encrypted
     *
     * @throws AesException It throws Aes exception in case fail during encoding process.
     * @throws ShaException It throws Sha exception in case fail during encoding process.
     *
     */
    String encryptString(String text) throws AesException, ShaException;

}
