/*
 * Holds one product for the buy list. It carries ids, duration and description as display text,
 * and the current and original prices both as numbers and as ready-made labels. It also holds the
 * payment channels the product can be bought through, and the same coverage and sponsor data that
 * Pass carries. Every field is set through its own setter with no checks, and nothing keeps a
 * price number in step with its label. An instance can be passed by Java serialization, provided
 * its lists and its PassCoveragePosition are serializable too.
 */
package com.torsarix.wifiapp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product of the catalogue as the buy list shows it, built by GetProductsUseCase from the
 * products response and the passes configuration.
 */
public class PassBuy implements Serializable {

    private String productId;
    private String passDuration;
    private String passDescription;
    /**
     * Boxed, so it may be null when no price is known, unlike originalPrice; unboxing it without a
     * check throws on null.
     */
    private Double currentPrice;
    /**
     * The text shown for currentPrice; setting one does not update the other.
     */
    private String currentpassPriceLabel;
    /**
     * Primitive, so an original price that was never set reads as 0.0 rather than null.
     */
    private double originalPrice;
    private String originalPriceLabel;
    private boolean highlisted;
    /**
     * The three channel flags are independent and all false until set, so a product can list
     * several channels or none.
     */
    private boolean creditCardChannel;
    private boolean paypalChannel;
    private boolean googlePlayChannel;
    /**
     * Defaults to false and is written with the object when it is serialized, so a copy handed
     * between screens keeps this state.
     */
    private boolean expanded;
    /**
     * Network ids the product works on, stored as given, so a null list stays null.
     */
    private List<String> applicabilities;
    private List<String> coverageCountries;
    private String coverageBoundary;
    /**
     * Primitive, so this is zero when no count is set.
     */
    private int coverageHotspotCount;
    private String coverageThumbnail;
    /**
     * Present here but not in Pass; every other coverage and sponsor field has a counterpart in
     * Pass.
     */
    private String coverageHeader;
    private String sponsorIcon;
    private String sponsorSuccessImage;
    /**
     * Null until set, so a reader must check it before using lat, lon or zoom.
     */
    private PassCoveragePosition passCoveragePosition;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPassDuration() {
        return passDuration;
    }

    public void setPassDuration(String passDuration) {
        this.passDuration = passDuration;
    }

    public String getPassDescription() {
        return passDescription;
    }

    public void setPassDescription(String passDescription) {
        this.passDescription = passDescription;
    }

    public Double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getCurrentpassPriceLabel() {
        return currentpassPriceLabel;
    }

    public void setCurrentpassPriceLabel(String currentpassPriceLabel) {
        this.currentpassPriceLabel = currentpassPriceLabel;
    }

    /**
     * Returns 0.0 when setOriginalPrice was never called.
     */
    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPriceLabel() {
        return originalPriceLabel;
    }

    public void setOriginalPriceLabel(String originalPriceLabel) {
        this.originalPriceLabel = originalPriceLabel;
    }

    public boolean isHighlisted() {
        return highlisted;
    }

    public void setHighlisted(boolean highlisted) {
        this.highlisted = highlisted;
    }

    public boolean isCreditCardChannel() {
        return creditCardChannel;
    }

    public void setCreditCardChannel(boolean creditCardChannel) {
        this.creditCardChannel = creditCardChannel;
    }

    public boolean isPaypalChannel() {
        return paypalChannel;
    }

    public void setPaypalChannel(boolean paypalChannel) {
        this.paypalChannel = paypalChannel;
    }

    public boolean isGooglePlayChannel() {
        return googlePlayChannel;
    }

    public void setGooglePlayChannel(boolean googlePlayChannel) {
        this.googlePlayChannel = googlePlayChannel;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<String> getApplicabilities() {
        return applicabilities;
    }

    public void setApplicabilities(List<String> applicabilities) {
        this.applicabilities = applicabilities;
    }

    public List<String> getCoverageCountries() {
        return coverageCountries;
    }

    public void setCoverageCountries(List<String> coverageCountries) {
        this.coverageCountries = coverageCountries;
    }

    public String getCoverageBoundary() {
        return coverageBoundary;
    }

    public void setCoverageBoundary(String coverageBoundary) {
        this.coverageBoundary = coverageBoundary;
    }

    public int getCoverageHotspotCount() {
        return coverageHotspotCount;
    }

    public void setCoverageHotspotCount(int coverageHotspotCount) {
        this.coverageHotspotCount = coverageHotspotCount;
    }

    public String getCoverageThumbnail() {
        return coverageThumbnail;
    }

    public void setCoverageThumbnail(String coverageThumbnail) {
        this.coverageThumbnail = coverageThumbnail;
    }

    public String getCoverageHeader() {
        return coverageHeader;
    }

    public void setCoverageHeader(String coverageHeader) {
        this.coverageHeader = coverageHeader;
    }

    public String getSponsorIcon() {
        return sponsorIcon;
    }

    public void setSponsorIcon(String sponsorIcon) {
        this.sponsorIcon = sponsorIcon;
    }

    public String getSponsorSuccessImage() {
        return sponsorSuccessImage;
    }

    public void setSponsorSuccessImage(String sponsorSuccessImage) {
        this.sponsorSuccessImage = sponsorSuccessImage;
    }

    public PassCoveragePosition getPassCoveragePosition() {
        return passCoveragePosition;
    }

    /**
     * Java serialization of a PassBuy writes this object as well, which works because
     * PassCoveragePosition is Serializable.
     */
    public void setPassCoveragePosition(PassCoveragePosition passCoveragePosition) {
        this.passCoveragePosition = passCoveragePosition;
    }
}
