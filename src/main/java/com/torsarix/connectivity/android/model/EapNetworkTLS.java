package com.torsarix.connectivity.android.model;

import android.support.annotation.Nullable;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * A representation of a wifi network that requires TLS EAP authentication.
 */
public class EapNetworkTLS extends EapNetwork {

    private String identify;
    private X509Certificate x509Certificate;
    private X509Certificate x509UserCertificate;
    /**
     * All four values below can be replaced through setters after construction, including with
     * null.
     */
    private PrivateKey privateKey;

    /**
     * Creates a new TLS EAP authenticate network
     *
     * @param ssid                The SSID of the network to be matched
     * @param bssid               The BSSID of the access point to match. If null, no BSSID is set.
     * @param identify            Identity for the certificate
     * @param x509Certificate     A X509 certificate for the network.
     * @param x509UserCertificate A client certificate for the network.
     * @param privateKey          Certificate private key.
     */
    public EapNetworkTLS(String ssid, @Nullable String bssid, String identify,
            X509Certificate x509Certificate, X509Certificate x509UserCertificate,
            PrivateKey privateKey) {
        // The BSSID is applied only when non-null. Both certificates and the private key are kept
        // as the given references, and identify is stored as passed.
        this.setSsid(ssid);
        if (bssid != null) {
            super.setBssid(bssid);
        }
        this.setEapMethod(EapMethod.TLS);
        this.identify = identify;
        this.x509Certificate = x509Certificate;
        this.x509UserCertificate = x509UserCertificate;
        this.privateKey = privateKey;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public X509Certificate getX509Certificate() {
        return x509Certificate;
    }

    public void setX509Certificate(X509Certificate x509Certificate) {
        this.x509Certificate = x509Certificate;
    }

    public X509Certificate getX509UserCertificate() {
        return x509UserCertificate;
    }

    public void setX509UserCertificate(X509Certificate x509UserCertificate) {
        this.x509UserCertificate = x509UserCertificate;
    }

    /**
     * Returns the stored key reference itself.
     */
    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }
}
