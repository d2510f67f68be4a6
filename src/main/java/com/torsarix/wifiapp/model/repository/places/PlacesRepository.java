/*
 * Declares the operations on places: connecting a GoogleApiClient, reading and replacing a cached
 * Place list, resolving place details by id, autocomplete and nearby-place lookups, and indexed
 * access to a place's photos.
 */
package com.torsarix.wifiapp.model.repository.places;

import com.torsarix.wifiapp.model.repository.places.model.AttributedPhoto;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Provides access to the list of {@link Place}s, both from the server,
 * and it's corresponding cache.
 */
public interface PlacesRepository {

    void connect();

    /**
     * Returns the client so the caller can observe connection through the callbacks it passed in.
     */
    GoogleApiClient connect(GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener);

    void disconnect();

    List<Place> getCache();

    void setCache(List<Place> placeList);

    PlaceInfo getPlaceInfo(Place place);

    PlaceInfo getPlaceInfo(String placeId);

    Place getPlace(String placeId);

    List<Place> getAutocompletePredictions(String search);

    List<Place> getAutocompletePredictions(String search, LatLngBounds latLngBounds, AutocompleteFilter autocompleteFilter);

    List<Place> getPlacesNearMyLocation();

    /**
     * getPlacePhoto takes no place id, so the index it receives relies on state kept by the
     * implementation after this call.
     */
    int getPlacePhotoBufferSize(String placeId);

    AttributedPhoto getPlacePhoto(final int index, int width, int height);

    void releasePhotoBuffer();
}
