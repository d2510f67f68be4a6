/*
 * Implements PlacesRepository by delegating to two sources: GooglePlacesDataSource for connection,
 * lookups and photos, and PlacesPreferencesDataSource for the cached list. Lookup methods convert
 * Google Play services Place, AutocompletePrediction and PlaceLikelihood objects into the app's
 * own Place and PlaceInfo types. The list methods return null when the source gives no list,
 * return an empty list when it gives an empty one, and skip null entries inside a list.
 */
package com.torsarix.wifiapp.model.repository.places;

import com.torsarix.wifiapp.model.repository.places.datasource.GooglePlacesDataSource;
import com.torsarix.wifiapp.model.repository.places.datasource.PlacesPreferencesDataSource;
import com.torsarix.wifiapp.model.repository.places.model.AttributedPhoto;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository implementation
 */
public class PlacesRepositoryImpl implements PlacesRepository {
    private GooglePlacesDataSource googlePlacesDataSource = null;
    private PlacesPreferencesDataSource placesPreferencesDataSource = null;

    public PlacesRepositoryImpl(GooglePlacesDataSource googlePlacesDataSource, PlacesPreferencesDataSource placesPreferencesDataSource) {
        this.googlePlacesDataSource = googlePlacesDataSource;
        this.placesPreferencesDataSource = placesPreferencesDataSource;
    }

    @Override
    public void connect() {
        googlePlacesDataSource.connect();
    }

    @Override
    public GoogleApiClient connect(GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return googlePlacesDataSource.connect(connectionCallbacks, connectionFailedListener);
    }

    @Override
    public void disconnect() {
        googlePlacesDataSource.disconnect();
    }

    @Override
    public List<Place> getCache() {
        return placesPreferencesDataSource.getPlaces();
    }

    @Override
    public void setCache(List<Place> placeList) {
        placesPreferencesDataSource.setPlaces(placeList);
    }

    @Override
    public PlaceInfo getPlaceInfo(Place place) {
        // Throws NullPointerException if place is null, because its id is read first.
        return getPlaceInfo(place.getPlaceId());
    }

    @Override
    public PlaceInfo getPlaceInfo(String placeId) {
        PlaceInfo placeInfo = null;
        // A null result leaves placeInfo null, and that null is returned.
        com.google.android.gms.location.places.Place place = googlePlacesDataSource.getPlaceById(placeId);
        if (place != null) {
            // Phone number and website become null when absent, while name and address are
            // converted with toString without a check, so the place is expected to have both.
            placeInfo = new PlaceInfo(place.getId(), place.getName().toString(), place.getAddress().toString(), place.getPhoneNumber() != null ? place.getPhoneNumber().toString() : null, place.getWebsiteUri() != null ? place.getWebsiteUri().toString() : null, place.getLatLng());
        }
        return placeInfo;
    }

    @Override
    public Place getPlace(String placeId) {
        Place place = null;
        // Unlike getPlaceInfo, a null id is caught here and gives null without querying the
        // source.
        if (placeId != null) {
            com.google.android.gms.location.places.Place googlePlace = googlePlacesDataSource.getPlaceById(placeId);
            if (googlePlace != null) {
                // Places built from a lookup by id leave the second slot null and pass false as
                // the final flag.
                place = new Place(googlePlace.getId(), null, googlePlace.getName().toString(), googlePlace.getAddress().toString(), googlePlace.getLatLng(), googlePlace.getPlaceTypes(), false);
            }
        }
        return place;
    }

    @Override
    public List<Place> getAutocompletePredictions(String query) {
        // Passes bounds with both corners at (0,0) and a null filter, so no caller-chosen bounds
        // or filter apply.
        return getAutocompletePredictions(query, new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0)), null);
    }

    @Override
    public List<Place> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> autocompletePredictions = googlePlacesDataSource.getAutocompletePredictions(query, bounds, filter);
        List<Place> places = null;
        if (autocompletePredictions != null) {
            places = new ArrayList<>();
            for (AutocompletePrediction autocompletePrediction : autocompletePredictions) {
                if (autocompletePrediction != null) {
                    // Passing null to getFullText, getPrimaryText and getSecondaryText returns
                    // plain text without styling spans. The full text fills the second slot,
                    // primary and secondary text take the slots that hold name and address
                    // elsewhere, and no coordinates are set.
                    places.add(new Place(autocompletePrediction.getPlaceId(), autocompletePrediction.getFullText(null).toString(), autocompletePrediction.getPrimaryText(null).toString(), autocompletePrediction.getSecondaryText(null).toString(), null, autocompletePrediction.getPlaceTypes(), false));
                }
            }
        }
        return places;
    }

    @Override
    public List<Place> getPlacesNearMyLocation() {
        List<PlaceLikelihood> placeLikelihoodBuffer = googlePlacesDataSource.getPlacesNearMyLocation();
        List<Place> places = null;
        if (placeLikelihoodBuffer != null) {
            places = new ArrayList<>();
            for (PlaceLikelihood placeLikelihood : placeLikelihoodBuffer) {
                if (placeLikelihood != null) {
                    // A null place id is replaced with an empty string, so entries from this
                    // method always have a non-null id, whereas autocomplete passes the id through
                    // unchanged.
                    places.add(new Place(placeLikelihood.getPlace().getId() == null ? "" : placeLikelihood.getPlace().getId(), null, placeLikelihood.getPlace().getName().toString(), placeLikelihood.getPlace().getAddress().toString(), placeLikelihood.getPlace().getLatLng(), placeLikelihood.getPlace().getPlaceTypes(), false));
                }
            }
        }
        return places;
    }

    @Override
    public int getPlacePhotoBufferSize(String placeId) {
        // Photo methods pass straight through; getPlacePhoto carries no place id, so its index
        // depends on state held by the Google source.
        return googlePlacesDataSource.getPlacePhotoBufferSize(placeId);
    }

    @Override
    public AttributedPhoto getPlacePhoto(int index, int width, int height) {
        return googlePlacesDataSource.getPlacePhoto(index, width, height);
    }

    @Override
    public void releasePhotoBuffer() {
        googlePlacesDataSource.releasePhotoBuffer();
    }
}
