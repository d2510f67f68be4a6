/*
 * Holds the app configuration as a tree of plain objects that Gson fills from JSON. The top-level
 * class keeps one field per section, and each static nested class models the keys of one section.
 * Nothing here fetches, validates or merges data: values arrive through Gson or the setters and
 * are read back through public fields or getters. A missing JSON key leaves object and collection
 * fields null and primitive fields at zero or false, so callers must null-check a section before
 * reading it. @SerializedName fixes a JSON key; fields without it are matched by their Java name
 * under Gson's default naming.
 */
package com.torsarix.wifiapp.model.entity.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Configuration {
    /**
     * Same text as the "en" key that InitialLocation maps, so it names one of the two languages
     * for which InitialLocation holds coordinates.
     */
    public static final String DEFAULT_LANGUAGE = "en";

    /**
     * Gson skips static fields by default, so this constant never receives parsed data. Its text
     * equals the JSON key read by the version fields here and in TermsAndConditions.
     */
    public static final String TERMS_VERSION = "version";

    /**
     * Primitive, so a configuration without a version key reads as 0 rather than null, and a
     * presence check cannot tell the two apart.
     */
    @Expose
    @SerializedName(value ="version")
    public int version;

    @Expose
    @SerializedName(value ="maps")
    public Maps maps;

    @Expose
    public PassesInfo passesInfo;

    @Expose
    @SerializedName(value ="faqs")
    public Faqs faqs;

    @Expose
    @SerializedName(value ="analytics")
    public Analytics analytics;

    @Expose
    @SerializedName(value ="termsAndConditions")
    public TermsAndConditions termsAndConditions;

    @Expose
    @SerializedName(value ="paymentMethods")
    public PaymentMethods paymentMethods;

    @Expose
    @SerializedName(value ="minAppVersion")
    public MinAppVersion minAppVersion;

    @Expose
    @SerializedName(value ="shareTheApp")
    public ShareTheApp shareTheApp;

    @Expose
    @SerializedName(value ="qoeLevel")
    public QoeLevel qoeLevel;

    @Expose
    @SerializedName(value ="throttling")
    public Throttling throttling;

    /**
     * Null, not empty, when the key is missing, so check for null before iterating.
     */
    @Expose
    @SerializedName(value ="highlightPasses")
    public List<String> highlightPasses;

    /**
     * Null when the key is missing; entries are whatever string pairs the JSON holds, and this
     * class offers no lookup helpers for them.
     */
    @Expose
    @SerializedName(value ="passApplicability")
    public Map<String, String> passApplicability;

    /**
     * The maps section holds four endpoint strings, a per-language start location and a
     * string-to-string table of network SSIDs, all reached through getters and setters.
     */
    public static class Maps {
        @Expose
        @SerializedName(value ="tilesUrl")
        private String tilesUrl;
        @Expose
        @SerializedName(value ="baseUrl")
        private String baseUrl;
        @Expose
        @SerializedName(value ="configUrl")
        private String configUrl;
        /**
         * Unlike its sibling fields this one is public, so writing it directly has the same effect
         * as calling setInitialLocation.
         */
        @Expose
        @SerializedName(value ="initialLocation")
        public InitialLocation initialLocation;
        @Expose
        @SerializedName(value ="hotspotsUrl")
        private String hotspotsUrl;
        /**
         * Null when absent. getNetworksSsids returns this same map object, so changes a caller
         * makes to it are seen by every later reader.
         */
        @Expose
        @SerializedName(value ="networksSsids")
        private Map<String, String> networksSsids;

        public InitialLocation getInitialLocation() {
            return initialLocation;
        }

        public void setInitialLocation(InitialLocation initialLocation) {
            this.initialLocation = initialLocation;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getHotspotsUrl() {
            return hotspotsUrl;
        }

        public void setHotspotsUrl(String hotspotsUrl) {
            this.hotspotsUrl = hotspotsUrl;
        }

        public String getConfigUrl() {
            return configUrl;
        }

        public void setConfigUrl(String configUrl) {
            this.configUrl = configUrl;
        }

        public String getTilesUrl() {
            return tilesUrl;
        }

        public void setTilesUrl(String tilesUrl) {
            this.tilesUrl = tilesUrl;
        }

        public Map<String, String> getNetworksSsids() {
            return networksSsids;
        }

        public void setNetworksSsids(Map<String, String> networksSsids) {
            this.networksSsids = networksSsids;
        }
    }

    /**
     * One coordinate pair per language key, es and en; a language missing from the JSON makes its
     * getter return null.
     */
    public static class InitialLocation {
        @Expose
        @SerializedName(value ="es")
        private Es es;
        @Expose
        @SerializedName(value ="en")
        private En en;

        public En getEn() {
            return en;
        }

        public void setEn(En en) {
            this.en = en;
        }

        public Es getEs() {
            return es;
        }

        public void setEs(Es es) {
            this.es = es;
        }
    }

    /**
     * Absent values read as 0.0, which is itself a valid coordinate, so a missing pair cannot be
     * told apart from a real point at 0, 0.
     */
    public static class Es {
        @Expose
        @SerializedName(value ="latitude")
        private double latitude;
        @Expose
        @SerializedName(value ="longitude")
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * Same keys and shape as Es, but a separate type, so a value of one language cannot be passed
     * where the other is expected.
     */
    public static class En {
        @Expose
        @SerializedName(value ="latitude")
        private double latitude;
        @Expose
        @SerializedName(value ="longitude")
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * Three independent URL strings; each is null when its key is missing.
     */
    public static class Faqs {
        @Expose
        @SerializedName(value ="categoriesUrl")
        private String categoriesUrl;
        @Expose
        @SerializedName(value ="sectionsUrl")
        private String sectionsUrl;
        @Expose
        @SerializedName(value ="articlesUrl")
        private String articlesUrl;

        public String getCategoriesUrl() {
            return categoriesUrl;
        }

        public void setCategoriesUrl(String categoriesUrl) {
            this.categoriesUrl = categoriesUrl;
        }

        public String getSectionsUrl() {
            return sectionsUrl;
        }

        public void setSectionsUrl(String sectionsUrl) {
            this.sectionsUrl = sectionsUrl;
        }

        public String getArticlesUrl() {
            return articlesUrl;
        }

        public void setArticlesUrl(String articlesUrl) {
            this.articlesUrl = articlesUrl;
        }

    }

    /**
     * A flag missing inside this section reads as false, while a missing analytics section leaves
     * the whole object null.
     */
    public static class Analytics {

        @Expose
        @SerializedName(value ="mixpanelEnabled")
        private boolean mixpanelEnabled;
        @Expose
        @SerializedName(value ="amazonEnabled")
        private boolean amazonEnabled;

        public boolean isMixpanelEnabled() {
            return mixpanelEnabled;
        }

        public void setMixpanelEnabled(boolean mixpanelEnabled) {
            this.mixpanelEnabled = mixpanelEnabled;
        }

        public boolean isAmazonEnabled() {
            return amazonEnabled;
        }

        public void setAmazonEnabled(boolean amazonEnabled) {
            this.amazonEnabled = amazonEnabled;
        }
    }

    /**
     * No annotations, so Gson fills these by Java name and the JSON keys must be exactly infoUrl,
     * boundariesUrl and imagesUrl.
     */
    public static class PassesInfo {
        private String infoUrl;
        private String boundariesUrl;
        private String imagesUrl;

        public String getInfoUrl() {
            return infoUrl;
        }

        public void setInfoUrl(String infoUrl) {
            this.infoUrl = infoUrl;
        }

        public String getBoundariesUrl() {
            return boundariesUrl;
        }

        public void setBoundariesUrl(String boundariesUrl) {
            this.boundariesUrl = boundariesUrl;
        }

        public String getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(String imagesUrl) {
            this.imagesUrl = imagesUrl;
        }
    }

    /**
     * Two start/end pairs, one without feedback and one with it. Missing keys read as 0, and
     * nothing here keeps start at or below end.
     */
    public static class QoeLevel {

        private int startWithoutFeedback;
        private int endWithoutFeedback;
        private int startWithFeedback;
        private int endWithFeedback;

        public int getStartWithoutFeedback() {
            return startWithoutFeedback;
        }

        public void setStartWithoutFeedback(int startWithoutFeedback) {
            this.startWithoutFeedback = startWithoutFeedback;
        }

        public int getEndWithoutFeedback() {
            return endWithoutFeedback;
        }

        public void setEndWithoutFeedback(int endWithoutFeedback) {
            this.endWithoutFeedback = endWithoutFeedback;
        }

        public int getStartWithFeedback() {
            return startWithFeedback;
        }

        public void setStartWithFeedback(int startWithFeedback) {
            this.startWithFeedback = startWithFeedback;
        }

        public int getEndWithFeedback() {
            return endWithFeedback;
        }

        public void setEndWithFeedback(int endWithFeedback) {
            this.endWithFeedback = endWithFeedback;
        }
    }

    /**
     * Three int settings keyed by their field names; each reads as 0 when absent.
     */
    public static class Throttling {
        private int necCheckPasses;
        private int necGoToPurchase;
        private int passBuyReminder;

        public int getNecCheckPasses() {
            return necCheckPasses;
        }

        public void setNecCheckPasses(int necCheckPasses) {
            this.necCheckPasses = necCheckPasses;
        }

        public int getNecGoToPurchase() {
            return necGoToPurchase;
        }

        public void setNecGoToPurchase(int necGoToPurchase) {
            this.necGoToPurchase = necGoToPurchase;
        }

        public int getPassBuyReminder() {
            return passBuyReminder;
        }

        public void setPassBuyReminder(int passBuyReminder) {
            this.passBuyReminder = passBuyReminder;
        }
    }

    /**
     * This version is separate from Configuration.version. Both read the key version, but at
     * different nesting levels.
     */
    public static class TermsAndConditions {
        private int version;
        private String url;
        private String dataProtectionUrl;
        private String privacyPolicyUrl;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDataProtectionUrl() {
            return dataProtectionUrl;
        }

        public void setDataProtectionUrl(String dataProtectionUrl) {
            this.dataProtectionUrl = dataProtectionUrl;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }

        public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
        }
    }

    /**
     * A single flag that reads as false when its key is missing inside the section.
     */
    public static class ShareTheApp {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * The platforms use different types: android is an int and iOS a string, so only the Android
     * value can be compared numerically without parsing.
     */
    public static class MinAppVersion {
        private int android;
        private String iOS;

        public int getAndroid() {
            return android;
        }

        public void setAndroid(int android) {
            this.android = android;
        }

        public String getiOS() {
            return iOS;
        }

        public void setiOS(String iOS) {
            this.iOS = iOS;
        }
    }

    /**
     * When their keys are absent, the three flags read as false and googlePlayPasses is null
     * rather than empty.
     */
    public static class PaymentMethods {
        private boolean creditCard;
        private boolean paypal;
        private boolean googlePlay;
        private List<String> googlePlayPasses;

        public boolean isCreditCard() {
            return creditCard;
        }

        public void setCreditCard(boolean creditCard) {
            this.creditCard = creditCard;
        }

        public boolean isPaypal() {
            return paypal;
        }

        public void setPaypal(boolean paypal) {
            this.paypal = paypal;
        }

        public boolean isGooglePlay() {
            return googlePlay;
        }

        public void setGooglePlay(boolean googlePlay) {
            this.googlePlay = googlePlay;
        }

        public List<String> getGooglePlayPasses() {
            return googlePlayPasses;
        }

        public void setGooglePlayPasses(List<String> googlePlayPasses) {
            this.googlePlayPasses = googlePlayPasses;
        }
    }
}
