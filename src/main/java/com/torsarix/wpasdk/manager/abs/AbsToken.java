package com.torsarix.wpasdk.manager.abs;

/**
 * Token answer of the OAuth server. Fields have no annotations, so JSON binds the keys
 * access_token and refresh_token.
 */
public class AbsToken {

    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
