package com.torsarix.provisioningsdk.manager;

import android.app.Application;

import com.torsarix.connectivity.android.cipher.api.Cipher;
import com.torsarix.connectivity.android.cipher.api.CipherImpl;
import com.torsarix.connectivity.android.cipher.api.aes.AesException;
import com.torsarix.connectivity.android.cipher.api.sha.ShaException;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.provisioningsdk.model.Configuration;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Keeps the encrypted configuration and decrypts it. The configuration service encrypts the
 * configuration (JSON) with AES-256, the key being the SHA-256 of the configuration token it was
 * downloaded with, so a stored configuration only decrypts while its token is the stored one.
 */
public class ConfigurationManager {

    private static final Class LOG_CLASS = ConfigurationManager.class;
    private static final String LOG_TAG = "CONFIGURATION";

    public SharedPreferencesManager preferencesManager;
    private Cipher cipher;

    public ConfigurationManager(Application application) {
        this.preferencesManager = new SharedPreferencesManager(application);
        this.cipher = new CipherImpl();
    }

    /**
     * Returns null when there is no token or the text does not decrypt to a configuration.
     */
    public Configuration decryptConfiguration(String encryptedConfiguration) {
        String token = preferencesManager.loadConfigurationToken();
        if (token == null) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "No configuration token to decrypt the configuration");
            return null;
        }
        try {
            String json = cipher.decrypt(encryptedConfiguration, cipher.sha256(token));
            return new Gson().fromJson(json, Configuration.class);
        } catch (AesException | ShaException | JsonParseException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Configuration decryption error", e);
            return null;
        }
    }
}
