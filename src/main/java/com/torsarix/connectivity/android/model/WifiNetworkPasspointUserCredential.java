/*
 * Adds a username/password login to a Passpoint network, together with a non-EAP inner method and
 * a certificate. The provider fields live in the parent WifiNetworkPasspoint and are filled
 * through its setters. Three constructors exist: a full one, a credential-only one that leaves the
 * provider fields and certificate unset, and a copy constructor that reads every getter of another
 * instance. The inner method can be set only at construction, while the username, password and
 * certificate have setters.
 */
package com.torsarix.connectivity.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Passpoint network with user credential.
 * Network has also Server Certificate.
 */
public class WifiNetworkPasspointUserCredential extends WifiNetworkPasspoint {

    private String credentialUsername;
    private String credentialPassword;
    private InnerMethodPasspoint nonEapInnerMethod;
    private X509Certificate x509Certificate;


    /**
     * Passpoint network
     *
     * @param friendlyName such as "Wi-Fi Alliance" or "Boingo Hotspots"
     * @param fqdn The fully-qualified domain name of the provider
     * @param realm Realm (domain name) of the provider
     * @param eapMethod eapMethod type
     * @param credentialUsername Credential username
     * @param credentialPassword Credential password
     * @param nonEapInnerMethod nonEapInnerMethod, PAP, MS-CHAP, MS-CHAP-V2
     * @param x509Certificate X509Certificate
     * @param roamingConsortiumDis List of Roaming Consortium identifiers.
     */
    public WifiNetworkPasspointUserCredential(@NonNull String friendlyName,
            @NonNull String fqdn, @NonNull String realm, @NonNull EapMethod eapMethod,
            @NonNull String credentialUsername, @NonNull String credentialPassword,
            @NonNull InnerMethodPasspoint nonEapInnerMethod,
            @NonNull X509Certificate x509Certificate, @Nullable List<String> roamingConsortiumDis) {
        this.setFriendlyName(friendlyName);
        this.setFqdn(fqdn);
        this.setRealm(realm);
        this.setEapMethod(eapMethod);
        // The list may be null, as the annotation allows; it goes to setRoamingConsortiumOis
        // unchanged.
        this.setRoamingConsortiumOis(roamingConsortiumDis);
        this.credentialUsername = credentialUsername;
        this.credentialPassword = credentialPassword;
        this.nonEapInnerMethod = nonEapInnerMethod;
        this.x509Certificate = x509Certificate;
    }

    /**
     * Only the EAP method and the credential fields are set here. Friendly name, FQDN, realm,
     * roaming identifiers and the certificate keep their defaults until the parent setters or
     * setX509Certificate fill them.
     */
    public WifiNetworkPasspointUserCredential(@NonNull String credentialUsername,
            @NonNull String credentialPassword, @NonNull EapMethod eapMethod,
            @NonNull InnerMethodPasspoint nonEapInnerMethod) {
        this.setEapMethod(eapMethod);
        this.credentialUsername = credentialUsername;
        this.credentialPassword = credentialPassword;
        this.nonEapInnerMethod = nonEapInnerMethod;
    }

    /**
     * Each value is passed on as returned by the source's getters, so the new object refers to the
     * same certificate and inner method instances. A null credential throws a NullPointerException
     * at the first getter call.
     */
    public WifiNetworkPasspointUserCredential(WifiNetworkPasspointUserCredential credential) {
        this.setFriendlyName(credential.getFriendlyName());
        this.setFqdn(credential.getFqdn());
        this.setRealm(credential.getRealm());
        this.setEapMethod(credential.getEapMethod());
        this.setRoamingConsortiumOis(credential.getRoamingConsortiumOis());
        this.credentialUsername = credential.getCredentialUsername();
        this.credentialPassword = credential.getCredentialPassword();
        this.nonEapInnerMethod = credential.getNonEapInnerMethod();
        this.x509Certificate = credential.getX509Certificate();
    }

    public String getCredentialUsername() {
        return credentialUsername;
    }

    public String getCredentialPassword() {
        return credentialPassword;
    }

    /**
     * There is no matching setter, so the inner method chosen at construction stays fixed.
     */
    public InnerMethodPasspoint getNonEapInnerMethod() {
        return nonEapInnerMethod;
    }

    public X509Certificate getX509Certificate() {
        return x509Certificate;
    }

    public void setCredentialUsername(String credentialUsername) {
        this.credentialUsername = credentialUsername;
    }

    public void setCredentialPassword(String credentialPassword) {
        this.credentialPassword = credentialPassword;
    }

    /**
     * Replaces the certificate after construction. For example, an object built by the
     * credential-only constructor has none until this is called.
     */
    public void setX509Certificate(X509Certificate x509Certificate) {
        this.x509Certificate = x509Certificate;
    }
}
