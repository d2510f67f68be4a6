package com.torsarix.provisioningsdk.model;

/**
 * The username prefix and EAP anonymous identity to use on a network of the HSP.
 */
public class HspCredentialProperties {

    private String usernamePrefix;
    private String eapAnonymous;

    public HspCredentialProperties(String usernamePrefix, String eapAnonymous) {
        this.usernamePrefix = usernamePrefix;
        this.eapAnonymous = eapAnonymous;
    }

    public String getUsernamePrefix() {
        return usernamePrefix;
    }

    public String getEapAnonymous() {
        return eapAnonymous;
    }

    public void setUsernamePrefix(String usernamePrefix) {
        this.usernamePrefix = usernamePrefix;
    }

    public void setEapAnonymous(String eapAnonymous) {
        this.eapAnonymous = eapAnonymous;
    }
}
