package com.torsarix.connectivity.android.model;

import android.support.annotation.Nullable;

import java.security.cert.X509Certificate;

/**
 * A representation of a wifi network that requires TTLS EAP authentication.
 * This class is used for WiFi network of type 802.1x that works with EAP method
 * TTLS authentication and use username and password.
 */
public class EapNetworkTTLS extends EapNetwork {

    private String identity;
    private String password;
    private String anonymousIdentity;
    /**
     * The phase 2 method and the CA certificate have no setters, so they stay fixed after
     * construction.
     */
    private int phase2Method;
    private X509Certificate caCertificate;

    /**
     * Creates a new TTLS EAP authenticate network.
     *
     * @param ssid               The SSID of the network to be matched
     * @param identity           The identity of the network
     * @param password           The password of the network
     * @param anonymousIdentity  The anonymous identity of the network
     * @param phase2Method       The phase 2 authentication method of the network
     * @param caCertificate The CA certificate for the network.
     */
    @Deprecated
    public EapNetworkTTLS(String ssid, String identity, String password, String anonymousIdentity,
            int phase2Method, X509Certificate caCertificate) {
        // The deprecated form sets no BSSID. Otherwise it stores the same values as the newer
        // constructor.
        this.setSsid(ssid);
        this.setEapMethod(EapMethod.TTLS);
        this.identity = identity;
        this.password = password;
        this.anonymousIdentity = anonymousIdentity;
        this.phase2Method = phase2Method;
        this.caCertificate = caCertificate;
    }

    /**
     * Creates a new TTLS EAP authenticate network.
     *
     * @param ssid               The SSID of the network to be matched
     * @param bssid              The BSSID of the network
     * @param identity           The identity of the network
     * @param password           The password of the network
     * @param anonymousIdentity  The anonymous identity of the network
     * @param phase2Method       The phase 2 authentication method of the network
     * @param caCertificate The CA certificate for the network.
     */
    public EapNetworkTTLS(String ssid, @Nullable String bssid, @Nullable String identity,
            @Nullable String password, @Nullable String anonymousIdentity, int phase2Method,
            @Nullable X509Certificate caCertificate) {
        // The BSSID is applied only when non-null. The other nullable values are stored as given,
        // so their getters may return null.
        this.setSsid(ssid);
        if (bssid != null) {
            super.setBssid(bssid);
        }
        this.setEapMethod(EapMethod.TTLS);
        this.identity = identity;
        this.password = password;
        this.anonymousIdentity = anonymousIdentity;
        this.phase2Method = phase2Method;
        this.caCertificate = caCertificate;
    }

    public int getPhase2Method() {
        return phase2Method;
    }

    public String getIdentity() {
        return identity;
    }

    /**
     * Identity, password and anonymous identity can be replaced after construction; null is stored
     * as is.
     */
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAnonymousIdentity() {
        return anonymousIdentity;
    }

    public void setAnonymousIdentity(String anonymousIdentity) {
        this.anonymousIdentity = anonymousIdentity;
    }

    public X509Certificate getCaCertificate() {
        return caCertificate;
    }

}
