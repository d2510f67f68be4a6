/*
 * Turns one AccessPassParsed from the API into a display-ready Pass. Status and source-event
 * strings are matched to enums case-insensitively. Subtitle, description, duration title and
 * remaining-time fields are built from Android string resources. Coverage data comes from the
 * PassConfiguration whose id equals the product name, else from the one with id "default".
 * getCountry finds a country label by substrings of the product name, and getDate builds the
 * status-dependent description. All methods are static and keep no state.
 */
package com.torsarix.wifiapp.model.repository.pass;

import android.content.res.Resources;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.interactor.passbuylist.GetProductsUseCase;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.PassCoveragePosition;
import com.torsarix.wifiapp.model.entity.configuration.PassConfiguration;
import com.torsarix.wifiapp.model.entity.passes.AccessPassParsed;
import com.torsarix.wifiapp.util.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Class responsible for the parsing of the {@link AccessPassParsed} objects provided by the API
 * into {@link Pass} objects used in the Frontend layer. The parsing occurs manually.
 * <p>
 * The conversion will occur in the following fields:
 * - {@link Pass#subtitle}
 * - {@link Pass#status}
 * - {@link Pass#description}
 * - {@link Pass#days}/{@link Pass#hour}/{@link Pass#minute}
 * - {@link Pass#passAssignedDate}/{@link Pass#passValidityEnd}
 * - {@link Pass#title}/{@link Pass#passDuration}
 * - {@link Pass#sourceEventType}
 * <p>
 * The following fields remain the same between {@link AccessPassParsed} and {@link Pass}:
 * - {@link Pass#passId}
 * - {@link Pass#name}
 * - {@link Pass#passSecondsRemaining}
 * - {@link Pass#sourceEventId}
 * - {@link Pass#applicabilities}
 */
public class PassParser {

    /**
     * Used at {@link PassParser#getCountry(Resources, String)} to convert a part of an {@link AccessPassParsed#getPassProductName()}
     * string to a legible alias in the UI.
     * <p>
     * The map is represented as <substring, UI string>.
     */
    private static final Map<String, Integer> PASS_DESCRIPTION = new HashMap<String, Integer>() {{
        // Several keys share one label: _FonComm and _FonPublic both give the Fon label, and four
        // keys give the international label.
        put("_DT", R.string.country_germany_label);
        put("_HT", R.string.country_croatia_label);
        put("_BGC", R.string.country_belgium_label);
        put("_BT", R.string.country_uk_label);
        put("_EPT", R.string.country_luxembourg_label);
        put("_JT", R.string.country_jersey_label);
        put("_KPN", R.string.country_netherlands_label);
        put("_NP", R.string.country_switzerland_label);
        put("_RTC", R.string.country_romania_label);
        put("_SFR", R.string.country_france_label);
        put("_Netia", R.string.country_poland_label);
        put("_NOS", R.string.country_portugal_label);
        put("_MT", R.string.country_hungary_label);
        put("_OTE", R.string.country_greece_label);
        put("_FonComm", R.string.country_fon_label);
        put("_FonPublic", R.string.country_fon_label);
        put("_FonGlobal", R.string.country_international_label);
        put("_ROAM", R.string.country_international_label);
        put("_Global", R.string.country_international_label);
        put("_Eurona", R.string.country_international_label);
    }};

    /**
     * Remaining time above 72 hours also fills the days field, while at or below it only hours and
     * minutes are set.
     */
    private static final long MAX_HOURS = 72L;

    /**
     * Return a relevant {@link Pass} object from an {@link AccessPassParsed}
     *
     * @param accessPass the object describing the Pass
     * @param resources  global UI resources, required when the {@link Pass} object needs to be updated to
     *                   a legible alias in the UI.
     * @return pass instance
     */
    public static Pass parse(AccessPassParsed accessPass, Resources resources, List<PassConfiguration> passesConfiguration, String coverageUrl) {
        // Status is matched case-insensitively against STATUS names, e.g. "active" selects ACTIVE,
        // and the Pass instance is created only on such a match.
        Pass pass = null;
        for (Pass.STATUS status : Pass.STATUS.values()) {
            if (accessPass.getPassStatus().equalsIgnoreCase(status.name())) {
                pass = new Pass();
                pass.setStatus(status);
                break;
            }
        }

        String constAvailabilityText = "\n" + resources.getString(R.string.BUY_catalog_availability) + " " + getCountry(resources, accessPass.getPassProductName());

        //parse subtitle and description depending on the status
        switch (pass.getStatus()) {
            // Only ACTIVE passes start expanded. PENDING has no subtitle suffix.
            case ACTIVE:
                pass.setSubtitle(resources.getString(R.string.paid_accessPass) + " " + resources.getString(R.string.status_ongoing_label));
                // Every status takes its description from getDate, which chooses the label from
                // the same status.
                pass.setDescription(getDate(accessPass, pass.getStatus(), resources));
                pass.setExpanded(true);
                break;
            case AVAILABLE:
                pass.setSubtitle(resources.getString(R.string.paid_accessPass) + " " + resources.getString(R.string.status_active_label));
                pass.setDescription(getDate(accessPass, pass.getStatus(), resources));
                break;
            case PENDING:
                pass.setSubtitle(resources.getString(R.string.paid_accessPass));
                pass.setDescription(getDate(accessPass, pass.getStatus(), resources));
                break;
            case BURNT:
                pass.setSubtitle(resources.getString(R.string.paid_accessPass) + " " + resources.getString(R.string.status_used_label));
                pass.setDescription(getDate(accessPass, pass.getStatus(), resources));
                break;
            case EXPIRED:
                pass.setSubtitle(resources.getString(R.string.paid_accessPass) + " " + resources.getString(R.string.status_expired_label));
                pass.setDescription(getDate(accessPass, pass.getStatus(), resources));
                break;
        }
        // The raw seconds are copied unchanged. Zero or negative remaining time leaves days, hour,
        // minute and hour text unset.
        pass.setPassSecondsRemaining(accessPass.getPassSecondsRemaining());

        //parse days/hour/minute
        if (accessPass.getPassSecondsRemaining() > 0) {
            // Seconds become milliseconds so TimeUnit can do the splitting. Example: 200000 s is
            // 55 hours and 3333 minutes, which gives hour "55", minute "33" and empty days.
            long milisecondsRemaining = (accessPass.getPassSecondsRemaining() * 1000);
            String days = "";
            if (TimeUnit.MILLISECONDS.toHours(milisecondsRemaining) > MAX_HOURS) {
                // Days are whole days, e.g. 300000 s is 83 hours, so days becomes "3". Hour still
                // holds the total 83, not the hours left after whole days.
                days = String.valueOf(TimeUnit.MILLISECONDS.toDays(milisecondsRemaining));
            }
            String hour = String.format("%02d", TimeUnit.MILLISECONDS.toHours(milisecondsRemaining));
            // Minutes are the remainder after whole hours, so this value stays between 00 and 59.
            String minute = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(milisecondsRemaining) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milisecondsRemaining)));
            pass.setDays(days);
            pass.setHour(hour);
            pass.setMinute(minute);

            // The singular label is used only when the total hour count is exactly 1.
            if (TimeUnit.MILLISECONDS.toHours(milisecondsRemaining) == 1) {
                pass.setHourText(resources.getString(R.string.hour_label));
            } else {
                pass.setHourText(resources.getString(R.string.hours_label));
            }

        }
        pass.setPassId(accessPass.getPassId());
        pass.setName(accessPass.getPassProductName());

        //parse dates to dd/MM/yyyy
        pass.setPassAssignedDate(DateUtil.getDate(accessPass.getPassAssignedDate(), "dd/MM/yyyy"));
        // The validity end uses the same pattern as the assigned date above and the description
        // built by getDate.
        pass.setPassValidityEnd(DateUtil.getDate(accessPass.getPassValidityEnd(), "dd/MM/yyyy"));

        //parse how much time (legibly) last each pass
        if (accessPass.getPassSecondsLimit() < GetProductsUseCase.KEY_1_HOUR_PASS) {

            // Limits below the one-hour constant are shown as minutes, e.g. 1800 s gives "30" with
            // the plural label. One minute or fewer takes the singular label.
            int minutes = Math.round(accessPass.getPassSecondsLimit() / 60);
            if (minutes > 1) {
                pass.setTitle(minutes + " " + resources.getString(R.string.minutes_label));
                pass.setPassDuration(minutes + " " + resources.getString(R.string.minutes_label));
            } else {
                pass.setTitle(minutes + " " + resources.getString(R.string.minute_label));
                pass.setPassDuration(minutes + " " + resources.getString(R.string.minute_label));
            }

        } else if (accessPass.getPassSecondsLimit().equals(GetProductsUseCase.KEY_1_HOUR_PASS)) {
            // Exact matches against the product constants pick fixed labels. A limit of one hour
            // or more that matches none of them leaves title and duration unset.
            pass.setTitle(resources.getString(R.string.duration_1h_label));
            pass.setPassDuration(resources.getString(R.string.AccessPass_1h_CM));
        } else if (accessPass.getPassSecondsLimit().equals(GetProductsUseCase.KEY_1_DAY_PASS)) {
            pass.setTitle(resources.getString(R.string.duration_1d_label));
            pass.setPassDuration(resources.getString(R.string.AccessPass_1d_CM));
        } else if (accessPass.getPassSecondsLimit().equals(GetProductsUseCase.KEY_5_DAYS_PASS)) {
            pass.setTitle(resources.getString(R.string.duration_5d_label));
            pass.setPassDuration(resources.getString(R.string.AccessPassBundle_5x1d_CM));
        } else if (accessPass.getPassSecondsLimit().equals(GetProductsUseCase.KEY_30_DAYS_PASS)) {
            pass.setTitle(resources.getString(R.string.duration_30d_label));
            pass.setPassDuration(resources.getString(R.string.AccessPass_30d_CM));
        } else if (accessPass.getPassSecondsLimit().equals(GetProductsUseCase.KEY_1_YEAR_PASS)) {
            pass.setTitle(resources.getString(R.string.duration_1y_label));
            pass.setPassDuration(resources.getString(R.string.VoucherPass_1y_CM));
        }

        // ASSIGNMENT is kept when the source event type matches no enum name case-insensitively.
        Pass.SOURCE_EVENT_TYPE passType = Pass.SOURCE_EVENT_TYPE.ASSIGNMENT;
        for (Pass.SOURCE_EVENT_TYPE sourceEventType : Pass.SOURCE_EVENT_TYPE.values()) {
            if (accessPass.getSourceEventType().equalsIgnoreCase(sourceEventType.name())) {
                passType = sourceEventType;
                break;
            }
        }
        pass.setSourceEventType(passType);
        pass.setSourceEventId(accessPass.getSourceEventId());
        pass.setApplicabilities(accessPass.getApplicabilities());

        // The type is derived from additionalInfo through Pass.TYPE.get.
        final Pass.TYPE type = Pass.TYPE.get(accessPass.getAdditionalInfo());
        pass.setType(type);

        //apply the coverage configuration of the pass, or the default one if none matches
        if (passesConfiguration != null) {
            // With a null configuration list no coverage field is set. Once an entry matches the
            // product name, every later entry is skipped, including any default not yet seen.
            boolean coverageApplied = false;
            PassConfiguration def = null;
            for (PassConfiguration p: passesConfiguration){
                if (!coverageApplied) {
                    // An entry with id "default" becomes the fallback, and if several appear
                    // before a match the last one wins.
                    if (p.getId().equals("default")) {
                        def = p;
                    }

                    // A configuration applies only when its id equals the product name exactly.
                    if (p.getId().equals(accessPass.getPassProductName())) {
                        coverageApplied = true;
                        pass.setCoverageCountries(p.getCountries());
                        pass.setCoverageBoundary(p.getBoundary());
                        pass.setCoverageHotspotCount(p.getHotspotCount());
                        if (p.getThumbnail() != null && coverageUrl != null) {
                            // coverageUrl serves as the format pattern with the image name as its
                            // argument, and without a URL no image field is set.
                            pass.setCoverageThumbnail(String.format(coverageUrl, p.getThumbnail()));
                        }
                        if (p.getSponsorIcon() != null && coverageUrl != null) {
                            pass.setSponsorIcon(String.format(coverageUrl, p.getSponsorIcon()));
                        }
                        if (p.getSponsorSuccessImage() != null && coverageUrl != null) {
                            pass.setSponsorSuccessImage(String.format(coverageUrl, p.getSponsorSuccessImage()));
                        }
                        // Latitude, longitude and zoom are copied into a new PassCoveragePosition
                        // only when coordinates exist.
                        if (p.getCoordinates() != null) {
                            PassCoveragePosition c = new PassCoveragePosition();
                            c.setLat(p.getCoordinates().getLatitude());
                            c.setLon(p.getCoordinates().getLongitude());
                            c.setZoom(p.getCoordinates().getZoom());

                            pass.setCoveragePosition(c);
                        }
                    }
                }
            }

            // The fallback copies countries, boundary, hotspot count, thumbnail and position, but
            // not the sponsor icon or sponsor success image.
            if (!coverageApplied && def != null) {
                pass.setCoverageCountries(def.getCountries());
                pass.setCoverageBoundary(def.getBoundary());
                pass.setCoverageHotspotCount(def.getHotspotCount());
                if (def.getThumbnail() != null && coverageUrl != null) {
                    pass.setCoverageThumbnail(String.format(coverageUrl, def.getThumbnail()));
                }
                if (def.getCoordinates() != null) {
                    PassCoveragePosition c = new PassCoveragePosition();
                    c.setLat(def.getCoordinates().getLatitude());
                    c.setLon(def.getCoordinates().getLongitude());
                    c.setZoom(def.getCoordinates().getZoom());

                    pass.setCoveragePosition(c);
                }
            }
        }

        return pass;
    }

    /**
     * Return a legible version of the passProductName
     *
     * @param passProductName the name of the {@link AccessPassParsed} java object
     * @return the legible version of the passProductName
     */
    public static String getCountry(Resources resources, String passProductName) {
        // The scan returns the label of the first key contained in the name, in HashMap iteration
        // order.
        for (Map.Entry<String, Integer> entry : PASS_DESCRIPTION.entrySet()) {
            if (passProductName.contains(entry.getKey())) {
                return resources.getString(entry.getValue());
            }
        }
        // A name containing none of the keys gets the international label.
        return resources.getString(R.string.country_international_label);
    }

    /**
     * Builds "<label> <date>" from the validity end in dd/MM/yyyy. ACTIVE, AVAILABLE and PENDING
     * use the valid label, and EXPIRED and BURNT use the PASS_tab2 label.
     */
    private static String getDate(AccessPassParsed accessPassParsed, Pass.STATUS status, Resources resources) {

        StringBuilder stringBuilder = new StringBuilder();
        String date = DateUtil.getDate(accessPassParsed.getPassValidityEnd(), "dd/MM/yyyy");
        switch (status) {
            case ACTIVE:
            case AVAILABLE:
            case PENDING:
                stringBuilder.append(resources.getString(R.string.date_valid_label));
                break;
            case EXPIRED:
            case BURNT:
                stringBuilder.append(resources.getString(R.string.PASS_tab2_label));
                break;
        }
        // The space and the date are appended for every status.
        stringBuilder.append(" ").append(date);
        return stringBuilder.toString();

    }

}
