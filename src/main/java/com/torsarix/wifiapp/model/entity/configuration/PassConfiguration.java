/*
 * Maps one JSON configuration entry onto fields through Gson annotations. There are no setters, so
 * only deserialization fills an instance. It holds coverage (countries, boundary, hotspot count),
 * image references, a reference price and an optional map position, all read as given.
 */
package com.torsarix.wifiapp.model.entity.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the passes configuration (passesInfo.infoUrl): the coverage of a product, its images
 * and where its coverage map opens. The entry with id "default" applies to products without one.
 */
public class PassConfiguration {
    @Expose
    @SerializedName(value = "id")
    private String id;
    @Expose
    @SerializedName(value = "countries")
    private List<String> countries;
    @Expose
    @SerializedName(value = "boundary")
    private String boundary;
    /**
     * Primitive, so a missing hotspotCount reads as 0.
     */
    @Expose
    @SerializedName(value = "hotspotCount")
    private int hotspotCount;
    @Expose
    @SerializedName(value = "thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName(value = "groupImage")
    private String groupImage;
    @Expose
    @SerializedName(value = "sponsorIcon")
    private String sponsorIcon;
    @Expose
    @SerializedName(value = "sponsorSuccessImage")
    private String sponsorSuccessImage;
    /**
     * A missing originalPrice reads as 0.0, so zero cannot be told apart from an absent value.
     */
    @Expose
    @SerializedName(value = "originalPrice")
    private double originalPrice;
    /**
     * Null when the entry has no coordinates object, so check it before calling its getters.
     */
    @Expose
    @SerializedName(value = "coordinates")
    private Coordinates coordinates;

    public String getId() {
        return id;
    }

    public List<String> getCountries() {
        return countries;
    }

    public String getBoundary() {
        return boundary;
    }

    public int getHotspotCount() {
        return hotspotCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getSponsorIcon() {
        return sponsorIcon;
    }

    public String getSponsorSuccessImage() {
        return sponsorSuccessImage;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * Static, so Gson can build it without an outer instance; missing members read as 0.0.
     */
    public static class Coordinates {
        @Expose
        @SerializedName(value = "latitude")
        private double latitude;
        @Expose
        @SerializedName(value = "longitude")
        private double longitude;
        @Expose
        @SerializedName(value = "zoom")
        private double zoom;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getZoom() {
            return zoom;
        }
    }
}
