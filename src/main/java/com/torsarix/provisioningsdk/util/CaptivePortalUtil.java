package com.torsarix.provisioningsdk.util;

import com.torsarix.provisioningsdk.model.found.CaptivePortalFound;
import com.torsarix.provisioningsdk.model.swagger.CaptivePortal;
import com.torsarix.provisioningsdk.model.swagger.Ssid;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class for {@link CaptivePortal}.
 */
public class CaptivePortalUtil {

    private CaptivePortalUtil() {
    }

    /**
     * Checks if given ssid id is in the captive portal.
     *
     * @param portal containing ssids as property.
     * @param ssidId Id of Ssid which is validated with captive portal list.
     * @return the portal if it contains the ssid, or not found.
     */
    public static CaptivePortalFound findSsidOnCaptivePortal(CaptivePortal portal, String ssidId) {

        CaptivePortalFound found;

        if (portal == null) {
            found = new CaptivePortalFound(false, null);
        } else {
            // Wrapping the single portal in a list reuses the list search, so both entry points
            // use the same matching rules.
            List<CaptivePortal> captivePortals = new ArrayList<>();
            captivePortals.add(portal);
            found = findSsidOnCaptivePortalList(captivePortals, ssidId);
        }

        return found;
    }

    /**
     * Returns the first portal, in list order, that has an ssid with exactly this id. A null list
     * or id gives not found, and portals without ssids or ssids with a null id are skipped.
     */
    public static CaptivePortalFound findSsidOnCaptivePortalList(List<CaptivePortal> captivePortal, String ssidId) {

        if (captivePortal != null && ssidId != null) {

            for (CaptivePortal cp : captivePortal) {

                if (cp.getSsids() != null) {

                    for (Ssid s : cp.getSsids()) {

                        if (s.getId() != null && s.getId().equals(ssidId)) {
                            return new CaptivePortalFound(true, cp);
                        }
                    }
                }
            }
        }

        return new CaptivePortalFound(false, null);
    }
}
