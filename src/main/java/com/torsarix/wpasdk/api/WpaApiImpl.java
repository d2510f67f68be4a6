/*
 * Implements WpaApi as one process-wide instance that its Builder creates and configures. The
 * expected order is build(), then start(). start() reads the builder and wires the collaborators.
 * A token provider feeds an OAuth interceptor on the ConnectService client, and one database
 * helper backs GeoHashManager and HotspotsManager. All of them go into a WpaManagerImpl, which is
 * then started. Every other public method forwards to that manager, returning an empty list, empty
 * set, blank Hotspot or false while the manager is null. destroy() releases the helper, drops the
 * builder and clears the static instance, so the next build() creates a new object.
 */
package com.torsarix.wpasdk.api;

import android.app.Application;
import android.location.Location;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.component.AndroidConnectivityAPI;
import com.torsarix.connectivity.android.model.AppScanResult;
import com.torsarix.connectivity.android.util.UrlFormatUtil;
import com.torsarix.connectivity.android.util.log.FonLogManager;
import com.torsarix.wpasdk.hotspot.DatabaseHelper;
import com.torsarix.wpasdk.hotspot.GeoHashManager;
import com.torsarix.wpasdk.hotspot.HotspotsManager;
import com.torsarix.wpasdk.hotspot.rest.ConnectService;
import com.torsarix.wpasdk.manager.EncryptionManagerImpl;
import com.torsarix.wpasdk.manager.WpaConfiguredPreferencesManager;
import com.torsarix.wpasdk.manager.WpaManager;
import com.torsarix.wpasdk.manager.WpaManagerImpl;
import com.torsarix.wpasdk.manager.abs.AbsTokenProvider;
import com.torsarix.wpasdk.model.AuthorizationCredential;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.util.LatLng;
import com.torsarix.wpasdk.util.OAuthRequestInterceptor;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;

public class WpaApiImpl implements WpaApi{
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed object.
     */
    private volatile static WpaApiImpl sSoleInstance;
    private Builder mBuilder;
    /**
     * Stays null until start() runs, which is why every forwarding method tests it before use.
     */
    private WpaManager mWpaManager;
    /**
     * Kept so each helper taken from OpenHelperManager in start() is released exactly once: either
     * by the next start() or by destroy().
     */
    private DatabaseHelper mHelper;

    // Private constructor prevents instantiation from other classes.

    private WpaApiImpl(final Builder builder) {
        FonLogManager.initialize(true);
        // The builder is only stored here; nothing is read from it until start().
        this.mBuilder = builder;
    }

    /**
     * Clears the singleton instance
     */
    private static void destroyInstance(){
        sSoleInstance = null;
    }

    /**
     * Returns a singleton instance of WpaApiImpl.
     * @return instance
     */

    private static WpaApiImpl getInstance(Builder builder) {
        // Double check locking pattern
        if (sSoleInstance == null) { // Check for the first time
            synchronized (WpaApiImpl.class) {
                // Check for the second time.
                // if there is no instance available... create new one
                if (sSoleInstance == null) {
                    // The builder argument matters only when no instance exists yet. A second
                    // Builder.build() gets the first instance back, and the settings of the second
                    // builder are not used until destroy() clears this field.
                    sSoleInstance = new WpaApiImpl(builder);
                }
            }
        }
        return sSoleInstance;
    }

    @Override
    public void connectedToHotspot(final String id) {
        if (mWpaManager != null) {
            mWpaManager.connectedToHotspot(id);
        }
    }

    @Override
    public void destroy() {
        // None of these lines stops mWpaManager. Call stop() first if hotspot updates should end. After
        // this, start() on this object has no builder to read.
        if (mHelper != null) {
            OpenHelperManager.releaseHelper();
            mHelper = null;
        }
        mBuilder = null;
        WpaApiImpl.destroyInstance();
    }

    @Override
    public void errorConnectingToHotspot(final String ssid, final String networkId) {
        if (mWpaManager != null) {
            mWpaManager.errorConnectingToHotspot(ssid, networkId);
        }
    }

    @Override
    public List<Hotspot> filterHotspotsByLocation(final LatLng upperLeftCoordinates, final LatLng lowerRightCoordinates) {
        List<Hotspot> result = new ArrayList<>();
        if (mWpaManager != null) {
            result = mWpaManager.filterHotspotsByLocation(upperLeftCoordinates, lowerRightCoordinates);
        }
        return result;
    }

    @Override
    public List<Hotspot> filterManagedNetwork(final Location location, final List<AppScanResult> networksInfo) {
        List<Hotspot> result = new ArrayList<>();
        if (mWpaManager != null) {
            result = mWpaManager.filterHotspotList(networksInfo, location);
        }
        return result;
    }

    @Override
    public Set<Hotspot> getConfiguredHotspots() {
        Set<Hotspot> result = new HashSet<>();
        if (mWpaManager != null) {
            result = mWpaManager.getConfiguredHotspots();
        }
        return result;
    }

    @Override
    public Hotspot getKnowNetwork(final String id) {
        // Without a manager the result is an empty Hotspot, not null, so isKnowNetwork(String)
        // checks the manager itself rather than relying on this value.
        Hotspot result = new Hotspot();
        if (mWpaManager != null) {
            result = mWpaManager.getHotspot(id);
        }
        return result;
    }

    @Override
    public List<Hotspot> getKnowNetworkBySsid(final String ssid) {
        List<Hotspot> result = new ArrayList<>();
        if (mWpaManager != null) {
            result = mWpaManager.getHotspotBySsid(ssid);
        }
        return result;
    }

    @Override
    public boolean isKnowNetwork(final Location location, final String ssid,  final String networkBssid) {
        boolean result = false;
        if (mWpaManager != null) {
            // The first argument is null, so the lookup goes by SSID and location only, and the
            // BSSID is checked separately below.
            Hotspot hotspot = mWpaManager.getKnownHotspot(null, ssid, location);
            result = hotspot != null;

            // The BSSID narrows the match only when both sides have one, compared ignoring case.
            // For example, stored "AA:BB:CC:00:11:22" and scanned "aa:bb:cc:00:11:22" give true. A
            // null networkBssid leaves the SSID-and-location result unchanged.
            if (result && networkBssid != null && hotspot.getBssid() != null) {
                result = hotspot.getBssid().equalsIgnoreCase(networkBssid);
            }
        }

        return result;
    }

    @Override
    public boolean isKnowNetwork(final String id) {
        boolean result = false;
        if (mWpaManager != null) {
            // True only when the manager's getHotspot returns a non-null hotspot for this id.
            result = getKnowNetwork(id) != null;
        }
        return result;
    }

    @Override
    public void provisionLocation(@NonNull final Location location, WpaManager.LoadHotspotsCallback loadHotspotsCallback) {
        if (mWpaManager != null) {
            mWpaManager.updateHotspots(location, loadHotspotsCallback);
        }
    }

    @Override
    public void reset() {
        if (mWpaManager != null) {
            // clean() runs before deleteConfiguredHotspots(), so stored hotspots and configured
            // hotspots are both cleared in one call.
            mWpaManager.clean();
            mWpaManager.deleteConfiguredHotspots();
        }
    }

    @Override
    public boolean saveConfiguredHotspot(final Hotspot hotspot) {
        boolean result = false;
        if (mWpaManager != null) {
            result = mWpaManager.saveConfiguredHotspot(hotspot);
        }
        return result;
    }

    @Override
    public void start(final AuthorizationCredential authorizationCredential) {

        // initialize FonLibrary Connectivity
        AndroidConnectivityAPI.initialize(mBuilder.application, mBuilder.fonCheckInternetDataUrl);

        // This client builder gets no interceptor. Only the service client built below attaches
        // the OAuth interceptor.
        final OkHttpClient.Builder clientTokenBuilder = new OkHttpClient.Builder();

        final AbsTokenProvider tokenProvider = new AbsTokenProvider(
                clientTokenBuilder,
                UrlFormatUtil.formatUrlEnd(mBuilder.oAuthBaseUrl),
                mBuilder.username,
                mBuilder.password,
                mBuilder.clientId,
                mBuilder.clientSecret);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Every request from ConnectService passes through this interceptor, which takes its token
        // from tokenProvider.
        builder.addInterceptor(new OAuthRequestInterceptor(tokenProvider, true));

        final ConnectService connectService = new ConnectService(builder, UrlFormatUtil.formatUrlEnd(mBuilder.wpaApiBaseUrl), mBuilder.apiKey);
        // The new helper is acquired before the previous one is released. ORMLite counts helper
        // references, so this order keeps the count from reaching zero between two start() calls.
        DatabaseHelper helper = OpenHelperManager.getHelper(mBuilder.application.getApplicationContext(), DatabaseHelper.class);
        if (mHelper != null) {
            OpenHelperManager.releaseHelper();
        }
        mHelper = helper;

        // This one GeoHashManager is passed to both HotspotsManager and WpaManagerImpl. The same
        // applies to connectService, so both managers work on shared instances.
        final GeoHashManager geoHashManager = new GeoHashManager(helper, mBuilder.geoHashLength, mBuilder.geoHashTimeExpiration);
        final EncryptionManagerImpl encryptionManager = new EncryptionManagerImpl(mBuilder.application);

        final HotspotsManager hotspotsManager = new HotspotsManager(
                connectService,
                helper,
                geoHashManager,
                encryptionManager,
                mBuilder.ssidRadiusLatLng, authorizationCredential);

        final WpaConfiguredPreferencesManager wpaConfiguredPreferencesManager = new WpaConfiguredPreferencesManager(mBuilder.application);

        // Any manager from an earlier start() is replaced here. The ssidRadiusLatLng value is the
        // same one given to HotspotsManager.
        mWpaManager = new WpaManagerImpl(hotspotsManager, geoHashManager, connectService, wpaConfiguredPreferencesManager, mBuilder.ssidRadiusLatLng);
        mWpaManager.start();
    }

    @Override
    public void stop() {
        if (mWpaManager != null) {
            mWpaManager.stop();
        }
    }

    /**
     * {@code Builder} creates the singleton instance of {@link WpaApiImpl}.
     * <ul>
     * <li>{@code ssidRadiusLatLng}
     * The radius around SSID coordinates to search for hotspots inside it's radius, in Lat and Lng unit measures. Default {@link #SSID_RADIUS_LAT_LNG}
     * </li>
     * <li>{@code geoHashLength}
     * The geohash length. Default {@link #GEO_HASH_LENGTH}
     * </li>
     * <li>{@code geoHashTimeExpiration}
     * The geohash expiration time. Default {@link #GEO_HASH_TIME_EXPIRATION}
     * </li>
     * </ul>
     */
    public static class Builder{
        /**
         * Only the three numeric tuning fields have setters. The strings and the application are
         * fixed by the constructor.
         */
        private final Application application;
        private String fonCheckInternetDataUrl;
        private String apiKey;
        private String clientId;
        private String clientSecret;
        private String username;
        private String password;
        private String oAuthBaseUrl;
        private String wpaApiBaseUrl;
        private int geoHashLength;
        private long geoHashTimeExpiration;
        private double ssidRadiusLatLng;

        public Builder(final Application application, final String fonCheckInternetDataUrl, final String apiKey, final String clientId, final String clientSecret, String username, String password, final String oAuthBaseUrl, final String wpaApiBaseUrl) {
            this.application = application;
            this.fonCheckInternetDataUrl = fonCheckInternetDataUrl;
            this.apiKey = apiKey;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.username = username;
            this.password = password;
            this.oAuthBaseUrl = oAuthBaseUrl;
            this.wpaApiBaseUrl = wpaApiBaseUrl;

            // Defaults come from WpaApi: radius 0.001 degrees, geohash length 5, and expiration
            // 86,400,000 ms. The chained setters can then override each of them before build().
            ssidRadiusLatLng = SSID_RADIUS_LAT_LNG;
            geoHashLength = GEO_HASH_LENGTH;
            geoHashTimeExpiration = GEO_HASH_TIME_EXPIRATION;
        }

        public WpaApiImpl build() {
            // Returns the existing instance if one is already set, in which case this builder is
            // ignored.
            return WpaApiImpl.getInstance(
                    this
            );
        }

        public Builder geoHashLength(final int geoHashLength) {
            this.geoHashLength = geoHashLength;
            return this;
        }

        public Builder geoHashTimeExpiration(final long geoHashTimeExpiration) {
            this.geoHashTimeExpiration = geoHashTimeExpiration;
            return this;
        }

        public Builder ssidRadiusLatLng(final double ssidRadiusLatLng) {
            this.ssidRadiusLatLng = ssidRadiusLatLng;
            return this;
        }
    }
}
