/*
 * Holds one pass in the form the screens read it. Most fields are plain values that are set one at
 * a time through setters, and a countdown is kept in passSecondsRemaining. updateRemainingTime is
 * the only method with logic: for an ACTIVE pass it takes off the seconds passed since a time the
 * caller gives, then rewrites days, hour, minute and hourText from what is left. Those four
 * strings are derived and are overwritten on each such call, so values set into them directly last
 * only until the next update. An instance can be written whole by Java serialization, provided the
 * lists and the PassCoveragePosition placed in it are serializable too.
 */
package com.torsarix.wifiapp.model.entity;

import android.content.res.Resources;

import com.torsarix.wifiapp.R;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A pass as the screens show it, built from an AccessPassParsed by PassParser. It is cached as JSON
 * by PassesDataSource and handed between screens, so every field is a plain value.
 */
public class Pass implements Serializable {

    /**
     * Only ACTIVE changes behaviour in this class: updateRemainingTime counts down an ACTIVE pass
     * and leaves a pass with any other status untouched.
     */
    public enum STATUS {
        ACTIVE, AVAILABLE, PENDING, BURNT, EXPIRED
    }

    public enum SOURCE_EVENT_TYPE {
        ASSIGNMENT, PURCHASE
    }

    /**
     * Kind of pass, read from the product category's additional info.
     */
    public enum TYPE {
        /**
         * Additional info that matches none of these names maps to PAID, and so does a null one,
         * so PAID is also the fallback.
         */
        PAID, PROMO, PROMO_RECIPIENT, PROMO_REFERRER;

        /**
         * Matches the additional info to a name ignoring case; anything else is a PAID pass.
         */
        public static TYPE get(String additionalInfo) {
            // A null additional info skips the loop and falls through to PAID.
            if (additionalInfo != null) {
                for (TYPE type : values()) {
                    // Case is ignored but the whole string must match, so "promo_recipient" gives
                    // PROMO_RECIPIENT and "promo" gives PROMO, not one of the longer names.
                    if (type.name().equalsIgnoreCase(additionalInfo)) {
                        return type;
                    }
                }
            }
            return PAID;
        }
    }

    /**
     * Remaining time above this many hours also fills in the days field (as in PassParser).
     */
    private static final long MAX_HOURS = 72L;

    private String passId;
    private String name;
    private String title;
    private String subtitle;
    private String description;
    private STATUS status;
    private TYPE type;
    /**
     * Defaults to false and is written with the rest of the object when it is serialized, so a
     * copy handed on keeps this state.
     */
    private boolean expanded;
    /**
     * Boxed so it can be null; a null value makes updateRemainingTime return without touching the
     * display strings.
     */
    private Long passSecondsRemaining;
    /**
     * Empty after an update unless more than 72 hours remain; then it holds whole days, for
     * example "3" for 75 hours.
     */
    private String days;
    /**
     * Total remaining hours, zero-padded to two digits, not the hours left over after the days: 75
     * hours gives "75" here while days gives "3".
     */
    private String hour;
    /**
     * Minutes left within the current hour, zero-padded, for example "30" for 9000 seconds.
     */
    private String minute;
    /**
     * Gets the singular label only when exactly one whole hour remains; zero hours and two or more
     * hours get the plural label.
     */
    private String hourText;
    private String passAssignedDate;
    private String passValidityEnd;
    private String passDuration;
    private SOURCE_EVENT_TYPE sourceEventType;
    private String sourceEventId;
    private List<String> applicabilities;
    private List<String> coverageCountries;
    private String coverageBoundary;
    /**
     * Primitive, so a pass whose count was never set reads 0.
     */
    private int coverageHotspotCount;
    private String coverageThumbnail;
    private String sponsorIcon;
    private String sponsorSuccessImage;
    private PassCoveragePosition coveragePosition;

    /**
     * Takes off the time an ACTIVE pass has burnt since lastUpdate (milliseconds) and shows the rest
     * again as days, hours and minutes. Other passes do not burn.
     */
    public void updateRemainingTime(long lastUpdate, Resources resources) {
        // Without this check, unboxing a null passSecondsRemaining would throw, and passes that
        // are not ACTIVE would count down.
        if (status != STATUS.ACTIVE || passSecondsRemaining == null) {
            return;
        }
        // lastUpdate must be an epoch time in milliseconds like System.currentTimeMillis(); the
        // difference is cut down to whole seconds, so 1999 ms count as 1 second.
        long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastUpdate);
        // A lastUpdate in the future gives zero or negative seconds, which are skipped, so the
        // remaining time never grows.
        if (elapsedSeconds > 0) {
            // Clamped at zero: 100 seconds left with 250 elapsed leaves 0, not -150.
            passSecondsRemaining = Math.max(0L, passSecondsRemaining - elapsedSeconds);
        }
        // The TimeUnit conversions below work from milliseconds, so 9000 seconds become 9,000,000
        // ms.
        long milisecondsRemaining = passSecondsRemaining * 1000;
        // Cleared first so that a pass which falls to 72 hours or fewer loses a days value left
        // from an earlier update.
        days = "";
        // Strictly greater: exactly 72 hours shows no days, while 75 hours (270000 seconds) sets
        // days to "3", because toDays truncates.
        if (TimeUnit.MILLISECONDS.toHours(milisecondsRemaining) > MAX_HOURS) {
            days = String.valueOf(TimeUnit.MILLISECONDS.toDays(milisecondsRemaining));
        }
        // %02d pads to at least two digits: 2 hours gives "02", while 100 hours gives "100".
        hour = String.format("%02d", TimeUnit.MILLISECONDS.toHours(milisecondsRemaining));
        // Total minutes minus the minutes in whole hours: 9000 seconds are 150 minutes and 2
        // hours, so 150 - 120 leaves "30".
        minute = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(milisecondsRemaining) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milisecondsRemaining)));
        // Uses the same total hours as the hour field, so from 3600 to 7199 seconds the singular
        // label is picked.
        if (TimeUnit.MILLISECONDS.toHours(milisecondsRemaining) == 1) {
            hourText = resources.getString(R.string.hour_label);
        } else {
            hourText = resources.getString(R.string.hours_label);
        }
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Long getPassSecondsRemaining() {
        return passSecondsRemaining;
    }

    public void setPassSecondsRemaining(Long passSecondsRemaining) {
        // Setting a value here does not refresh days, hour, minute or hourText; those change only
        // in updateRemainingTime.
        this.passSecondsRemaining = passSecondsRemaining;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getHourText() {
        return hourText;
    }

    public void setHourText(String hourText) {
        this.hourText = hourText;
    }

    public String getPassAssignedDate() {
        return passAssignedDate;
    }

    public void setPassAssignedDate(String passAssignedDate) {
        this.passAssignedDate = passAssignedDate;
    }

    public String getPassValidityEnd() {
        return passValidityEnd;
    }

    public void setPassValidityEnd(String passValidityEnd) {
        this.passValidityEnd = passValidityEnd;
    }

    public String getPassDuration() {
        return passDuration;
    }

    public void setPassDuration(String passDuration) {
        this.passDuration = passDuration;
    }

    public SOURCE_EVENT_TYPE getSourceEventType() {
        return sourceEventType;
    }

    public void setSourceEventType(SOURCE_EVENT_TYPE sourceEventType) {
        this.sourceEventType = sourceEventType;
    }

    public String getSourceEventId() {
        return sourceEventId;
    }

    public void setSourceEventId(String sourceEventId) {
        this.sourceEventId = sourceEventId;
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
        return coveragePosition;
    }

    public void setCoveragePosition(PassCoveragePosition coveragePosition) {
        this.coveragePosition = coveragePosition;
    }
}
