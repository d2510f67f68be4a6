/*
 * Gson maps the client's JSON configuration onto this tree: four top-level sections, each a static
 * nested class of @SerializedName fields with getters only. With no setters, an object holds
 * exactly what was parsed. A key missing from the JSON leaves an object or string field null and a
 * primitive boolean false.
 */
package com.torsarix.provisioningsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The SDK configuration of the client, downloaded encrypted and decrypted by
 * {@link com.torsarix.provisioningsdk.manager.ConfigurationManager}. A section the client has not
 * got is null.
 */
public class Configuration {

    @SerializedName("permissions")
    private Permissions permissions;

    /**
     * The JSON key "sdk" fills fonSdk; SerializedName overrides the field name.
     */
    @SerializedName("sdk")
    private FonSdk fonSdk;

    @SerializedName("apkb")
    private Apkb apkb;

    @SerializedName("wpa")
    private Wpa wpa;

    public Permissions getPermissions() {
        return permissions;
    }

    public FonSdk getFonSdk() {
        return fonSdk;
    }

    public Apkb getApkb() {
        return apkb;
    }

    public Wpa getWpa() {
        return wpa;
    }

    /**
     * What the client may use. A null QoE, analytics or performance flag means the client gave no setting.
     */
    public static class Permissions {

        @SerializedName("qoe")
        private Boolean qoe;

        @SerializedName("analytics")
        private Boolean analytics;

        @SerializedName("performance")
        private Boolean performance;

        /**
         * Unlike the three boxed flags above, this is a primitive, so a missing "wpa" key reads as
         * false and cannot be told apart from an explicit false.
         */
        @SerializedName("wpa")
        private boolean wpa;

        /**
         * Primitive like wpa: a missing "open" key reads as false.
         */
        @SerializedName("open")
        private boolean open;

        /**
         * Returns the boxed value; using it directly in a condition throws NullPointerException
         * when the key was absent.
         */
        public Boolean isQoe() {
            return qoe;
        }

        public Boolean isAnalytics() {
            return analytics;
        }

        public Boolean isPerformance() {
            return performance;
        }

        public boolean isWpa() {
            return wpa;
        }

        public boolean isOpen() {
            return open;
        }
    }

    /**
     * Settings of the SDK core: the analytics stream and the internet check.
     */
    public static class FonSdk {

        @SerializedName("kinesis_stream_name")
        private String kinesisStreamName;

        @SerializedName("cognito_pool_id")
        private String cognitoPoolId;

        @SerializedName("check_internet_url")
        private String checkInternetUrl;

        public String getKinesisStreamName() {
            return kinesisStreamName;
        }

        public String getCognitoPoolId() {
            return cognitoPoolId;
        }

        public String getCheckInternetUrl() {
            return checkInternetUrl;
        }
    }

    /**
     * Settings of the QoE, analytics and performance libraries and of the access-point knowledge base.
     */
    public static class Apkb {

        /**
         * Parsed from the "apkb" object, so it is independent of FonSdk's field with the same key
         * and may hold a different value.
         */
        @SerializedName("cognito_pool_id")
        private String cognitoPoolId;

        @SerializedName("s3_config_bucket")
        private String s3ConfigBucket;

        @SerializedName("scanning_path")
        private String scanningPath;

        @SerializedName("performance_path")
        private String performancePath;

        @SerializedName("api_url")
        private String apiUrl;

        @SerializedName("api_client_id")
        private String apiClientId;

        @SerializedName("api_client_secret")
        private String apiClientSecret;

        @SerializedName("api_username")
        private String apiUsername;

        @SerializedName("api_password")
        private String apiPassword;

        public String getCognitoPoolId() {
            return cognitoPoolId;
        }

        public String getS3ConfigBucket() {
            return s3ConfigBucket;
        }

        public String getScanningPath() {
            return scanningPath;
        }

        public String getPerformancePath() {
            return performancePath;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public String getApiClientId() {
            return apiClientId;
        }

        public String getApiClientSecret() {
            return apiClientSecret;
        }

        public String getApiUsername() {
            return apiUsername;
        }

        public String getApiPassword() {
            return apiPassword;
        }
    }

    /**
     * Settings of the WPA hotspots API and its OAuth server.
     */
    public static class Wpa {

        @SerializedName("wpa_api_key")
        private String wpaApiKey;

        @SerializedName("wpa_client_id")
        private String wpaClientId;

        @SerializedName("wpa_client_secret")
        private String wpaClientSecret;

        @SerializedName("wpa_user")
        private String wpaUser;

        @SerializedName("wpa_password")
        private String wpaPassword;

        @SerializedName("oauth_url")
        private String oauthUrl;

        /**
         * Uses the same key as Apkb's apiUrl, but each section is parsed from its own JSON object,
         * so the two do not clash.
         */
        @SerializedName("api_url")
        private String apiUrl;

        public String getWpaApiKey() {
            return wpaApiKey;
        }

        public String getWpaClientId() {
            return wpaClientId;
        }

        public String getWpaClientSecret() {
            return wpaClientSecret;
        }

        public String getWpaUser() {
            return wpaUser;
        }

        public String getWpaPassword() {
            return wpaPassword;
        }

        public String getOauthUrl() {
            return oauthUrl;
        }

        public String getApiUrl() {
            return apiUrl;
        }
    }
}
