/*
 * Describes one Wi-Fi hotspot as both an ORMLite row in the hotspot table and a Gson object, with
 * external_id serving as the primary key and as the key for equality. The constructor and setter
 * store the BSSID in upper case, and the getter upper-cases it again on read, so callers see one
 * case whatever the server or database held. Security and status are plain strings; isSecurityOpen
 * and isSecurityPortal compare security against fixed labels, and the checked flag lives only in
 * memory.
 */
package com.torsarix.wpasdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "hotspot")
public class Hotspot {

    /**
     * Compared case-sensitively against security, so "open" does not count as open.
     */
    private static final String SECURITY_OPEN = "OPEN";
    private static final String SECURITY_PORTAL = "PORTAL";

    @DatabaseField(id = true, columnName = "external_id")
    @Expose
    @SerializedName("external_id")
    String externalId;

    @DatabaseField(columnName = "bssid")
    @Expose
    @SerializedName("bssid")
    String bssid;

    @DatabaseField(columnName = "ssid")
    @Expose
    @SerializedName("ssid")
    String ssid;

    @DatabaseField(columnName = "password")
    @Expose
    @SerializedName("password")
    String password;

    @DatabaseField(columnName = "security")
    @Expose
    @SerializedName("security")
    String security;

    @DatabaseField(columnName = "status")
    @Expose
    @SerializedName("status")
    String status;

    @DatabaseField(columnName = "geohash")
    @Expose
    @SerializedName("geohash")
    String geohash;

    @DatabaseField(columnName = "lat")
    @Expose
    @SerializedName("lat")
    double lat;

    @DatabaseField(columnName = "lon")
    @Expose
    @SerializedName("lon")
    double lon;

    @DatabaseField(columnName = "device_id")
    @Expose
    @SerializedName("device_id")
    String deviceId;

    boolean checked;

    @DatabaseField(columnName = "source")
    @Expose
    @SerializedName("source")
    String source;


    /**
     * ORMLite builds rows through this no-argument constructor and then fills the fields directly,
     * bypassing the upper-casing done in the other constructor and in setBssid.
     */
    public Hotspot() {
        // Needed for ORMLite
    }

    public Hotspot(String externalId, String bssid, String ssid, String password, String security, String status, String geohash, double lat, double lon, String deviceId, boolean checked, String source) {
        this.externalId = externalId;
        this.bssid = bssid != null ? bssid.toUpperCase() : null;
        this.ssid = ssid;
        this.password = password;
        this.security = security;
        this.status = status;
        this.geohash = geohash;
        this.lat = lat;
        this.lon = lon;
        this.deviceId = deviceId;
        this.checked = checked;
        this.source = source;
    }

    /**
     * Two hotspots with the same externalId are equal whatever their other fields, e.g. differing
     * SSIDs; two with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Hotspot)) return false;

        Hotspot hotspot = (Hotspot) o;

        return externalId != null ? externalId.equals(hotspot.externalId) : hotspot.externalId == null;
    }

    /**
     * Upper-cases on every read, so a lower-case value that reached the field without the setter,
     * such as "aa:bb", is still returned as "AA:BB".
     */
    public String getBssid() {
        return bssid != null ? bssid.toUpperCase() : null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getGeohash() {
        return geohash;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getPassword() {
        return password;
    }

    public String getSecurity() {
        return security;
    }

    public String getSource() {
        return source;
    }

    public String getSsid() {
        return ssid;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null or differently cased security returns false.
     */
    public boolean isSecurityOpen() {
        return SECURITY_OPEN.equals(security);
    }

    public boolean isSecurityPortal() {
        return SECURITY_PORTAL.equals(security);
    }

    /**
     * Matches equals: hashes externalId, with 0 for a null id so all id-less hotspots share one
     * hash.
     */
    @Override
    public int hashCode() {
        return externalId != null ? externalId.hashCode() : 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid != null ? bssid.toUpperCase() : null;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setGeohash(String geohash) {
        this.geohash = geohash;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Hotspot{" +
                "externalId='" + externalId + '\'' +
                ", bssid='" + bssid + '\'' +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", security='" + security + '\'' +
                ", status='" + status + '\'' +
                ", geohash='" + geohash + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", deviceId='" + deviceId + '\'' +
                ", checked=" + checked +
                ", source='" + source + '\'' +
                '}';
    }
}
