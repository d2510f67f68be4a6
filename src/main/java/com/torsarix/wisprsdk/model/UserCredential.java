package com.torsarix.wisprsdk.model;

/**
 * The user's credentials for the captive portal's login form.
 */
public class UserCredential {

    private final String username;
    private final String password;

    public UserCredential(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
