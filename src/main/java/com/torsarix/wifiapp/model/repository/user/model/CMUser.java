/*
 * Holds a username and password fixed at construction; with no setters, a changed login needs a
 * new CMUser.
 */
package com.torsarix.wifiapp.model.repository.user.model;

/**
 * The logged-in user as stored by UserDatasource.
 */
public class CMUser {

    private String username;
    private String password;

    public CMUser(String username, String password) {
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
