/*
 * Works out the username prefix and EAP anonymous identity for Hotspot 2.0 credentials on an ssid.
 * It starts from the Hsp-wide prefix and an empty anonymous value, then applies the non-null
 * overrides from the Hsp's detail entry for the first Vnp that serves that ssid.
 */
package com.torsarix.provisioningsdk.util;

import android.support.annotation.Nullable;

import com.torsarix.provisioningsdk.model.HspCredentialProperties;
import com.torsarix.provisioningsdk.model.swagger.Hsp;
import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.torsarix.provisioningsdk.model.swagger.VnpDetail;

import java.util.List;

/**
 * A utility class for {@link Hsp}.
 */
public class HspUtil {

    private HspUtil() {
    }

    @Nullable
    public static HspCredentialProperties findHspCredentialProperty(String ssidId, Hsp hsp, List<Vnp> vnps) {

        // A null input, a null Hsp id or an empty Vnp list yields null instead of the defaults.
        if (ssidId != null && hsp != null && hsp.getId() != null &&
                vnps != null && !vnps.isEmpty()) {

            HspCredentialProperties hspCredentialProperties = new HspCredentialProperties(hsp.getUsernamePrefix(), "");

            // 1. First of all get only the valid vnp.
            Vnp vnp = VnpUtil.getFirstVnpBySsid(vnps, ssidId);

            // 2. Now we are going to find a hsp override of username prefix and anonymous
            // in case of exist.
            if (vnp != null && hsp.getVnpDetails() != null) {
                for (VnpDetail vnpDetail : hsp.getVnpDetails()) {
                    // The loop does not stop at a match, so if two details share the vnp id, the
                    // non-null values of the later one win.
                    if (vnpDetail.getId().equals(vnp.getId())) {

                        if (vnpDetail.getUsernamePrefix() != null) {
                            hspCredentialProperties.setUsernamePrefix(vnpDetail.getUsernamePrefix());
                        }
                        if (vnpDetail.getEapAnonymous() != null) {
                            hspCredentialProperties.setEapAnonymous(vnpDetail.getEapAnonymous());
                        }
                    }
                }
            }

            return hspCredentialProperties;
        }
        return null;
    }
}
