/*
 * Classifies a Wi-Fi network by SSID and BSSID, asking the provisioning API first and falling back
 * to the WPA API's known networks for that SSID. Either API may be null and is then skipped.
 * getManagedByFon gives a detailed type, while isManagedByFon follows the same lookup order and
 * returns true exactly when getManagedByFon would return something other than NONE.
 */
package com.torsarix.connectivitysdk.util;

import android.support.annotation.Nullable;

import com.torsarix.provisioningsdk.api.ProvisioningApi;
import com.torsarix.wpasdk.api.WpaApi;
import com.torsarix.wpasdk.model.Hotspot;

import java.util.List;

public class ManagedNetworkUtil {

    /**
     * May be null; the provisioning lookup is then skipped and only the WPA lookup can match.
     */
    private final ProvisioningApi provisioningApi;
    private final WpaApi wpaApi;

    public ManagedNetworkUtil(ProvisioningApi provisioningApi, WpaApi wpaApi) {
        this.provisioningApi = provisioningApi;
        this.wpaApi = wpaApi;

    }

    /**
     * Returns if the current networks is managed by Fon
     *
     * @param ssid  of the network
     * @param bssid of the network
     * @return FonNetworkType if network is managed by FON
     */
    public FonNetworkType getManagedByFon(@Nullable String ssid, @Nullable String bssid) {
        // A null SSID gives NONE without querying either API; the BSSID may be null and is passed
        // through.
        if (ssid == null) {
            return FonNetworkType.NONE;
        }

        if (provisioningApi != null) {
            // Managed types not listed here leave the switch without returning and fall through to
            // the WPA lookup.
            switch (provisioningApi.getManagedNetwork(ssid, bssid).getManagedNetworkType()) {
                case CAPTIVE:
                    return FonNetworkType.CAPTIVE;
                case EAP:
                    return FonNetworkType.EAP;
                case WPA_USER:
                    return FonNetworkType.WPA_ANP;
                case OPEN_USER:
                    return FonNetworkType.OPEN_ANP;
            }
        }
        if (wpaApi != null) {
            List<Hotspot> knownNetworkBySsid = wpaApi.getKnowNetworkBySsid(ssid);
            if (knownNetworkBySsid != null && !knownNetworkBySsid.isEmpty()) {
                // Only the first hotspot for the SSID is checked: a security string containing
                // "open" in any case gives OPEN, and anything else, e.g. "wpa2-psk", gives WPA.
                return knownNetworkBySsid.get(0).getSecurity().toLowerCase().contains("open") ? FonNetworkType.OPEN :
                        FonNetworkType.WPA;

            }
        }


        return FonNetworkType.NONE;

    }


    public boolean isManagedByFon(@Nullable String ssid, @Nullable String bssid) {
        boolean isManagedByFon = false;

        if (ssid != null) {
            if (provisioningApi != null) {
                switch (provisioningApi.getManagedNetwork(ssid, bssid).getManagedNetworkType()) {
                    case CAPTIVE:
                    case EAP:
                    case WPA_USER:
                    case OPEN_USER: {
                        isManagedByFon = true;
                        break;

                    }
                }

            }
            // The WPA list is consulted only when provisioning found no match, and any non-empty
            // list counts as managed.
            if (!isManagedByFon && wpaApi != null) {
                List<Hotspot> knownNetworkBySsid = wpaApi.getKnowNetworkBySsid(ssid);
                isManagedByFon = knownNetworkBySsid != null && !knownNetworkBySsid.isEmpty();
            }


        }

        return isManagedByFon;


    }

    /**
     * Each constant's toString returns a string identical to its name.
     */
    public enum FonNetworkType {

        CAPTIVE("CAPTIVE"),
        EAP("EAP"),
        NONE("NONE"),
        OPEN("OPEN"),
        OPEN_ANP("OPEN_ANP"),
        WPA("WPA"),
        WPA_ANP("WPA_ANP");
        private final String networkType;

        FonNetworkType(String networkType) {
            this.networkType = networkType;
        }

        @Override
        public String toString() {
            return networkType;
        }

    }

}
