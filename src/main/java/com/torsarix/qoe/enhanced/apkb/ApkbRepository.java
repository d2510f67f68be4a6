/*
 * Resolves Wi-Fi access point quality info for a list of BSSIDs by first checking a
 * preferences-backed cache and then asking the remote API for whatever the cache lacked.
 * checkAccessPointsInfo drives the flow. It loads the cache through loadAccessPointsCache, which
 * prunes it once it reaches the size limit, and counts each hit back into the cache. It then
 * passes the misses to getAccessPoints, which stores every API result, including empty
 * placeholders, so the next lookup can hit. Each hit or miss is also recorded as an analytics
 * event.
 */
package com.torsarix.qoe.enhanced.apkb;

import android.content.Context;

import com.torsarix.performance.utils.WifiTools;
import com.torsarix.qoe.enhanced.QoeAccessPoint;
import com.torsarix.qoe.enhanced.apkb.client.ApkbApiManager;
import com.torsarix.qoe.enhanced.apkb.datasource.CachePreferencesDataSource;
import com.torsarix.qoe.enhanced.apkb.model.ApiCredentials;
import com.torsarix.qoe.enhanced.apkb.model.ApkbAccessPointDetails;
import com.torsarix.qoe.enhanced.event.AmazonEventManager;
import com.torsarix.qoe.enhanced.event.Attribute;
import com.torsarix.qoe.enhanced.event.Event;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.torsarix.qoe.enhanced.util.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ApkbRepository {
    private static final String LOG_TAG = "APKB_REPOSITORY";

    /**
     * 86,400,000 ms, the age limit that decides which entries pruning keeps unconditionally.
     */
    private static final long MILLISECONDS_PER_DAY = 1000 * 60 * 60 * 24;
    private static final long MILLISECONDS_PER_WEEK = 1000 * 60 * 60 * 24 * 7;
    /**
     * Entries older than a day survive pruning only with at least this many recorded cache hits.
     */
    private static final int MIN_CACHE_MATCHES = 30;
    /**
     * Pruning runs once the stored cache holds this many entries, and a pruned result that is
     * still this large is emptied entirely.
     */
    private static final int MAX_CACHE_SIZE = 1000;

    private static ApkbRepository apkbRepository;

    /**
     * Lazily creates one shared repository, and the context given on the first call is the one
     * kept for all later calls.
     */
    public static ApkbRepository getInstance(Context context) {
        if (apkbRepository == null) {
            apkbRepository = new ApkbRepository(context);
        }
        return apkbRepository;
    }

    private Context context;
    private ApkbApiManager apkbApiManager;
    private CachePreferencesDataSource cachePreferencesDataSource;

    private ApkbRepository(Context context) {
        this.context = context;
        apkbApiManager = new ApkbApiManager(context);
        cachePreferencesDataSource = new CachePreferencesDataSource(context);
    }

    public List<QoeAccessPoint> checkAccessPointsInfo(List<String> bssids) {
        List<QoeAccessPoint> qoeAccessPointsResult = new ArrayList<>();
        if (null != bssids) {
            List<String> qoeAccessPointsForQuery = new ArrayList<>();
            Map<String, QoeAccessPoint> cachedQoeAccessPoints = loadAccessPointsCache();
            for (String bssid : bssids) {
                // Null or invalid BSSIDs are skipped without notice and are neither tracked nor
                // queried.
                if (null != bssid && WifiTools.isValidBssid(bssid)) {
                    // Cache keys use dashes and upper case, so "aa:bb:cc:dd:ee:ff" becomes
                    // "AA-BB-CC-DD-EE-FF" before lookup.
                    bssid = bssid.replace(":", "-").toUpperCase();
                    boolean cacheMatch = false;
                    // Linear scan over the cache map. On a match the hit count is bumped and
                    // written back under the entry's stored BSSID, which feeds the
                    // MIN_CACHE_MATCHES pruning rule.
                    for (Map.Entry<String, QoeAccessPoint> cachedQoeAccessPoint : cachedQoeAccessPoints.entrySet()) {
                        if (cachedQoeAccessPoint.getKey().equals(bssid)) {
                            QoeAccessPoint matchedQoeAccessPoint = cachedQoeAccessPoint.getValue();
                            matchedQoeAccessPoint.setCacheMatches(matchedQoeAccessPoint.getCacheMatches() + 1);
                            cachePreferencesDataSource.updateAccessPoint(matchedQoeAccessPoint.getBssid(), matchedQoeAccessPoint);
                            qoeAccessPointsResult.add(cachedQoeAccessPoint.getValue());
                            cacheMatch = true;
                            break;
                        }
                    }
                    if (!cacheMatch) {
                        qoeAccessPointsForQuery.add(bssid);
                    }
                    trackCacheMatch(bssid, cacheMatch);
                }
            }
            // All misses go to the API in one request, and their results are appended after the
            // cached hits, so the output order is not the input order.
            if (!qoeAccessPointsForQuery.isEmpty()) {
                FonLog.d(LOG_TAG, Arrays.toString(qoeAccessPointsForQuery.toArray()) + " looking on API");
                List<QoeAccessPoint> queriedQoeAccessPoints = getAccessPoints(qoeAccessPointsForQuery);
                qoeAccessPointsResult.addAll(queriedQoeAccessPoints);
            }
        }
        return qoeAccessPointsResult;
    }

    private void trackCacheMatch(String bssid, boolean matched) {
        EnumMap<Attribute, String> attributeMap = new EnumMap<>(Attribute.class);
        attributeMap.put(Attribute.BSSID, bssid);
        attributeMap.put(Attribute.ON_CACHE, Boolean.toString(matched));
        AmazonEventManager.getInstance(context).record(Event.EVENT_CACHE_MATCH, attributeMap);
    }

    /**
     * Rebuilds the cache from the given map. Entries stamped within the last day are kept, and
     * older or unstamped ones are kept only with at least MIN_CACHE_MATCHES hits. Example: 1,200
     * entries with 300 recent ones and 50 older ones at 30 or more hits saves 350. Returns the
     * data source's save result.
     */
    public boolean deleteOldHotspotsAndCheckCacheSize(Map<String, QoeAccessPoint> qoeAccessPoints) {
        long now = System.currentTimeMillis();
        Map<String, QoeAccessPoint> updatedQoeAccessPoints = new HashMap<>();
        for (Map.Entry<String, QoeAccessPoint> qoeAccessPoint : qoeAccessPoints.entrySet()) {
            if (qoeAccessPoint.getValue().getTimestamp() != null && (now - qoeAccessPoint.getValue().getTimestamp()) < MILLISECONDS_PER_DAY) { //Last day
                if (qoeAccessPoint.getValue().getTimestamp() != null && (now - qoeAccessPoint.getValue().getTimestamp()) < MILLISECONDS_PER_WEEK) { //Last week
                    updatedQoeAccessPoints.put(qoeAccessPoint.getKey(), qoeAccessPoint.getValue());
                } else {
                    FonLog.d(LOG_TAG, "Deleted Old Hotspot: " + qoeAccessPoint.getKey() + " " + qoeAccessPoint.getValue().getTimestamp());
                }
            } else {
                //Keep only if it reached the minimum cache matches
                if (qoeAccessPoint.getValue().getCacheMatches() >= MIN_CACHE_MATCHES) {
                    updatedQoeAccessPoints.put(qoeAccessPoint.getKey(), qoeAccessPoint.getValue());
                } else {
                    FonLog.d(LOG_TAG, "Deleted not minimum matched Hotspot: " + qoeAccessPoint.getKey() + " " + qoeAccessPoint.getValue().getTimestamp());
                }
            }
        }
        // If pruning still left 1,000 or more entries, the whole cache is dropped and saved empty.
        if (updatedQoeAccessPoints.size() >= MAX_CACHE_SIZE) { // If still too big delete all
            updatedQoeAccessPoints.clear();
        }

        return cachePreferencesDataSource.saveAccessPoints(updatedQoeAccessPoints);
    }

    public boolean deleteAllAccessPoints() {
        return cachePreferencesDataSource.saveAccessPoints(new HashMap<>());
    }

    /**
     * Fetches details synchronously through Retrofit's execute, so it blocks the calling thread.
     * Any exception, including one from a null list, yields an empty list.
     */
    public List<QoeAccessPoint> getAccessPoints(List<String> bssids) {
        List<QoeAccessPoint> qoeAccessPoints;
        try {
            Map<String, String> bssidMap = new HashMap<>();
            for (int i = 0; i < bssids.size(); i++) {
                // Query parameters are indexed as bssid[0], bssid[1] and so on, and each value is
                // normalised the same way as the cache keys.
                bssidMap.put("bssid[" + i + "]", bssids.get(i).replace(":", "-").toUpperCase());
            }
            Response<List<ApkbAccessPointDetails>> response = apkbApiManager.getReadApi(true).getAccessPointDetails(bssidMap).execute();
            // A null body, as on an error response, becomes an empty list, so every requested
            // BSSID then falls through to a placeholder entry; a non-200 code is only logged.
            List<ApkbAccessPointDetails> apkbAccessPoints = response.body() != null ? response.body() : new ArrayList<ApkbAccessPointDetails>();
            if (!HttpUtils.is200(response.code())) {
                FonLog.e(LOG_TAG, "getAccessPoint Error: " + response.code() + " " + response.errorBody().string());
            }
            //Iterate over queried BSSIDs and try to find if there is a result
            qoeAccessPoints = new ArrayList<>();
            boolean added;
            // Iterates a HashMap, so results come back in no fixed order, and a BSSID matching
            // several returned records yields one entry per record.
            for (Map.Entry<String, String> bssidItem : bssidMap.entrySet()) {
                added = false;
                for (ApkbAccessPointDetails apkbAccessPoint : apkbAccessPoints) {
                    if (apkbAccessPoint != null && bssidItem.getValue().equals(apkbAccessPoint.getBssid())) {
                        QoeAccessPoint qoeAccessPoint = AccessPointMapper.transformApkbAccessPoint(apkbAccessPoint, bssidItem.getValue(), response.code());
                        qoeAccessPoints.add(qoeAccessPoint);
                        cachePreferencesDataSource.updateAccessPoint(bssidItem.getValue(), qoeAccessPoint);
                        FonLog.d(LOG_TAG, qoeAccessPoint.toString());
                        added = true;
                    }
                }
                // BSSIDs with no returned record are cached as placeholders with score -1 and the
                // response code, so repeat lookups hit the cache instead of the API until pruning
                // removes them.
                if (!added) {
                    //Empty
                    QoeAccessPoint qoeAccessPoint = AccessPointMapper.transformApkbAccessPoint(null, bssidItem.getValue(), response.code());
                    qoeAccessPoints.add(qoeAccessPoint);
                    cachePreferencesDataSource.updateAccessPoint(bssidItem.getValue(), qoeAccessPoint);
                    FonLog.d(LOG_TAG, qoeAccessPoint.toString());
                }
            }
            FonLog.d(LOG_TAG, Arrays.toString(qoeAccessPoints.toArray()));
        } catch (Exception e) {
            FonLog.e(LOG_TAG, "getAccessPoint Exception", e);
            qoeAccessPoints = new ArrayList<>();
        }

        return qoeAccessPoints;
    }

    /**
     * Loads the stored cache and, once it has reached MAX_CACHE_SIZE entries, prunes it and
     * reloads the saved result.
     */
    public Map<String, QoeAccessPoint> loadAccessPointsCache() {
        Map<String, QoeAccessPoint> qoeAccessPoints = cachePreferencesDataSource.loadAccessPoints();
        if (qoeAccessPoints.size() >= MAX_CACHE_SIZE) {
            deleteOldHotspotsAndCheckCacheSize(qoeAccessPoints);
            qoeAccessPoints = cachePreferencesDataSource.loadAccessPoints();
        }
        return qoeAccessPoints;
    }

    public void setApiCredentials(ApiCredentials apiCredentials) {
        this.apkbApiManager.setCredentials(apiCredentials);
    }
}
