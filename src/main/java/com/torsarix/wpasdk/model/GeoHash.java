/*
 * ORMLite-persisted and Gson-exposed record pairing a geohash id, which is the table's primary
 * key, with a long time value. Equality and hashing use the id alone, so two records with the same
 * id but different times count as one in sets and maps.
 */
package com.torsarix.wpasdk.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "geohash")
public class GeoHash {

    @DatabaseField(id = true, columnName = "geohashid")
    @Expose
    String geohashid;

    @DatabaseField(columnName = "time")
    @Expose
    long time;

    public GeoHash() {
        // Needed for ORMLite
    }

    public GeoHash(String geohashid, long time) {
        this.geohashid = geohashid;
        this.time = time;
    }

    /**
     * Requires geohashid to be set on this object, since it is dereferenced; a null id on the
     * other object just yields false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoHash)) return false;

        GeoHash geoHash = (GeoHash) o;

        return getGeohashid().equals(geoHash.getGeohashid());
    }

    public String getGeohashid() {
        return geohashid;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int hashCode() {
        return getGeohashid().hashCode();
    }

    public void setGeohashid(String geohashid) {
        this.geohashid = geohashid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "GeoHash{" +
                "geohashid='" + geohashid + '\'' +
                ", time=" + time +
                '}';
    }
}
