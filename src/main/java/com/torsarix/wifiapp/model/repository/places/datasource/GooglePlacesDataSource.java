/*
 * Wraps a Google Play services API client to fetch place details, autocomplete predictions, likely
 * nearby places and place photos, each call blocking until the service answers. A caller first
 * runs one of the connect overloads, which builds the shared client on first use and starts
 * connecting. Every query then checks that the client is connected, and if it is not, logs and
 * returns null or zero. Photos take two steps: getPlacePhotoBufferSize loads and keeps a metadata
 * buffer for one place, and getPlacePhoto reads from that stored buffer by index. So the size call
 * must come first, and releasePhotoBuffer frees the buffer afterwards.
 */
package com.torsarix.wifiapp.model.repository.places.datasource;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;
import com.torsarix.wifiapp.model.repository.places.model.AttributedPhoto;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.PlacePhotoMetadata;
import com.google.android.gms.location.places.PlacePhotoMetadataBuffer;
import com.google.android.gms.location.places.PlacePhotoMetadataResult;
import com.google.android.gms.location.places.PlacePhotoResult;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Acts as its own connection callback and failure listener so the no-argument connect can register
 * itself; those callbacks only log.
 */
@Singleton
public class GooglePlacesDataSource
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String LOG_TAG = "GOOGLE_PLACES";

    /**
     * Holds the application context rather than the passed-in object, so the client builder gets a
     * context that lives as long as the process.
     */
    private Context context;
    /**
     * Built once by whichever connect overload runs first and reused afterwards; until then it is
     * null, which every query treats as not connected.
     */
    private GoogleApiClient googleApiClient;
    private PermissionsManager permissionsManager;
    /**
     * Metadata for the photos of the place last passed to getPlacePhotoBufferSize; getPlacePhoto
     * indexes into it.
     */
    private PlacePhotoMetadataBuffer mphotoMetadataBuffer;


    @Inject
    public GooglePlacesDataSource(Application application, PermissionsManager permissionsManager) {
        this.context = application.getApplicationContext();
        this.permissionsManager = permissionsManager;
    }

    /**
     * Builds a client with only the geo data API when none exists yet, then delegates to the
     * two-argument overload with this object as both listeners. That overload skips building when
     * a client exists, so the API set chosen here is the one kept.
     */
    public void connect() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(Places.GEO_DATA_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        connect(this, this);
    }

    /**
     * Builds the client with the geo data, location and place detection APIs only if none exists,
     * so the listeners passed here are registered only on the first build. Each call then starts a
     * connection and returns the shared client; the connection completes asynchronously and is
     * reported through the callbacks.
     */
    public GoogleApiClient connect(GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(LocationServices.API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .addConnectionCallbacks(connectionCallbacks)
                    .addOnConnectionFailedListener(connectionFailedListener)
                    .build();
        }
        googleApiClient.connect();
        return googleApiClient;
    }

    /**
     * Disconnects but keeps the client object, so a later connect reuses it with its original APIs
     * and listeners.
     */
    public void disconnect() {
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Returns a frozen copy of the first place matching the ID. It returns null when the client is
     * not connected, the ID is null or empty, the query fails, or the result is empty.
     */
    public Place getPlaceById(String placeId) {
        Place place = null;
        if (googleApiClient != null && googleApiClient.isConnected()) {
            if (placeId == null || placeId.length() == 0) {
                FonLogger.i(LOG_TAG, "Place ID params is null or empty");
            } else {
                PendingResult<PlaceBuffer> placesResult = Places.GeoDataApi
                        .getPlaceById(googleApiClient, placeId);
                FonLogger.i(LOG_TAG, "Called getPlaceById to get Place details for " + placeId);

                // await blocks the calling thread for up to 20 seconds, and the Play services
                // library rejects await on the main thread, so this must run off the UI thread.
                PlaceBuffer myPlaces = placesResult.await(20, TimeUnit.SECONDS);
                // Every branch releases the buffer, since its data is held until release is
                // called.
                if (myPlaces.getStatus() == null) {
                    FonLogger.i(LOG_TAG, "Place query did not complete. Error: Status is null");
                    myPlaces.release();
                } else if (!myPlaces.getStatus().isSuccess()) {
                    FonLogger.i(LOG_TAG, "Place query did not complete. Error: " + myPlaces.getStatus().toString());
                    myPlaces.release();
                } else if (myPlaces.getCount() == 0 || myPlaces.get(0) == null) {
                    FonLogger.i(LOG_TAG, "Place query did not complete. Error: places is null");
                    myPlaces.release();
                } else {
                    // freeze copies the place out of the buffer, so the returned object stays
                    // valid after the release two lines below.
                    place = myPlaces.get(0).freeze();
                    FonLogger.i(LOG_TAG, "Get place success: " + place.getId() + ", " + place.getLatLng() + ", " + place.getName());
                    myPlaces.release();
                }
            }
        } else {
            FonLogger.i(LOG_TAG, "Place query did not complete. Error: GoogleApiClient is not connected");
        }
        return place;
    }

    /**
     * Returns frozen copies of all predictions for the query within the given bounds and filter,
     * or an empty list when there are none. It returns null when the client is not connected or
     * the call fails. query must not be null, since toString is called on it.
     */
    public List<AutocompletePrediction> getAutocompletePredictions(CharSequence query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> resultList = null;
        if (googleApiClient != null && googleApiClient.isConnected()) {
            FonLogger.i(LOG_TAG, "Starting autocomplete query for: " + query);

            PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
                    .getAutocompletePredictions(googleApiClient, query.toString(), bounds, filter);

            // Blocks for up to 20 seconds, with the same off-main-thread requirement as
            // getPlaceById.
            AutocompletePredictionBuffer autocompletePredictions = results.await(20, TimeUnit.SECONDS);

            Status status = autocompletePredictions.getStatus();
            if (!status.isSuccess()) {
                FonLogger.i(LOG_TAG, "Error getting autocomplete prediction API call: " + status.toString());
                autocompletePredictions.release();
            } else {
                FonLogger.i(LOG_TAG, "Query completed. Received " + autocompletePredictions.getCount() + " predictions.");

                // Each prediction is frozen while the buffer is still open; the buffer is released
                // only after the loop ends.
                Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
                resultList = new ArrayList<>();
                while (iterator.hasNext()) {
                    AutocompletePrediction autocompletePrediction = iterator.next();
                    resultList.add(autocompletePrediction.freeze());
                }
                autocompletePredictions.release();
            }
        } else {
            FonLogger.i(LOG_TAG, "Google API client is not connected for autocomplete query.");
        }
        return resultList;
    }

    /**
     * Returns frozen likelihoods for places around the device, or null when not connected, when no
     * location permission is granted, or when the call fails.
     */
    public List<PlaceLikelihood> getPlacesNearMyLocation() {
        List<PlaceLikelihood> resultList = null;
        if (googleApiClient != null && googleApiClient.isConnected()) {

            // Don't request places if Location permission is not granted
            if (!permissionsManager.someLocationGranted()) {
                FonLogger.i(LOG_TAG, "Location permission not granted");
            } else {
                FonLogger.i(LOG_TAG, "Starting getCurrentPlaces query near my location ");
                // A null filter applies no filtering, so candidates of any kind are returned.
                PendingResult<PlaceLikelihoodBuffer> placeResult = Places.PlaceDetectionApi.getCurrentPlace(googleApiClient, null);
                PlaceLikelihoodBuffer placeLikelihoodBuffer = placeResult.await(20, TimeUnit.SECONDS);

                Status status = placeLikelihoodBuffer.getStatus();
                if (!status.isSuccess()) {
                    FonLogger.i(LOG_TAG, "Error getting places near my location API call: " + status.toString());
                    placeLikelihoodBuffer.release();
                } else {
                    FonLogger.i(LOG_TAG, "Query completed. Received " + placeLikelihoodBuffer.getCount() + " places.");

                    Iterator<PlaceLikelihood> iterator = placeLikelihoodBuffer.iterator();
                    resultList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        PlaceLikelihood autocompletePrediction = iterator.next();
                        resultList.add(autocompletePrediction.freeze());
                    }
                    placeLikelihoodBuffer.release();
                }
            }
        } else {
            FonLogger.i(LOG_TAG, "Google API client is not connected for autocomplete query.");
        }
        return resultList;
    }

    /**
     * These callbacks only log and nothing waits on them, so queries rely solely on isConnected at
     * the moment they are called.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.i("CONNECTED", "onConnected");
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i("ERROR", "onConnectionSuspended: " + cause);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("ERROR", "onConnectionFailed: " + connectionResult.getErrorMessage());

    }

    /**
     * Fetches photo metadata for the place. On success it releases any previously stored buffer
     * before keeping the new one, so only one place's photos are held at a time. Returns the photo
     * count, or 0 when not connected or on failure.
     */
    public int getPlacePhotoBufferSize(String placeId){
        int bufferSize = 0;
        if (googleApiClient != null && googleApiClient.isConnected()) {
            PendingResult<PlacePhotoMetadataResult> result = Places.GeoDataApi.getPlacePhotos(googleApiClient, placeId);
            PlacePhotoMetadataResult photos = result.await(20, TimeUnit.SECONDS);
            if (photos.getStatus().isSuccess()) {
                releasePhotoBuffer();
                mphotoMetadataBuffer = photos.getPhotoMetadata();
                bufferSize = mphotoMetadataBuffer.getCount();

            } else if (photos.getPhotoMetadata() != null) {
                photos.getPhotoMetadata().release();
            }
        }else {
            FonLogger.i(LOG_TAG, "Google API client is not connected for autocomplete query.");
        }
        return bufferSize;
    }

    /**
     * Loads the photo at index i of the stored buffer, scaled to fit maxWidth by maxHeight, and
     * wraps it with its attribution text and index. Returns null when not connected, no buffer is
     * stored, the buffer is empty or the call fails. i must be below the count returned by
     * getPlacePhotoBufferSize.
     */
    public AttributedPhoto getPlacePhoto(int i, int maxWidth, int maxHeight){
        Bitmap image = null;
        AttributedPhoto photo = null;
        if (googleApiClient != null && googleApiClient.isConnected()) {
            if (mphotoMetadataBuffer != null) {

                if (mphotoMetadataBuffer.getCount() > 0) {
                    PlacePhotoMetadata placePhoto = mphotoMetadataBuffer.get(i);
                    CharSequence attribution = placePhoto.getAttributions();
                    PendingResult<PlacePhotoResult> photoResult
                            = placePhoto.getScaledPhoto(googleApiClient, maxWidth, maxHeight);

                    // This await has no timeout, so it blocks until the photo request finishes.
                    PlacePhotoResult placePhotoResult = photoResult.await();

                    Status status = placePhotoResult.getStatus();
                    if (!status.isSuccess()) {
                        FonLogger.i(LOG_TAG, "Error getting photo API call: " + status.toString());
                    } else {
                        image = placePhotoResult.getBitmap();
                        photo = new AttributedPhoto(attribution, image, i);
                        FonLogger.i(LOG_TAG, "Query completed. Received generation photoId:"+ placePhotoResult.getBitmap().getGenerationId());

                    }
                }
            }
        }else {
            FonLogger.i(LOG_TAG, "Google API client is not connected for autocomplete query.");
        }

        return photo;
    }


    /**
     * Call when done reading photos; getPlacePhotoBufferSize also calls this before replacing the
     * stored buffer.
     */
    public void releasePhotoBuffer(){
        if (mphotoMetadataBuffer!=null)
            mphotoMetadataBuffer.release();
    }
}
