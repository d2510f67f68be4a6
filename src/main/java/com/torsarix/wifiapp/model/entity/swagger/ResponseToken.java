/*
 * Read-only holder that Gson fills from the token JSON, mapping its snake_case keys to the
 * camelCase fields; no code here sets them.
 */
package com.torsarix.wifiapp.model.entity.swagger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the OAuth token endpoint, for the password and the refresh_token grants.
 */
public class ResponseToken {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;
    /**
     * Boxed, so a reply without expires_in leaves it null rather than 0, and unboxing it then
     * throws.
     */
    @SerializedName("expires_in")
    @Expose
    private Long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }
}
