/*
 * Holds one place record: an id, descriptive text, coordinates, a list of integer type codes and a
 * cached flag. All of these are set in the constructor and are only read afterwards, because the
 * class exposes getters alone. Equality and hashing depend only on placeId.
 */
package com.torsarix.wifiapp.model.repository.places.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Place {

    private String placeId;
    private String description;
    private String name;
    private String address;
    private LatLng latLng;
    /**
     * The list reference is stored and returned exactly as passed in. Any change made through it
     * is therefore seen by every holder of this Place.
     */
    private List<Integer> placeTypes;
    private boolean isCached;


    public Place(String placeId, String description, String name, String address, LatLng latLng,
                 List<Integer> placeTypes, boolean isCached) {
        this.placeId = placeId;
        this.description = description;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.placeTypes = placeTypes;
        this.isCached = isCached;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Integer> getPlaceTypes() {
        return placeTypes;
    }

    public boolean isCached() {
        return isCached;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Place place = (Place) o;

        // Two places with the same placeId are equal even if their name, address or coordinates
        // differ. Two places whose ids are both null are also equal.
        return placeId != null ? placeId.equals(place.placeId) : place.placeId == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null placeId hashes to 0, so all places without an id land in
        // one hash bucket.
        return placeId != null ? placeId.hashCode() : 0;
    }
}
