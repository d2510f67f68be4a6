/*
 * Stores hotspots and geohash cells in a local SQLite database through ORMLite, and answers
 * lookups by bssid, ssid, external id, bounding box or geohash prefix. The query methods fetch a
 * cached DAO through getHotspotDao or getGeoHashDao and build a Where clause. They turn any
 * SQLException into a log entry plus a sentinel result (null, false, -1 or an empty list) instead
 * of throwing. The batch write and the eviction of the oldest geohash with its hotspots each run
 * in one transaction, so a thrown SQLException rolls the whole step back. The cached DAOs are
 * dropped in close and rebuilt on next use.
 */
package com.torsarix.wpasdk.hotspot;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.torsarix.connectivity.android.cipher.api.aes.AesException;
import com.torsarix.connectivity.android.cipher.api.sha.ShaException;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.wpasdk.exception.InitializeException;
import com.torsarix.wpasdk.manager.EncryptionManager;
import com.torsarix.wpasdk.manager.EncryptionManagerImpl;
import com.torsarix.wpasdk.model.GeoHash;
import com.torsarix.wpasdk.model.Hotspot;
import com.torsarix.wpasdk.model.HotspotStatus;
import com.torsarix.wpasdk.util.LatLng;
import com.torsarix.wpasdk.util.LatLngBounds;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * OrmLiteSqliteOpenHelper calls onCreate when the database file is first created and onUpgrade
 * when the installed schema version is below DATABASE_VERSION.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "hotspots.db";
    /**
     * Raising this number makes Android call onUpgrade with the installed version as oldVersion;
     * the steps there are keyed to versions 2 and 3.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String LOG_TAG = "DATABASE";
    private static final Class LOG_CLASS = DatabaseHelper.class;
    /**
     * DAOs are created lazily on first use and cached in these fields; close resets them to null
     * so a reopened helper fetches fresh ones.
     */
    private Dao<Hotspot, Integer> simpleHotspotDao = null;
    private RuntimeExceptionDao<Hotspot, Integer> simpleHotspotRuntimeDao = null;
    private Dao<GeoHash, String> simpleGeoHashDao = null;
    private RuntimeExceptionDao<GeoHash, String> simpleGeoHashRuntimeDao = null;

    /**
     * Used only by addHotspots, which replaces each stored password with the result of
     * encryptString before writing the row.
     */
    private EncryptionManager encryptionManager;

    public DatabaseHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.encryptionManager = new EncryptionManagerImpl(context);
    }

    /**
     * Writes the whole list in one transaction. Active or pending hotspots are inserted or updated
     * with the replaced password, and any other status deletes the row for that external id. An
     * encryption failure is rethrown as SQLException, so the transaction rolls back and the method
     * returns false. A null list also returns false.
     */
    private boolean addHotspots(final List<Hotspot> hotspotList) {
        boolean isOperationOk = false;

        if (hotspotList != null) {
            try {
                TransactionManager.callInTransaction(getHotspotDao().getConnectionSource(), new Callable<Void>() {
                    @Override
                    public Void call() throws SQLException {
                        Dao<Hotspot, Integer> dao = getHotspotDao();
                        for (Hotspot hotspot : hotspotList) {
                            if (HotspotStatus.isActiveOrPending(hotspot.getStatus())) {
                                try {
                                    // setPassword changes the caller's object, so entries handled
                                    // before a rollback keep the replaced password in memory even
                                    // though nothing was committed.
                                    String pass = encryptionManager.encryptString(hotspot.getPassword());
                                    hotspot.setPassword(pass);
                                } catch (AesException | ShaException e) {
                                    FonLog.printError(LOG_CLASS, LOG_TAG, "Error in addHotspots - callInTransaction", e);
                                    throw new SQLException("Error in addHotspots - encryptString", e);
                                }
                                dao.createOrUpdate(hotspot);
                            } else {
                                // removeHotspot catches its own SQLException, so a failed delete
                                // is only logged and does not roll back the batch.
                                removeHotspot(hotspot.getExternalId());
                            }
                        }
                        return null;
                    }
                });

                // Reached only when the callable finished without throwing and the transaction
                // committed.
                isOperationOk = true;
            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in addHotspots - callInTransaction", e);
            }
        }

        return isOperationOk;
    }

    /**
     * Throws SQLException if ORMLite cannot build the DAO; every caller catches it together with
     * its query errors.
     */
    private Dao<GeoHash, String> getGeoHashDao() throws SQLException {
        if (simpleGeoHashDao == null) {
            simpleGeoHashDao = getDao(GeoHash.class);
        }
        return simpleGeoHashDao;
    }

    private Dao<Hotspot, Integer> getHotspotDao() throws SQLException {
        if (simpleHotspotDao == null) {
            simpleHotspotDao = getDao(Hotspot.class);
        }
        return simpleHotspotDao;
    }

    /**
     * Deletes through the DAO's id-based delete, using a blank Hotspot that carries only the
     * external id. Returns true only when exactly one row was removed; a null id, no match or an
     * error gives false.
     */
    private boolean removeHotspot(final String externalId) {
        boolean isOperationOk = false;

        if (externalId != null) {
            try {
                Hotspot hotspot = new Hotspot();
                hotspot.setExternalId(externalId);
                int affectedRows = getHotspotDao().delete(hotspot);
                if (affectedRows == 1) {
                    isOperationOk = true;
                }
            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in removeHotspot - delete", e);
            }
        }

        return isOperationOk;
    }

    /**
     * Returns the number of deleted rows, 0 when none matched, or -1 for a null id or an SQL
     * error. removeOldestGeoHashAndHotspots treats only negative values as failure.
     */
    private int removeHotspotByGeoHash(final String geohashId) {
        int isOperationOk = -1;

        if (geohashId != null) {
            try {
                Hotspot hotspot = new Hotspot();
                hotspot.setGeohash(geohashId);
                DeleteBuilder<Hotspot, Integer> hotspotDeleteBuilder = getHotspotDao().deleteBuilder();
                // Removes every hotspot whose geohash starts with the given prefix
                hotspotDeleteBuilder.where().like("geohash", geohashId + "%");
                // With geohashId "u09t", rows with "u09t" itself and "u09tv" are removed, while
                // "u09w" stays.
                int affectedRows = hotspotDeleteBuilder.delete();

                isOperationOk = affectedRows;
            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in removeHotspot - delete", e);
            }
        }

        return isOperationOk;
    }

    /**
     * Inserts or updates by id. Returns true when ORMLite reports a created or updated row, and
     * false for null input or on error.
     */
    boolean addGeoHash(GeoHash geoHash) {
        boolean result = false;

        if (geoHash != null) {
            try {
                Dao.CreateOrUpdateStatus status = getGeoHashDao().createOrUpdate(geoHash);
                if (status.isCreated() || status.isUpdated()) {
                    result = true;
                }
            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in addGeoHash - delete", e);
            }
        }

        return result;
    }

    /**
     * Unlike addHotspots, this writes the hotspot as given, with no status check and no password
     * replacement.
     */
    boolean addHotspot(Hotspot hotspot) {
        boolean result = false;
        if (hotspot != null) {
            try {
                Dao.CreateOrUpdateStatus status = getHotspotDao().createOrUpdate(hotspot);
                if (status.isCreated() || status.isUpdated()) {
                    result = true;
                }
            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in removeHotspot - delete", e);
            }
        }

        return result;
    }

    /**
     * Empties both tables on the helper's open connectionSource. The two clears are separate
     * statements outside a transaction, so if the hotspot clear throws, the geohash table is left
     * as it was.
     */
    void clearTables() {
        if (connectionSource != null) {
            try {
                TableUtils.clearTable(connectionSource, Hotspot.class);
                TableUtils.clearTable(connectionSource, GeoHash.class);
            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in clearTable", e);
            }
        }
    }

    /**
     * Calls the parent close first, then drops the cached DAOs so later getters rebuild them.
     */
    @Override
    public void close() {
        super.close();
        this.simpleHotspotDao = null;
        this.simpleHotspotRuntimeDao = null;
        this.simpleGeoHashDao = null;
        this.simpleGeoHashRuntimeDao = null;
    }

    /**
     * Returns true only when exactly one row was deleted by the geohash's id.
     */
    boolean deleteGeoHash(final GeoHash geoHash) {
        boolean isOperationOk = false;

        if (geoHash != null) {
            try {
                int affectedRows = getGeoHashDao().delete(geoHash);
                if (affectedRows == 1) {
                    isOperationOk = true;
                }
            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in deleteGeoHash", e);
            }
        }
        return isOperationOk;
    }

    /**
     * Deletes hotspots inside the inclusive box from southWest to northEast on each axis and
     * returns the count, or -1 for a null corner or an error. For example, southWest (40.0, 3.5)
     * and northEast (40.5, 3.8) delete a hotspot at (40.2, 3.7).
     */
    int deleteHotspots(final LatLng northEast, final LatLng southWest) {
        int isOperationOk = -1;
        if (northEast == null || southWest == null) {
            return isOperationOk;
        }
        try {
            DeleteBuilder<Hotspot, Integer> hotspotDeleteBuilder = getHotspotDao().deleteBuilder();
            hotspotDeleteBuilder.where()
                    .between("lat", String.valueOf(southWest.latitude), String.valueOf(northEast.latitude))
                    .and()
                    .between("lon", String.valueOf(southWest.longitude), String.valueOf(northEast.longitude));
            int affectedRows = hotspotDeleteBuilder.delete();
            isOperationOk = affectedRows;
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in readHotspots - queryRaw", e);
        }

        return isOperationOk;
    }

    /**
     * Falls back to an empty list on error, so a caller cannot tell a failure from an empty table.
     */
    List<GeoHash> getAllGeoHashes() {
        List<GeoHash> geoHashes;
        try {
            geoHashes = getGeoHashDao().queryForAll();
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getAllGeoHahes", e);
            geoHashes = new ArrayList<>();
        }

        return geoHashes;
    }

    /**
     * As with geohashes, an error yields an empty list rather than null.
     */
    List<Hotspot> getAllHotspots() {
        List<Hotspot> hotspots;
        try {
            hotspots = getHotspotDao().queryForAll();
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getAllHotspots - queryForAll", e);
            hotspots = new ArrayList<>();
        }

        return hotspots;
    }

    /**
     * Looks up by primary key and returns null for a null id, a missing row or an error.
     */
    GeoHash getGeoHashByGeoHashId(String geoHashId) {
        GeoHash geoHash = null;
        try {
            geoHash = geoHashId == null ? null : getGeoHashDao().queryForId(geoHashId);
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getGeoHashByGeoHashId", e);
        }

        return geoHash;
    }

    @Nullable
    Hotspot getHotspotByBssid(final String bssid) {
        Hotspot hotspot = null;
        try {
            Hotspot pgList = bssid == null
                    ? null
                    : getHotspotDao()
                    .queryBuilder()
                    .where()
                    .eq("bssid", bssid).queryForFirst();

            hotspot = pgList;
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getHotspot - queryForSameId", e);
        }

        return hotspot;
    }

    /**
     * Picks one of three filters from the arguments that are non-null. With neither a bssid nor an
     * ssid plus bounds, it returns null without querying.
     */
    Hotspot getHotspotByBssidOrSsidAndLocation(final String bssid, final String ssid, LatLngBounds latLngBounds) {
        Hotspot hotspot = null;
        try {
            Where<Hotspot, Integer> hotspotDao = getHotspotDao()
                    .queryBuilder()
                    .where();

            if (bssid != null && ssid != null && latLngBounds != null) {
                // ORMLite's or and and combine the clauses just built by eq and between into bssid
                // = ? OR (ssid = ? AND lat BETWEEN ... AND lon BETWEEN ...).
                hotspotDao.or(
                        hotspotDao.eq("bssid", bssid),
                        hotspotDao.and(
                                hotspotDao.eq("ssid", ssid),
                                hotspotDao.between("lat", String.valueOf(latLngBounds.southwest.latitude), String.valueOf(latLngBounds.northeast.latitude)),
                                hotspotDao.between("lon", String.valueOf(latLngBounds.southwest.longitude), String.valueOf(latLngBounds.northeast.longitude))
                        )
                );
            } else if (bssid != null) {
                hotspotDao.eq("bssid", bssid);
            } else if (ssid != null && latLngBounds != null) {
                hotspotDao.and(
                        hotspotDao.eq("ssid", ssid),
                        hotspotDao.between("lat", String.valueOf(latLngBounds.southwest.latitude), String.valueOf(latLngBounds.northeast.latitude)),
                        hotspotDao.between("lon", String.valueOf(latLngBounds.southwest.longitude), String.valueOf(latLngBounds.northeast.longitude))
                );
            } else {
                return null;
            }

            // Returns the first match only; no ordering is applied.
            hotspot = hotspotDao.queryForFirst();
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getHotspot - queryForSameId", e);
        }

        return hotspot;
    }

    @Nullable
    List<Hotspot> getHotspotByBssids(final List<String> bssidList) {
        List<Hotspot> hotspotList = null;
        if (bssidList != null) {
            try {
                Where<Hotspot, Integer> hotspotQueryBuilder = getHotspotDao().queryBuilder().where();
                hotspotList = hotspotQueryBuilder.in("bssid", bssidList.toArray()).query();

            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getHotspot - queryForSameId", e);
            }
        }

        return hotspotList;
    }

    /**
     * Matches hotspots whose bssid is listed, or whose ssid is listed and whose position lies
     * inside the bounds. Null lists become empty ones so the query always has the same shape; the
     * result is null only when the query fails.
     */
    List<Hotspot> getHotspotByBssidsOrSsidsAndLocation(final List<String> bssidList, final List<String> ssidList, LatLngBounds latLngBounds) {
        List<Hotspot> hotspotList = null;
        List<String> bssidListN = new ArrayList<>();
        List<String> ssidListN = new ArrayList<>();
        LatLngBounds latLngBoundsN = null;

        if (bssidList != null) {
            bssidListN = bssidList;
        }

        if (ssidList != null) {
            ssidListN = ssidList;
        }

        if (latLngBounds != null) {
            latLngBoundsN = latLngBounds;
        } else {
            // Without bounds the ssid match is disabled, only bssids are used
            latLngBoundsN = new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
            ssidListN = new ArrayList<>();
        }


        try {
            Where<Hotspot, Integer> hotspotQueryBuilder = getHotspotDao().queryBuilder().where();
            hotspotQueryBuilder.or(
                    hotspotQueryBuilder.in("bssid", bssidListN.toArray()),
                    hotspotQueryBuilder.and(
                            hotspotQueryBuilder.in("ssid", ssidListN.toArray()),
                            hotspotQueryBuilder.between("lat", String.valueOf(latLngBoundsN.southwest.latitude), String.valueOf(latLngBoundsN.northeast.latitude)),
                            hotspotQueryBuilder.between("lon", String.valueOf(latLngBoundsN.southwest.longitude), String.valueOf(latLngBoundsN.northeast.longitude))
                    )
            );
            hotspotList = hotspotQueryBuilder.query();

        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getHotspot - queryForSameId", e);
        }


        return hotspotList;
    }

    /**
     * queryForSameId matches on the id of a blank Hotspot whose only field set is the external id.
     * Returns null for a null id, no match or an error.
     */
    Hotspot getHotspotByExternalId(final String externalId) {
        Hotspot hotspot = null;
        if (externalId == null) {
            return null;
        }
        try {
            Hotspot pg = new Hotspot();
            pg.setExternalId(externalId);
            hotspot = getHotspotDao().queryForSameId(pg);
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getHotspot - queryForSameId", e);
        }

        return hotspot;
    }

    /**
     * Returns the first hotspot with this ssid inside the inclusive box between southWest and
     * northEast. Any null argument, no match or a failed query gives null.
     */
    Hotspot getHotspotBySsidAndLocation(final String ssid, final LatLng northEast, final LatLng southWest) {
        Hotspot hotspot = null;
        try {
            Hotspot pgList = ssid == null || northEast == null || southWest == null
                    ? null
                    : getHotspotDao()
                    .queryBuilder()
                    .where()
                    .eq("ssid", ssid)
                    .and()
                    .between("lat", String.valueOf(southWest.latitude), String.valueOf(northEast.latitude))
                    .and()
                    .between("lon", String.valueOf(southWest.longitude), String.valueOf(northEast.longitude)).queryForFirst();

            hotspot = pgList;
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getHotspot - queryForSameId", e);
        }

        return hotspot;
    }

    @Nullable
    List<Hotspot> getHotspotBySsids(final String ssidsQuery) {
        List<Hotspot> hotspotList = null;
        if (ssidsQuery != null) {
            try {
                Where<Hotspot, Integer> hotspotQueryBuilder = getHotspotDao().queryBuilder().where();
                hotspotList = hotspotQueryBuilder.in("ssid", ssidsQuery).query();
            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getHotspot - queryForSameId", e);
            }
        }

        return hotspotList;
    }

    /**
     * Returns hotspots inside the inclusive lat/lon box between the two corners, or null for a
     * null corner or on error.
     */
    List<Hotspot> getHotspotsByLocation(final LatLng northEast, final LatLng southWest) {
        List<Hotspot> hotspotList = null;
        if (northEast != null && southWest != null) {
            try {
                Where<Hotspot, Integer> hotspotQueryBuilder = getHotspotDao().queryBuilder().where();
                hotspotList = hotspotQueryBuilder
                        .between("lat", String.valueOf(southWest.latitude), String.valueOf(northEast.latitude))
                        .and()
                        .between("lon", String.valueOf(southWest.longitude), String.valueOf(northEast.longitude))
                        .query();

            } catch (SQLException e) {
                FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getHotspotsByLocation", e);
            }
        }

        return hotspotList;
    }

    /**
     * -1 signals an error, since a real count is never negative.
     */
    long getHotspotsCount() {
        long num = -1;
        try {
            num = getHotspotDao().countOf();
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getHostspotsCount", e);
        }

        return num;
    }

    /**
     * Sorts by time ascending, so the first row has the smallest time value. Returns null when the
     * table is empty or on error.
     */
    GeoHash getOldestGeoHash() {
        GeoHash geoHash = null;

        try {
            geoHash = getGeoHashDao().queryBuilder().orderBy("time", true).queryForFirst();
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in getOldestGeoHash", e);
        }

        return geoHash;
    }

    /**
     * RuntimeExceptionDao rethrows SQLExceptions as unchecked RuntimeExceptions. The instance is
     * cached until close, and the hotspot getter below works the same way.
     */
    public RuntimeExceptionDao<GeoHash, String> getSimpleGeoHashDataDao() {
        if (simpleGeoHashRuntimeDao == null) {
            simpleGeoHashRuntimeDao = getRuntimeExceptionDao(GeoHash.class);
        }

        return simpleGeoHashRuntimeDao;
    }

    public RuntimeExceptionDao<Hotspot, Integer> getSimpleHotspotDataDao() {
        if (simpleHotspotRuntimeDao == null) {
            simpleHotspotRuntimeDao = getRuntimeExceptionDao(Hotspot.class);
        }

        return simpleHotspotRuntimeDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "onCreate");
            TableUtils.createTable(connectionSource, Hotspot.class);
            TableUtils.createTable(connectionSource, GeoHash.class);
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Can't create database", e);
            throw new InitializeException("Can't create database", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "onUpgrade");

        try {
            // An install at version 1 gets the source column added; every install below version 3
            // then has both tables cleared.
            if (oldVersion < 2) {
                // Formats to ALTER TABLE `hotspot` ADD COLUMN source; and SQLite accepts a column
                // without a declared type.
                String alter = MessageFormat.format("ALTER TABLE `{0}` ADD COLUMN {1};", "hotspot", "source");
                sqLiteDatabase.execSQL(alter);
            }
            if (oldVersion < 3) {
                TableUtils.clearTable(connectionSource, Hotspot.class);
                TableUtils.clearTable(connectionSource, GeoHash.class);
            }
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Can't upgrade database", e);
        }
    }

    @Nullable
    List<Hotspot> readHotspots(final LatLng northEast, final LatLng southWest) {
        List<Hotspot> hotspotList = null;
        if (northEast == null || southWest == null) {
            return hotspotList;
        }
        try {
            Where<Hotspot, Integer> hotspotQueryBuilder = getHotspotDao().queryBuilder().where();
            hotspotList = hotspotQueryBuilder
                    .between("lat", String.valueOf(southWest.latitude), String.valueOf(northEast.latitude))
                    .and()
                    .between("lon", String.valueOf(southWest.longitude), String.valueOf(northEast.longitude))
                    .query();
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in readHotspots - queryRaw", e);
        }

        return hotspotList;
    }

    /**
     * Deletes the oldest geohash row and every hotspot under its prefix in one transaction. A
     * negative result from removeHotspotByGeoHash throws, rolling back the geohash delete too, and
     * the method returns false. An empty geohash table changes nothing and returns true.
     */
    boolean removeOldestGeoHashAndHotspots() {
        boolean result;
        try {
            TransactionManager.callInTransaction(getGeoHashDao().getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws SQLException {
                    GeoHash oldestGeoHash = getOldestGeoHash();
                    if (oldestGeoHash != null) {
                        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Oldest GeoHash: " + oldestGeoHash.getGeohashid());
                        getGeoHashDao().delete(oldestGeoHash);
                        if (removeHotspotByGeoHash(oldestGeoHash.getGeohashid()) < 0) {
                            throw new SQLException("Error in removeOldestGeoHashAndHotspots - removeHotspotByGeoHash");
                        }
                    } else {
                        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Oldest GeoHash do not exists, do nothing");
                    }
                    return null;
                }
            });
            result = true;
        } catch (SQLException e) {
            FonLog.printError(LOG_CLASS, LOG_TAG, "Error in removeOldestGeoHashAndHotspots", e);
            result = false;
        }

        return result;
    }

    /**
     * Entry point for batch writes: returns false for a null list, otherwise the result of
     * addHotspots.
     */
    boolean writeHotspots(final List<Hotspot> hotspotList) {
        boolean isOperationOk = false;

        if (hotspotList != null) {
            isOperationOk = addHotspots(hotspotList);
        }
        return isOperationOk;
    }
}
