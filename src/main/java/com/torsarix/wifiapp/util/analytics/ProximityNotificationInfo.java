/*
 * Plain data holder for a proximity notification: a type plus either a selected pass id or a list
 * of vnps with a country code and SSID, depending on which constructor builds it. Fields a
 * constructor does not set are null, and every field has a public getter and setter, so callers
 * may change any of them afterwards.
 */
package com.torsarix.wifiapp.util.analytics;

import java.util.List;

public class ProximityNotificationInfo {

    public enum ProximityNotificationType {
        PASS_NOTIFICATION,
        FREE_TRIAL_NOTIFICATION,
        PURCHASE_NOTIFICATION
    }

    private ProximityNotificationType type;
    private String selectedPassId;
    private List<String> vnps;
    private String countryCode;
    private String ssid;
    /**
     * Boxed Boolean, so it can be null as well as true or false; which one it starts as depends on
     * the constructor used.
     */
    private Boolean activatedPass;

    /**
     * Pass form: vnps, country code and SSID start null, and activatedPass defaults to false.
     */
    public ProximityNotificationInfo(ProximityNotificationType type, String selectedPassId) {
        this.type = type;
        this.selectedPassId = selectedPassId;
        this.vnps = null;
        this.countryCode = null;
        this.ssid = null;
        this.activatedPass = false;
    }

    /**
     * Same pass form as above, but the activated flag is given by the caller and boxed into the
     * Boolean field.
     */
    public ProximityNotificationInfo(ProximityNotificationType type, String selectedPassId, boolean activatedPass) {
        this.type = type;
        this.selectedPassId = selectedPassId;
        this.vnps = null;
        this.countryCode = null;
        this.ssid = null;
        this.activatedPass = activatedPass;
    }

    /**
     * Network form: selectedPassId is null and activatedPass is never assigned, so it stays null
     * and getActivatedPass can return null here, unlike with the other two constructors.
     */
    public ProximityNotificationInfo(ProximityNotificationType type, List<String> vnps, String countryCode, String ssid) {
        this.type = type;
        this.selectedPassId = null;
        this.vnps = vnps;
        this.countryCode = countryCode;
        this.ssid = ssid;
    }

    public ProximityNotificationType getType() {
        return type;
    }

    public void setType(ProximityNotificationType type) {
        this.type = type;
    }

    public String getSelectedPassId() {
        return selectedPassId;
    }

    public void setSelectedPassId(String selectedPassId) {
        this.selectedPassId = selectedPassId;
    }

    public List<String> getVnps() {
        return vnps;
    }

    public void setVnps(List<String> vnps) {
        this.vnps = vnps;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public Boolean getActivatedPass() {
        return activatedPass;
    }

    public void setActivatedPass(Boolean activatedPass) {
        this.activatedPass = activatedPass;
    }
}
