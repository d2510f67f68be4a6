package com.torsarix.connectivity.android.model;

import java.util.List;

/**
 * Base of the Passpoint (Hotspot 2.0) networks: the provider's home service provider data. Each
 * subclass adds its kind of credential.
 */
public class WifiNetworkPasspoint {

    private String friendlyName;
    private String fqdn;
    private String realm;
    private EapMethod eapMethod;
    /**
     * Roaming Consortium OIs as hexadecimal strings, e.g. "5A03BA0000".
     */
    private List<String> roamingConsortiumOis;

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFqdn() {
        return fqdn;
    }

    public void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public EapMethod getEapMethod() {
        return eapMethod;
    }

    public void setEapMethod(EapMethod eapMethod) {
        this.eapMethod = eapMethod;
    }

    public List<String> getRoamingConsortiumOis() {
        return roamingConsortiumOis;
    }

    public void setRoamingConsortiumOis(List<String> roamingConsortiumOis) {
        this.roamingConsortiumOis = roamingConsortiumOis;
    }
}
