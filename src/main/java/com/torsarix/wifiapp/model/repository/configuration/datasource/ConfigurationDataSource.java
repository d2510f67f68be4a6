/*
 * Stores app configuration and small flags in one private SharedPreferences file, and fetches
 * configuration over HTTP. Cached configuration and pass lists are kept as JSON strings written
 * and read with Gson. Version codes, the accepted terms version, the language code, the
 * install-sent flags and the QoE level each sit under their own key. The remote getters use the
 * field-injected Retrofit instance, so member injection must run after construction, and they
 * block on execute(). A fetched configuration reaches the cache only when a caller passes it to
 * the matching save method.
 */
package com.torsarix.wifiapp.model.repository.configuration.datasource;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsarix.wifiapp.connectivity.QoeLevel;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.configuration.PassConfiguration;
import com.torsarix.wifiapp.model.repository.configuration.RemoteConfig;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ConfigurationDataSource {

    // Service Urls
    private final static String GLOBAL_CONFIGURATION_URL = "https://app-config.example/global.json";

    // Shared preferences
    public static final String FILE_NAME = "ConfigurationFile";
    public static final String KEY_REMOTE_CONFIG = "remoteConfig";
    public static final String KEY_REMOTE_CONFIG_PASSES = "remotePassesConfig";
    private static final String KEY_REMOTE_CONFIG_APP_VERSION_CODE = "remoteConfigAppVersionCode";
    private static final String KEY_TERMS_VERSION_ACCEPTED = "key_terms_version_accepted";
    private static final String KEY_LANGUAGE_CODE = "key_language_code";
    private static final String KEY_APP_INSTALL_SENT = "key_app_install_sent";
    private static final String KEY_APPSFLYER_INSTALL_SENT = "key_appsflyer_install_sent";
    private static final String KEY_QOE_LEVEL = "key_qoe_level";
    /**
     * Holds the cause of the last failure in getRemoteConfiguration. It is overwritten on each
     * failure, never reset on success, and may itself be null.
     */
    Throwable cause;
    private static final String TAG = SettingsDatasource.class.getSimpleName();

    /**
     * Set by member injection after the constructor runs, so it is null until then, and the remote
     * getters need it set.
     */
    @Named("retrofit_gson")
    @Inject
    Retrofit retrofitRest;

    Application application;

    @Inject
    public ConfigurationDataSource(Application application) {
        this.application = application;
    }

    /**
     * Android returns the same instance for the same file name, so calling this each time is
     * cheap; MODE_PRIVATE limits the file to this app.
     */
    private SharedPreferences getSharedPreferences(){
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is cached, since Gson turns a null string into null. It also
     * returns null, after logging, when the stored JSON fails to parse.
     */
    public Configuration loadConfiguration() {
        Configuration configuration = null;
        try {
            String jsonConfig = getSharedPreferences().getString(KEY_REMOTE_CONFIG, null);
            Gson gson = new Gson();
            configuration = gson.fromJson(jsonConfig, Configuration.class);
        } catch (Exception e) {
            FonLogger.e(TAG, "Exception ", e);
        }
        return configuration;
    }

    public List<PassConfiguration> loadPassesConfiguration() {
        List<PassConfiguration> configuration = null;
        try {
            String jsonConfig = getSharedPreferences().getString(KEY_REMOTE_CONFIG_PASSES, null);
            // An anonymous TypeToken subclass captures the generic List<PassConfiguration> type,
            // which a class literal cannot express because of erasure.
            Type passConfigurationListType = new TypeToken<List<PassConfiguration>>() {
            }.getType();
            Gson gson = new Gson();
            configuration = gson.fromJson(jsonConfig, passConfigurationListType);
        } catch (Exception e) {
            FonLogger.e(TAG, "Exception ", e);
        }
        return configuration;
    }

    /**
     * Returns 0 until a value has been saved; loadTermsVersionAccepted follows the same pattern
     * with its own key.
     */
    public int loadConfigurationAppVersionCode() {
        return getSharedPreferences().getInt(KEY_REMOTE_CONFIG_APP_VERSION_CODE, 0);
    }

    /**
     * commit() writes synchronously and returns whether the write reached storage, and that result
     * goes back to the caller.
     */
    public boolean saveConfigurationAppVersionCode(int value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.edit().putInt(KEY_REMOTE_CONFIG_APP_VERSION_CODE, value).commit();
    }

    public int loadTermsVersionAccepted() {
        return getSharedPreferences().getInt(KEY_TERMS_VERSION_ACCEPTED, 0);
    }

    public boolean saveTermsVersionAccepted(int value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.edit().putInt(KEY_TERMS_VERSION_ACCEPTED, value).commit();
    }

    /**
     * Serializes the whole object and replaces the cached string. A null configuration is written
     * as the text null, which loadConfiguration reads back as null. Returns false if serializing
     * or committing throws.
     */
    public boolean saveConfiguration(Configuration configuration) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean result = false;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(configuration);
            editor.putString(KEY_REMOTE_CONFIG, json);
            result = editor.commit();
        } catch (Exception e) {
            FonLogger.e(TAG, "Exception saving configuration", e);
        }

        return result;
    }

    public Configuration getRemoteConfiguration() {
        Configuration configuration = null;
        try {
            final RemoteConfig configService = retrofitRest.create(RemoteConfig.class);
            // execute() runs on the calling thread and blocks until done; any thrown exception,
            // including I/O errors, is caught below and yields null.
            Response<Configuration> configurationCall = configService.getRemoteConfig(GLOBAL_CONFIGURATION_URL).execute();
            // A non-2xx response is not treated as an error here: the method returns null just as
            // for a failure, and cause is left unchanged.
            if (configurationCall.isSuccessful()) {
                configuration = configurationCall.body();
            }
        } catch (Exception e) {
            cause = e.getCause();
            FonLogger.e(TAG, "Exception saving configuration", e);
        }
        return configuration;
    }

    public boolean savePassesConfiguration(List<PassConfiguration> configuration) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean result = false;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(configuration);
            editor.putString(KEY_REMOTE_CONFIG_PASSES, json);
            result = editor.commit();
        } catch (Exception e) {
            FonLogger.e(TAG, "Exception saving configuration", e);
        }

        return result;
    }

    /**
     * Same flow as getRemoteConfiguration but with a caller-supplied URL; a failure here does not
     * update cause.
     */
    public List<PassConfiguration> getRemotePassesConfiguration(String url) {
        List<PassConfiguration> configuration = null;
        try {
            final RemoteConfig configService = retrofitRest.create(RemoteConfig.class);
            Response<List<PassConfiguration>> configurationCall = configService.getRemotePassesConfig(url).execute();
            if (configurationCall.isSuccessful()) {
                configuration = configurationCall.body();
            }
        } catch (Exception e) {
            FonLogger.e(TAG, "Exception saving configuration", e);
        }
        return configuration;
    }

    /**
     * Returns null when no language code has been saved or when reading throws.
     */
    public String loadLanguageCode() {
        String languageCode = null;
        try {
            languageCode = getSharedPreferences().getString(KEY_LANGUAGE_CODE, null);
        } catch (Exception e) {
            FonLogger.e(TAG, "Exception ", e);
        }
        return languageCode;
    }

    /**
     * Passing null removes the key, since Editor.putString treats null like remove, so
     * loadLanguageCode returns null again.
     */
    public boolean saveLanguageCode(String languageCode) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LANGUAGE_CODE, languageCode);
        return editor.commit();
    }

    /**
     * Defaults to false when the flag was never saved; the next flag getter reads its own key the
     * same way.
     */
    public boolean isAppInstallSent(){
        boolean isAppInstallSend = false;
        try {
            isAppInstallSend = getSharedPreferences().getBoolean(KEY_APP_INSTALL_SENT, false);
        } catch (Exception e) {
            FonLogger.e(TAG, "Exception ", e);
        }
        return isAppInstallSend;
    }

    public boolean saveAppInstallSent(boolean sent){
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_APP_INSTALL_SENT, sent);
        return editor.commit();
    }

    public boolean isAppsflyerInstallSent(){
        boolean isAppsflyerInstallSent = false;
        try {
            isAppsflyerInstallSent = getSharedPreferences().getBoolean(KEY_APPSFLYER_INSTALL_SENT, false);
        } catch (Exception e) {
            FonLogger.e(TAG, "Exception ", e);
        }
        return isAppsflyerInstallSent;
    }

    public boolean saveAppsflyerInstallSent(boolean sent){
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_APPSFLYER_INSTALL_SENT, sent);
        return editor.commit();
    }

    /**
     * The level is stored by its enum name and mapped back through QoeLevel.getByName, which
     * receives null when nothing was saved.
     */
    public QoeLevel loadQoeLevel() {
        String qoeLevelName = getSharedPreferences().getString(KEY_QOE_LEVEL, null);
        return QoeLevel.getByName(qoeLevelName);
    }

    /**
     * qoeLevel must not be null, because name() is called on it directly.
     */
    public boolean saveQoeLevel(QoeLevel qoeLevel) {
        return getSharedPreferences().edit().putString(KEY_QOE_LEVEL, qoeLevel.name()).commit();
    }

}
