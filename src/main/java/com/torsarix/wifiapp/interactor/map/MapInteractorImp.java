/*
 * Implements MapInteractor using the configuration data source, the user datasource, the map
 * repository and the places repository, all set by field injection after the no-argument
 * constructor runs. Slow work runs off the main thread through AsyncTask subclasses or a plain
 * thread, and results come back on the main thread via onPostExecute or a main-looper Handler.
 * disablePassBuyWindow writes the timestamp that loadPassBuyWindowsState compares against.
 * savePlaceToCache fills the cache that mergeWithCache puts in front of search predictions.
 */
package com.torsarix.wifiapp.interactor.map;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.map.HotspotMetadata;
import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.networkconnectivity.NetworkConnectivityService;
import com.torsarix.wifiapp.model.repository.places.PlacesRepository;
import com.torsarix.wifiapp.model.repository.places.model.Place;
import com.torsarix.wifiapp.model.repository.places.model.PlaceInfo;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.map.MapListener;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.MetadataJsonParser;
import com.torsarix.wifiapp.util.NetworkConnectionInfo;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.listener.Listener;
import com.torsarix.wifiapp.view.activity.map.FonMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MapInteractorImp implements MapInteractor {

    /**
     * Searches of one or two characters produce a null list in loadPlacesPredictions, and an empty
     * search returns only cached places.
     */
    private static final int MIN_SEARCH_CHARS = 3;
    /**
     * savePlaceToCache trims the recent-places cache to this many entries, newest first.
     */
    private static final int MAX_LOCATION_CACHED = 3;

    @Inject
    Context context;

    @Inject
    NetworkConnectionInfo networkConnectionInfo;

    @Inject
    MapRepository mapRepository;

    @Inject
    @Named("retrofit_gson")
    Retrofit retrofit;

    @Inject
    ConfigurationDataSource configurationDataSource;

    @Inject
    PlacesRepository placesRepository;

    @Inject
    UserDatasource userDatasource;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Start time of the newest place search; it is volatile because pool threads write it and read
     * it to decide whether a search was superseded.
     */
    private volatile long lastLocationToSearch = 0;

    @Inject
    public MapInteractorImp() {

    }

    @Override
    public void loadMapConfiguration(Listener<Configuration.Maps, Void> listener) {
        // A missing configuration gives onError(null); otherwise only its maps section is passed
        // on.
        Configuration configuration = configurationDataSource.loadConfiguration();

        if (configuration == null) {
            listener.onError(null);
        } else {
            listener.onSuccess(configuration.maps);
        }
    }

    @Override
    public void getTilesAndMarkers(final Listener<String, Void> listener) {
        if (!networkConnectionInfo.isDeviceOnline()) {
            listener.onError(null);
        } else {
            // A connectivity request must succeed before the tiles URL is fetched. Both a response
            // outside 2xx and a transport failure call onError(null).
            NetworkConnectivityService networkConnectivityService = retrofit.create(NetworkConnectivityService.class);
            Call<String> callResponse = networkConnectivityService.getNetworkConnectivity("https://app-config.access.example");
            callResponse.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        callInternetConnectionAndTilesUrlAsync(listener);
                    } else {
                        listener.onError(null);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.onError(null);
                }
            });
        }
    }

    /**
     * Reads the tiles URL from the map repository on a background thread and delivers it on the
     * main thread; a null URL is passed to onSuccess unchanged.
     */
    private void callInternetConnectionAndTilesUrlAsync(final Listener<String, Void> listener) {
        class retrieveTilesUrl extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... strings) {

                String tilesUrl = mapRepository.getTilesUrl();

                return tilesUrl;
            }

            @Override
            protected void onPostExecute(String tilesUrl) {
                listener.onSuccess(tilesUrl);
            }
        }

        retrieveTilesUrl ru = new retrieveTilesUrl();
        ru.execute();
    }

    /**
     * Reports true when the configured reminder interval, given in seconds, has passed since the
     * stored last-reminder time. For example, 3600 becomes 3,600,000 ms, so a reminder saved at
     * time T shows again only once the clock passes T + 3,600,000. With no configuration or no
     * throttling section the wait stays 0, and the window shows whenever the clock is past the
     * stored time.
     */
    @Override
    public void loadPassBuyWindowsState(MapListener mapListener) {
        long currentTimeInMillis = System.currentTimeMillis();
        int passBuyReminderMilliSecondsToWait = 0;
        long dateLastPassBuyReminded = 0;
        Configuration remoteConfiguration = configurationDataSource.loadConfiguration();
        if (remoteConfiguration != null && remoteConfiguration.throttling != null) {
            passBuyReminderMilliSecondsToWait = configurationDataSource.loadConfiguration().throttling.getPassBuyReminder() * 1000;
        }
        dateLastPassBuyReminded = userDatasource.loadDateLastPassBuyReminder();
        boolean shouldShowPassBuyWindows = false;
        if (currentTimeInMillis - passBuyReminderMilliSecondsToWait > dateLastPassBuyReminded) {
            shouldShowPassBuyWindows = true;
        }
        mapListener.onLoadPassBuyWindowsState(shouldShowPassBuyWindows);
    }

    @Override
    public void getInfoFromMarker(FonMarker fonMarker, Configuration.Maps mapConfiguration, Listener<String, Void> listener) {
        getInfoFromMarkerAsync(fonMarker, mapConfiguration, listener);
    }

    /**
     * Resolves the label off the main thread. It uses the metadata's poi_ssid if present,
     * otherwise the configuration's SSID for the marker's network id, otherwise the raw network
     * id. A null marker leaves the label null, and onPostExecute turns a null or empty label into
     * onError(null).
     */
    private void getInfoFromMarkerAsync(final FonMarker fonMarker, final Configuration.Maps mapConfiguration, final Listener<String, Void> listener) {
        class RetrieveInfoFromMarker extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... identifier) {
                String info = null;
                if (fonMarker != null) {
                    if (fonMarker.getMetadata() != null) {
                        HotspotMetadata metadata = MetadataJsonParser.parseMetadata(fonMarker.getMetadata(), HotspotMetadata.class);
                        if (metadata.getPoi_ssid() != null) {
                            info = metadata.getPoi_ssid();
                        }
                    }
                    if (info == null) {
                        Map<String, String> networksSsids = mapConfiguration.getNetworksSsids();
                        if (networksSsids.containsKey(fonMarker.getNetworkId()))
                            info = networksSsids.get(fonMarker.getNetworkId());
                        else
                            info = fonMarker.getNetworkId();
                    }
                }

                return info;
            }

            @Override
            protected void onPostExecute(String info) {

                if (info != null && !info.isEmpty())
                    listener.onSuccess(info);
                else
                    listener.onError(null);
            }
        }

        RetrieveInfoFromMarker ru = new RetrieveInfoFromMarker();
        ru.execute();
    }

    /**
     * Copies the place with its last constructor flag set to true, drops any equal cached entry,
     * puts the copy first and trims to MAX_LOCATION_CACHED. Example: with cache [A, B, C], saving
     * B gives [B, A, C], while saving a new D gives [D, A, B, C], trimmed to [D, A, B]. A null
     * place changes nothing.
     */
    @Override
    public void savePlaceToCache(Place place) {
        if (place != null) {
            Place placeCache = new Place(
                place.getPlaceId(),
                place.getDescription(),
                place.getName(),
                place.getAddress(),
                place.getLatLng(),
                place.getPlaceTypes(),
                true);

            List<Place> placesCache = placesRepository.getCache();
            // Removal relies on Place equality, so a place already cached moves to the front
            // instead of appearing twice.
            placesCache.remove(placeCache);
            placesCache.add(0, placeCache);
            if (placesCache.size() > MAX_LOCATION_CACHED) {
                placesCache = placesCache.subList(0, MAX_LOCATION_CACHED);
            }

            placesRepository.setCache(placesCache);
        }
    }

    @Override
    public void loadPlacesPredictions(String search, Listener<List<Place>, Void> listener) {
        loadPlacesPredictionsAsync(search, listener);
    }

    private void loadPlacesPredictionsAsync(final String search, final Listener<List<Place>, Void> listener) {
        class LoadPlacesAsync extends AsyncTask<Void, Void, List<Place>> {
            @Override
            protected List<Place> doInBackground(Void... voids) {
            List<Place> places = null;

            if (search.length() >= MIN_SEARCH_CHARS) {
                // Each search stamps its start time, waits 300 ms, and queries only if no later
                // search replaced the stamp meanwhile; a superseded search reports null. Example:
                // "par" at 0 ms and "pari" at 100 ms leave only "pari" querying.
                long timeThisSearch = System.currentTimeMillis();
                lastLocationToSearch = timeThisSearch;

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    FonLogger.e("SEARCH", "sleep", e);
                    // Restores the interrupt flag after logging, and the search still goes on to
                    // the stamp check.
                    Thread.currentThread().interrupt();
                }

                if (timeThisSearch == lastLocationToSearch) {
                    places = placesRepository.getAutocompletePredictions(search);
                    places = mergeWithCache(search, places);
                }

            } else if (search.length() == 0) {
                places = mergeWithCache(search, new ArrayList<Place>());
            }

            return places;
            }

            @Override
            protected void onPostExecute(List<Place> places) {
                listener.onSuccess(places);
            }
        }

        LoadPlacesAsync ru = new LoadPlacesAsync();
        // The pool executor lets overlapping searches sleep in parallel. On a serial executor each
        // task would stamp only after the previous one finished, so the stamp check would never
        // drop a search.
        ru.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void loadPlaceInfo(Place place, Listener<PlaceInfo, Void> listener) {
        loadPlaceInfoAsync(place, listener);
    }

    /**
     * Fetches place details on a background thread and passes the result, possibly null, to
     * onSuccess; no path calls onError.
     */
    private void loadPlaceInfoAsync(final Place place, final Listener<PlaceInfo, Void> listener) {
        class LoadPlaceInfoAsync extends AsyncTask<Void, Void, PlaceInfo> {
            @Override
            protected PlaceInfo doInBackground(Void... voids) {
                PlaceInfo placeInfo = placesRepository.getPlaceInfo(place);
                if (placeInfo == null) placeInfo = null;

                return placeInfo;
            }

            @Override
            protected void onPostExecute(PlaceInfo placeInfo) {
                listener.onSuccess(placeInfo);
            }
        }

        LoadPlaceInfoAsync ru = new LoadPlaceInfoAsync();
        ru.execute();
    }

    @Override
    public void connectGoogleApi() {
        placesRepository.connect();
    }

    @Override
    public void disconnectGoogleApi() {
        placesRepository.disconnect();
    }

    /**
     * Loads the configuration on a new thread, then posts to the main looper so the listener runs
     * on the main thread. Success carries true when this build's version code is at least the
     * configured Android minimum; a missing configuration or minimum calls onError(null).
     */
    @Override
    public void checkAppVersion(final Listener<Boolean, Void> listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Configuration configuration = configurationDataSource.loadConfiguration();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (configuration != null && configuration.minAppVersion != null) {
                            // version code of this build
                            int versionCode = 227001;
                            listener.onSuccess(versionCode >= configuration.minAppVersion.getAndroid());
                        } else {
                            listener.onError(null);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * The stored time becomes the point from which loadPassBuyWindowsState measures the reminder
     * interval.
     */
    @Override
    public void disablePassBuyWindow() {
        long currentTimeInMillis = System.currentTimeMillis();
        userDatasource.saveDateLastPassBuyReminder(currentTimeInMillis);
    }

    /**
     * Puts cached places that match the search in front of the predictions, changing the given
     * list in place. A null list becomes empty, and a null or empty search prepends the whole
     * cache. Otherwise a case-insensitive substring test on the description picks the matches,
     * which are removed from the predictions so each appears once. Example: search "par", cache
     * [Paris, Madrid] and predictions [Parma, Paris] give [Paris, Parma].
     */
    private List<Place> mergeWithCache(String search, List<Place> places) {
        if (places == null) places = new ArrayList<>();

        List<Place> locationsCached = placesRepository.getCache();
        if (locationsCached == null) locationsCached = new ArrayList<>();

        List<Place> locationsMatch = new ArrayList<>();
        if (search == null || search.equals("")) {
            locationsMatch = locationsCached;
        } else {
            for (Place placeCache : locationsCached) {
                if (placeCache.getDescription().toLowerCase().contains(search.toLowerCase())) {
                    locationsMatch.add(placeCache);
                    places.remove(placeCache);
                }
            }
        }
        places.addAll(0, locationsMatch);

        return places;
    }
}
