package com.torsarix.wifiapp.model.repository.map;

/**
 * The metadata of a hotspot row, once MetadataJsonParser has made it JSON.
 */
public class HotspotMetadata {

    private String value;
    private String account_id;
    private String network_id;
    private String poi_ssid;

    public String getValue() {
        return value;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getNetwork_id() {
        return network_id;
    }

    public String getPoi_ssid() {
        return poi_ssid;
    }
}
