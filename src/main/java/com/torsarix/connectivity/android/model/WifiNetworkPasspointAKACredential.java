package com.torsarix.connectivity.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Passpoint network with AKA credential: the SIM's IMSI (or an IMSI prefix ending in "*").
 */
public class WifiNetworkPasspointAKACredential extends WifiNetworkPasspoint {

    private String imsi;

    /**
     * Passpoint network
     *
     * @param friendlyName such as "Wi-Fi Alliance"
     * @param fqdn The fully-qualified domain name of the provider
     * @param realm Realm (domain name) of the provider
     * @param imsi IMSI of the SIM
     * @param roamingConsortiumOis List of Roaming Consortium identifiers.
     */
    public WifiNetworkPasspointAKACredential(@NonNull String friendlyName, @NonNull String fqdn,
            @NonNull String realm, @NonNull String imsi, @Nullable List<String> roamingConsortiumOis) {
        this.setFriendlyName(friendlyName);
        this.setFqdn(fqdn);
        this.setRealm(realm);
        this.setEapMethod(EapMethod.AKA);
        this.setRoamingConsortiumOis(roamingConsortiumOis);
        this.imsi = imsi;
    }

    public String getImsi() {
        return imsi;
    }
}
