/*
 * Immutable bundle of what ApkbApiManager needs. It holds the base URL for Retrofit, the client id
 * and secret sent as HTTP Basic authorization on the token request, and the username and password
 * for the password grant.
 */
package com.torsarix.qoe.enhanced.apkb.model;

public class ApiCredentials {

    private final String baseUrl;
    private final String clientId;
    private final String clientSecret;
    private final String username;
    private final String password;

    public ApiCredentials(String baseUrl, String clientId, String clientSecret, String username, String password) {
        this.baseUrl = baseUrl;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.username = username;
        this.password = password;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
