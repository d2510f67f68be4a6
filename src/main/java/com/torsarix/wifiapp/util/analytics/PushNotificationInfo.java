/*
 * Data holder for a push notification: an ApsBean with alert text and a content-available flag,
 * plus body, button label, URL, promo code and a destination page. The Gson SerializedName on
 * ApsBean maps contentAvailable to the JSON key content-available. DESTINATION_PAGE.get turns a
 * lowercase label string back into its enum constant.
 */
package com.torsarix.wifiapp.util.analytics;

import com.google.gson.annotations.SerializedName;

public class PushNotificationInfo {

    /**
     * Stores each argument as given; none is checked, so any of them may be null.
     */
    public PushNotificationInfo(ApsBean aps, String body, String button, String url, String promocode,
                                DESTINATION_PAGE page) {
        this.aps = aps;
        this.body = body;
        this.button = button;
        this.url = url;
        this.promocode = promocode;
        this.page = page;
    }

    /**
     * Each constant carries the lowercase label used to look it up from text.
     */
    public enum DESTINATION_PAGE {

        PASSES("passes"),
        ACCOUNT("account"),
        CATALOG("catalog"),
        SETTINGS("settings"),
        HELP("help"),
        HOW_IT_WORKS("how_it_works");

        private String label;

        DESTINATION_PAGE(String label) {
            this.label = label;
        }

        /**
         * Linear scan over values() comparing labels with equals, which is case-sensitive:
         * get("help") returns HELP, but get("Help"), an unknown label or null all fall through to
         * return null, so callers must handle null.
         */
        public static DESTINATION_PAGE get(String label) {
            for (DESTINATION_PAGE place : DESTINATION_PAGE.values()) {
                if (place.label.equals(label)) {
                    return place;
                }
            }

            return null;
        }
    }

    private ApsBean aps;
    private String body;
    private String button;
    private String url;
    private String promocode;
    private DESTINATION_PAGE page;

    public ApsBean getAps() {
        return aps;
    }

    public void setAps(ApsBean aps) {
        this.aps = aps;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public DESTINATION_PAGE getPage() {
        return page;
    }

    public void setPage(DESTINATION_PAGE page) {
        this.page = page;
    }

    /**
     * The page field is left out of this string, so two objects that differ only in page print the
     * same.
     */
    @Override
    public String toString() {
        return "PushNotificationInfo{" +
                "aps=" + aps +
                ", body='" + body + '\'' +
                ", button='" + button + '\'' +
                ", url='" + url + '\'' +
                ", promocode='" + promocode + '\'' +
                '}';
    }

    public static class ApsBean {

        private String alert;
        /**
         * Gson reads and writes this field under the key content-available, a name that can't be a
         * Java identifier because of the hyphen.
         */
        @SerializedName("content-available")
        private int contentAvailable;

        public ApsBean(String alert, int contentAvailable) {
            this.alert = alert;
            this.contentAvailable = contentAvailable;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public int getContentAvailable() {
            return contentAvailable;
        }

        public void setContentAvailable(int contentAvailable) {
            this.contentAvailable = contentAvailable;
        }

        @Override
        public String toString() {
            return "ApsBean{" +
                    "alert='" + alert + '\'' +
                    ", contentAvailable=" + contentAvailable +
                    '}';
        }
    }
}
