/*
 * Wraps one Credentials under the key credentials, so it serializes as {"credentials": {"type":
 * ..., "username": ..., "password": ...}}.
 */
package com.torsarix.wifiapp.model.entity.swagger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Identifiers {
    @SerializedName("credentials")
    @Expose
    private Credentials credentials;

    public Identifiers(Credentials credentials) {
        this.credentials = credentials;
    }

    public Credentials getCredentials() {
        return credentials;
    }
}
