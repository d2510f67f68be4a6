/*
 * Carries the contact details of one place (name, address, phone, web address and coordinates)
 * together with its placeId. The values are fixed in the constructor and then only read. Unlike
 * Place, this class overrides neither equals nor hashCode, so two instances are equal only when
 * they are the same object.
 */
package com.torsarix.wifiapp.model.repository.places.model;

import com.google.android.gms.maps.model.LatLng;

public class PlaceInfo {

    private String placeId;
    private String name;
    private String address;
    private String phone;
    private String webUri;
    private LatLng latLng;


    public PlaceInfo(String placeId, String name, String address, String phone, String webUri,
                     LatLng latLng) {
        this.placeId = placeId;
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.webUri = webUri;
        this.latLng = latLng;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebUri() {
        return webUri;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
