package com.torsarix.provisioningsdk.model;

/**
 * The credential of a validated SIM-based user.
 */
public class SimBasedIdentificationUserCredential {

    private String username;
    private String secret;

    public SimBasedIdentificationUserCredential(String username, String secret) {
        this.username = username;
        this.secret = secret;
    }
}
