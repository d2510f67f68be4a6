/*
 * Groups a country, a device id and a vnp string into one object. The constructor sets all three,
 * setters can replace them, and none is checked for null or empty.
 */
package com.torsarix.wifiapp.model.entity.passes;

public class PromoPassBody {

    private String country;
    private String deviceId;
    private String vnp;

    public PromoPassBody(String country, String deviceId, String vnp) {
        this.country = country;
        this.deviceId = deviceId;
        this.vnp = vnp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVnp() {
        return vnp;
    }

    public void setVnp(String vnp) {
        this.vnp = vnp;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
