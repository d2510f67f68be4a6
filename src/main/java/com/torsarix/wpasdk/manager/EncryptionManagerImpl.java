package com.torsarix.wpasdk.manager;

import android.content.Context;

import com.torsarix.connectivity.android.cipher.api.Cipher;
import com.torsarix.connectivity.android.cipher.api.CipherImpl;
import com.torsarix.connectivity.android.cipher.api.aes.AesException;
import com.torsarix.connectivity.android.cipher.api.sha.ShaException;
import com.torsarix.connectivity.android.util.api.DeviceUtils;

/**
 * This class to encrypt/decrypt params or other data from any method involved in the encryption.
 */
public class EncryptionManagerImpl implements EncryptionManager {

    private Context context;
    private Cipher cipher;

    public EncryptionManagerImpl(Context context){
        this.context = context;
        this.cipher = new CipherImpl();
    }

    /**
     * This method generates the key for this user.
     *
     * @return key generated
     *
     * @throws ShaException if some error occurs generating the Secure Hash Algorithm.
     */
    private byte[] generateSecret() throws ShaException {
        // The key depends only on the device id, so text encrypted here decrypts only with the
        // same id. It is derived again on every call and never stored.
        String deviceId = DeviceUtils.getDeviceId(this.context);
        byte[] key = deviceId.getBytes();

        // Three chained SHA-256 rounds. Each round hashes a String built from the previous bytes
        // with the platform charset, so changing the count or the charset changes the key and old
        // data no longer decrypts.
        for (int i = 0; i<3; i++){
            key = cipher.sha256(new String(key));
        }

        return key;
    }

    /** Inherited method */
    @Override
    public String decryptString(String text) throws AesException, ShaException {
        return cipher.decrypt(text, generateSecret());
    }

    /** Inherited method */
    @Override
    public String encryptString(String text) throws AesException, ShaException {
        return cipher.encryptAes256(text, generateSecret());
    }
}
