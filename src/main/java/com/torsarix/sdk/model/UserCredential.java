/*
 * Holds a username, password and hsp, set only by the constructor and read through getters; the
 * @NonNull annotations are not enforced by this code.
 */
package com.torsarix.sdk.model;

import android.support.annotation.NonNull;

public class UserCredential {

    @NonNull
    private String username;

    @NonNull
    private String password;

    @NonNull
    private String hsp;

    public UserCredential(@NonNull String username,
                          @NonNull String password,
                          @NonNull String hsp) {
        this.username = username;
        this.password = password;
        this.hsp = hsp;
    }

    @NonNull
    public String getUsername() {
        return username;
    }

    @NonNull
    public String getPassword() {
        return password;
    }

    @NonNull
    public String getHsp() {
        return hsp;
    }
}
