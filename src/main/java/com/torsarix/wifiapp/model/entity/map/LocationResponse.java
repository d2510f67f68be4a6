/*
 * Carries a location lookup result as two strings, a confidence value and a country ISO code, both
 * null until set and neither parsed nor checked here.
 */
package com.torsarix.wifiapp.model.entity.map;

public class LocationResponse {

    private String confidence;
    private String countryIsoCode;

    public String getConfidence() {
        return confidence;
    }

    public void setConfidence(String confidence) {
        this.confidence = confidence;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public void setCountryIsoCode(String countryIsoCode) {
        this.countryIsoCode = countryIsoCode;
    }
}
