/*
 * Immutable value holding a credential type, username and password, written to JSON under the keys
 * type, username and password; @Expose includes each field when Gson is set to honour that
 * annotation.
 */
package com.torsarix.wifiapp.model.entity.swagger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credentials {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;

    public Credentials(String type, String username, String password) {
        this.type = type;
        this.username = username;
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
