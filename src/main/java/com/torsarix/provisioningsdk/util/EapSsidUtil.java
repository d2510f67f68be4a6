/*
 * Finds the first EapSsid in a list whose nested ssid id equals the given id, and wraps that hit,
 * or a not-found result with a null entry, in an EapSsidFound.
 */
package com.torsarix.provisioningsdk.util;

import com.torsarix.provisioningsdk.model.found.EapSsidFound;
import com.torsarix.provisioningsdk.model.swagger.EapSsid;

import java.util.List;

/**
 * A utility class for {@link EapSsid}.
 */
public class EapSsidUtil {

    private EapSsidUtil() {
    }

    public static EapSsidFound findSsidOnEapSsidList(List<EapSsid> eapList, String ssidId) {
        // A null list or a null id gives not-found.
        if (eapList != null && ssidId != null) {
            for (EapSsid eap : eapList) {
                if (eap.getSsid().getId().equals(ssidId)) {
                    return new EapSsidFound(true, eap);
                }
            }
        }
        return new EapSsidFound(false, null);
    }
}
