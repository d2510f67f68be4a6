/*
 * Turns the map viewport into hotspot queries against a remote SQL endpoint, and builds the tile
 * URL for the map layer, reading its endpoints from the loaded Configuration. getTilesUrl runs on
 * the caller's thread: it fetches a map template, puts today's date into it, posts it through
 * CartoDBDataSource and fills the tile URL pattern from the reply. getHotspots picks clustered or
 * per-hotspot SQL from the zoom, runs the request on a new thread and posts the result or error to
 * the main looper. A counter shared across calls makes superseded requests end as errors, and id
 * lists for unfiltered queries are cached after first use.
 */
package com.torsarix.wifiapp.model.repository.map;

import android.os.Handler;
import android.os.Looper;

import com.torsarix.connectivity.android.httprequest.HttpRequestManager;
import com.torsarix.connectivity.android.httprequest.HttpResponse;
import com.torsarix.wifiapp.connectivity.FonNetworkManager;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.map.datasource.CartoDBDataSource;
import com.torsarix.wifiapp.model.repository.map.datasource.InitCartoDBResponse;
import com.torsarix.wifiapp.util.FonLogger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapRepositoryImpl implements MapRepository {

    /**
     * Spans are compared as neLatitude minus swLatitude and neLongitude minus swLongitude; an area
     * is rejected once either span reaches its limit.
     */
    private static final double MAX_LATITUDE_RANGE = 1000.0f;
    private static final double MAX_LONGITUDE_RANGE = 1000.0f;
    private CartoDBDataSource cartoDBDataSource;
    private HttpRequestManager httpRequestManager;
    private ConfigurationDataSource configurationDataSource;
    private FonNetworkManager fonNetworkManager;
    /**
     * Unclustered query: the placeholders are, in order, the envelope, the quoted non-outbound id
     * list, the envelope again and the quoted outbound list, so both tables are cut to the same
     * box; the pois half also drops rows whose category is 'noFon', and UNION removes duplicate
     * rows.
     */
    private final static String QUERY_HOTSPOTS_IN_AREA = "SELECT ST_Y(the_geom) AS lat, ST_X(the_geom) AS lon, network_id, metadata" +
            " FROM pois" +
            " WHERE the_geom && ST_MakeEnvelope(%s, 4326)" +
            " AND status = true AND category_name <> 'noFon'" +
            " AND network_id IN (%s)" +
            " UNION" +
            " SELECT ST_Y(the_geom) AS lat, ST_X(the_geom) AS lon, network_id, metadata" +
            " FROM outbound_pois" +
            " WHERE the_geom && ST_MakeEnvelope(%s, 4326)" +
            " AND status = true" +
            " AND network_id IN (%s)";

    /**
     * Clustered query: %d picks a per-level table, so level 7 reads ov_7_pois, and %s is the
     * envelope; each row has a position and a column c.
     */
    private final static String QUERY_HOTSPOTS_IN_AREA_CLUSTER = "SELECT ST_X(ST_Transform(the_geom_webmercator, 4326)) as lon, ST_Y(ST_Transform(the_geom_webmercator, 4326)) as lat, c" +
            " FROM ov_%d_pois" +
            " WHERE ST_Transform(the_geom_webmercator, 4326) && ST_MakeEnvelope(%s, 4326)";

    private final static String LOG_TAG = "MAP";
    private final static String PREFIX_NETWORKID_OUTBOUND = "Out";
    /**
     * Placeholder in the downloaded map template that getTilesUrl replaces with the current date.
     */
    private final static String LABEL_VIZ_DATE = "$VIZ_DATE$";
    /**
     * Used by getNetworkIds to fill an id list that would otherwise be empty.
     */
    private final static String DEFAULT_IN = "AAAAAA";

    /**
     * Holds id of last hotspots request.
     * Used for preventing processing of old requests.
     * If we have current request and a new request comes in, old request cannot be
     * canceled, so we need to ignore its response
     * when it comes
     */
    private volatile long lastHotspotsRequest = 0;

    /**
     * Used to store information about FON markers and about outbound markers,
     * so we don't have to load them from configuration every time
     */
    private NetworkIds networkIds;

    /**
     * Only stores the collaborators; nothing is loaded or requested until a method is called.
     */
    public MapRepositoryImpl (CartoDBDataSource cartoDBDataSource, HttpRequestManager httpRequestManager,
                              ConfigurationDataSource configurationDataSource, FonNetworkManager fonNetworkManager) {
        this.cartoDBDataSource = cartoDBDataSource;
        this.httpRequestManager = httpRequestManager;
        this.configurationDataSource = configurationDataSource;
        this.fonNetworkManager = fonNetworkManager;
    }

    /**
     * Blocks the caller on two network calls. Returns null when the template fetch gives null or
     * the initialization gives no response.
     */
    @Override
    public String getTilesUrl() {

        String finalTilesUrl = null;

        // Load cartodb configuration
        Configuration conf = configurationDataSource.loadConfiguration();
        String baseUrl = conf.maps.getBaseUrl();
        String tilesUrl = conf.maps.getTilesUrl();
        String configUrl = conf.maps.getConfigUrl();

        // Update webmap template with current date
        String pretty_date = null;
        // The template arrives as a JSON string; on null the method skips initialization and
        // returns null.
        String json_str = this.fonNetworkManager.connectWithTrustedCertificates(configUrl);
        if (json_str != null) {
            try {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                pretty_date = sf.format(calendar.getTime());
                FonLogger.i(LOG_TAG, "Generated VIZ_DATE: " + pretty_date);
                // Each $VIZ_DATE$ becomes today's date as yyyy-MM-dd; if formatting throws, the
                // template is still posted with the placeholder left in.
                json_str = json_str.replace(LABEL_VIZ_DATE, pretty_date);
            } catch (Exception ex) {
                FonLogger.e(LOG_TAG, "Exception generating VIZ_DATE", ex);
            }

            // Get the final 'tileUrl' using the initialization of 'cartodb'
            InitCartoDBResponse response = this.cartoDBDataSource.initialize(baseUrl, json_str);

            if (response != null) {
                // Doubling %d keeps it literal through String.format, so only the two %s slots are
                // filled: a pattern like "%s/api/%s/%d" becomes the https CDN URL, "/api/", the
                // layer group id and "/%d", leaving %d for the caller.
                String temp = tilesUrl.replace("%d", "%%d");
                finalTilesUrl = String.format(temp, response.getCdn_url().getHttps(), response.getLayergroupid()).replace("%%d", "%d");
            }
        }

        return finalTilesUrl;
    }

    /**
     * Returns at once; the outcome arrives through callback, on the main looper for results and
     * request errors but on the calling thread for the area-size check. A non-null
     * availablesNetworkIds limits the unclustered query to those ids; null means every key of the
     * configured networks map.
     */
    @Override
    public void getHotspots(final Double neLatitude, final Double neLongitude, final Double swLatitude, final Double swLongitude,
                            float zoom, Set<String> availablesNetworkIds, final HotspotsCallback callback) {
        
        final long start = System.currentTimeMillis();
        FonLogger.i(LOG_TAG, "Start get hotspots: " + start);

        // For example, spans of 10 and 20 pass; a span at or above 1000 fails here with no network
        // call.
        if (neLatitude - swLatitude >= MAX_LATITUDE_RANGE || neLongitude - swLongitude >= MAX_LONGITUDE_RANGE) {
            FonLogger.i(LOG_TAG, "Get hotspots, The map area is too big.");
            callback.error(new Exception("The map area is too big."));
            return;
        }

        // Zoom maps to a cluster table level: below 1 uses level 1, from 1 to just under 14 it is
        // truncated (7.6 gives 7), and 14 or more switches to single hotspots.
        final int level;

        // -1 means no clustering
        if (zoom < 1) {
            level = 1;
        } else if (zoom < 14) {
            level = (int) zoom;
        } else {
            level = -1;
        }

        FonLogger.i(LOG_TAG, "Get hotspots, cluster level: " + level + ", zoom: " + zoom);

        // Load hotspots from CartoDB
        String envelopeString = swLongitude + ", " + swLatitude + ", " + neLongitude + ", " + neLatitude;
        // The envelope above is ordered west longitude, south latitude, east longitude, north
        // latitude, matching ST_MakeEnvelope's xmin, ymin, xmax, ymax.
        final String query;
        if (level == -1) { // Clustering disabled

            final NetworkIds networkIds;
            // A caller-supplied set is turned into SQL lists on every call and never cached.
            if (availablesNetworkIds != null) {
                networkIds = getNetworkIds(availablesNetworkIds);
            } else {
                // Without a filter, ids come from the keys of the configured networks map; they
                // are built on first use and reused by every later unfiltered call.
                if (this.networkIds == null) {
                    Configuration configuration = configurationDataSource.loadConfiguration();
                    Map<String, String> networksSsids = configuration.maps.getNetworksSsids();
                    this.networkIds = getNetworkIds(networksSsids.keySet());
                }
                networkIds = this.networkIds;
            }

            query = String.format(QUERY_HOTSPOTS_IN_AREA, envelopeString, networkIds.getFonNetwork(), envelopeString, networkIds.getOutboundNewtorkIds());

        } else { // Clustering enabled

            // Clustered queries do not filter by network id.
            query = String.format(QUERY_HOTSPOTS_IN_AREA_CLUSTER, level, envelopeString);
        }

        FonLogger.i(LOG_TAG, "Get hotspots, query: " + query);

        final long thisHotspotsRequest;
        // The increment is synchronized so concurrent callers get distinct ids; the latest call
        // holds the highest id, which the worker compares with the volatile field.
        synchronized (this) {
            thisHotspotsRequest = ++lastHotspotsRequest;
        }

        // Each call starts its own thread; earlier threads keep running, and only the id checks
        // stop their results from reaching the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception exception = null;
                try {
                    Configuration configuration = configurationDataSource.loadConfiguration();
                    String cartodbUrl = configuration.maps.getHotspotsUrl();

                    String urlSqlQuery = URLEncoder.encode(query, "UTF-8");
                    // The URL-encoded SQL is appended straight onto the configured hotspots URL,
                    // so that URL has to end where the query value begins.
                    HttpResponse response = httpRequestManager.performRequest(cartodbUrl + urlSqlQuery);
                    String content = response.getContent();

                    // Several requests may run at once, and only the latest should be processed
                    if (thisHotspotsRequest != lastHotspotsRequest) {
                        // The check runs both after the response and after parsing, so a request
                        // overtaken during either step reports this exception through
                        // callback.error instead of delivering stale hotspots.
                        throw new OtherHotspotsRequestInProgressException("Another hotspots request in progress");
                    }

                    Gson gson = new Gson();
                    // Malformed JSON raises JsonSyntaxException, which is logged on its own but
                    // reported through the same error path.
                    HotspotsResponse hotspotsResponse = gson.fromJson(content, HotspotsResponse.class);
                    final List<Hotspot> hotspots = hotspotsResponse.getRows();

                    // Several requests may run at once, and only the latest should be processed
                    if (thisHotspotsRequest != lastHotspotsRequest) {
                        throw new OtherHotspotsRequestInProgressException("Another hotspots request in progress");
                    }

                    if (FonLogger.isEnabled()) {
                        FonLogger.i(LOG_TAG, "Hotspots count: " + hotspots.size() + " ");
                        long hotspotsTime = System.currentTimeMillis() - start;
                        FonLogger.i(LOG_TAG, "Hotspots time: " + hotspotsTime + ", time/hotspot: " +
                                ((hotspots.size() != 0) ? (float) hotspotsTime / (float) hotspots.size() : 0));
                    }

                    // Results are posted to the main looper so callback code runs on the UI
                    // thread, together with the level, which tells the caller whether rows are
                    // clusters (1 to 13) or single hotspots (-1).
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(new HotspotsResult(hotspots, level));
                        }
                    });


                } catch (JsonSyntaxException e) {
                    FonLogger.e(LOG_TAG, "An error occurred while parsing CartoDB's JSON response", e);
                    exception = e;
                } catch (Exception e) {
                    FonLogger.e(LOG_TAG, "Exception in get hotspots", e);
                    exception = e;
                }

                // Every failure, including a superseded request, is posted to the main looper as a
                // single error call.
                if (exception != null) {
                    final Exception finalException = exception;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.error(finalException);
                        }
                    });
                }
            }
        }).start();



    }

    /**
     * Splits ids by the Out prefix into two comma-separated, single-quoted SQL lists: {"Out1",
     * "A'B"} gives the non-outbound list 'A''B' and the outbound list 'Out1'. The order inside a
     * list follows the set's iteration order.
     */
    private NetworkIds getNetworkIds(Set<String> availablesNetworkIds) {
        StringBuilder fonSB = new StringBuilder();
        StringBuilder outboundSB = new StringBuilder();

        for (String networkId : availablesNetworkIds) {
            // Escape single quotes so the id stays a single SQL string literal
            String quotedId = networkId.replace("'", "''");
            // The prefix test looks at the raw id; only the appended text is escaped.
            if (networkId.startsWith(PREFIX_NETWORKID_OUTBOUND)) {
                if (outboundSB.length() > 0) {
                    outboundSB.append(", ");
                }
                outboundSB.append("'").append(quotedId).append("'");
            } else {
                if (fonSB.length() > 0) {
                    fonSB.append(", ");
                }
                fonSB.append("'").append(quotedId).append("'");
            }
        }

        // In case all markers shouldn't be displayed, add non-existing network id, so query is still correct
        if (fonSB.length() == 0) {
            fonSB.append("'").append(DEFAULT_IN).append("'");
        }

        if (outboundSB.length() == 0) {
            outboundSB.append("'").append(DEFAULT_IN).append("'");
        }

        return new NetworkIds(fonSB.toString(), outboundSB.toString());
    }

    /**
     * Holds the two prebuilt IN lists so unfiltered queries can reuse them without reloading
     * configuration.
     */
    private class NetworkIds {
        private String fonNetwork;
        private String outboundNewtorkIds;

        public NetworkIds(String fonNetwork, String outboundNewtorkIds) {
            this.fonNetwork = fonNetwork;
            this.outboundNewtorkIds = outboundNewtorkIds;
        }

        public String getFonNetwork() {
            return fonNetwork;
        }

        public String getOutboundNewtorkIds() {
            return outboundNewtorkIds;
        }
    }
}
