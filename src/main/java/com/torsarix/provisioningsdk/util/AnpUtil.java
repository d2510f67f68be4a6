package com.torsarix.provisioningsdk.util;

import com.torsarix.provisioningsdk.model.Anp;
import com.torsarix.provisioningsdk.model.found.AnpFound;

import java.util.List;

/**
 * A utility class for {@link Anp}.
 */
public class AnpUtil {

    private AnpUtil() {
    }
    /**
     * Checks if given bssid is in anpList.
     * @param anpList containing bssid as property.
     * @param bssid bssid to look for.
     * @return the first matching anp, or not found.
     */
    public static AnpFound findBssidOnAnpList(List<Anp> anpList, String bssid) {
        // A null list or bssid gives not found. Matching is exact and case-sensitive, and entries
        // with a null bssid are skipped.
        if (anpList != null && bssid != null) {
            for (Anp anp : anpList) {
                if (anp.getBssid() != null && anp.getBssid().equals(bssid)) {
                    return new AnpFound(true, anp);
                }
            }
        }
        return new AnpFound(false, null);
    }
}
