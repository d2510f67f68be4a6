package com.torsarix.wifiapp.model.repository.promocode;

/**
 * Body of a promocode redemption: the device it is redeemed from.
 */
public class PromocodeBody {

    private String deviceId;

    public PromocodeBody(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
