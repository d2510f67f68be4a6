package com.torsarix.wifiapp.abTesting;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.UserProperties;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import javax.inject.Inject;

/**
 * Wraps Firebase Remote Config for A/B variants. After a successful fetch, the activated values
 * are copied into analytics user properties.
 */
public class FirebaseRemoteConfigManager {

    private AnalyticsManager analyticsManager;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Inject
    public FirebaseRemoteConfigManager(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
        // Create a Firebase Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Define Firebase Remote Config Settings.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();

        // Define default config values. Defaults are used when fetched config values are not
        // available. Eg: if an error occurred fetching values from the server.
        mFirebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    /**
     * The listener is tied to the activity, so the callback is dropped if the activity stops
     * before the fetch completes.
     */
    public void fetchValues(Activity activity) {
        // cacheExpirationSeconds is set to cacheExpiration here, indicating the next fetch request
        // will use fetch data from the Remote Config service, rather than cached parameter values,
        // if cached parameter values are more than cacheExpiration seconds old.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                            // User properties are only pushed after a successful fetch and
                            // activation. A failed fetch leaves them unchanged.
                            updateUserProperties();
                        }
                    }
                });
    }

    private void updateUserProperties() {
        for (VARIANT_ID variant : VARIANT_ID.values()) {
            // The lookup uses the constant name, such as TEST_NO_FONITO, not the remote key label.
            // Each VARIANT_ID name must also exist in UserProperties.
            UserProperties property = UserProperties.valueOf(variant.toString());
            if (property != null) {
                // The value is sent as a string whatever the parameter's real type.
                analyticsManager.updateMixpanelUserProperty(property, getString(variant));
            }
        }
    }

    public boolean getBoolean(VARIANT_ID key) {
        return mFirebaseRemoteConfig.getBoolean(key.label);
    }

    public String getString(VARIANT_ID key) {
        return mFirebaseRemoteConfig.getString(key.label);
    }

    /**
     * Constant names mirror UserProperties. Labels are the Remote Config parameter keys.
     */
    public enum VARIANT_ID {
        TEST_ONBOARDING_SHORT("test_onboarding_short"),
        TEST_BUY_A_PASS_TOP("test_buy_a_pass_top"),
        TEST_BUY_A_PASS_BURGER("test_buy_a_pass_burger"),
        TEST_NO_FONITO("test_no_fonito"),
        TEST_REGISTER_GOOGLE("test_register_google");

        private String label;

        VARIANT_ID(String label) {
            this.label = label;
        }
        /**
         * Matches by label, not by constant name. A null or unknown label falls back to
         * TEST_ONBOARDING_SHORT and never returns null.
         */
        public static VARIANT_ID get(String name) {
            for (VARIANT_ID id : values()){
                if (id.label.equals(name)){
                    return id;
                }
            }
            return TEST_ONBOARDING_SHORT;
        }
    }
}
