/*
 * Immutable holder for a username and two independent switches, one for WPA hotspots and one for
 * open hotspots, set once in the constructor.
 */
package com.torsarix.wpasdk.model;

import android.support.annotation.NonNull;

public class AuthorizationCredential {

    @NonNull
    private String username;

    private boolean isWpaHotspotsEnabled;
    private boolean isOpenHotspotsEnabled;

    public AuthorizationCredential(@NonNull String username, boolean isWpaHotspotsEnabled, boolean isOpenHotspotsEnabled) {
        this.username = username;
        this.isWpaHotspotsEnabled = isWpaHotspotsEnabled;
        this.isOpenHotspotsEnabled = isOpenHotspotsEnabled;
    }

    @NonNull
    public String getUsername() {
        return username;
    }

    public boolean isOpenHotspotsEnabled() {
        return isOpenHotspotsEnabled;
    }

    public boolean isWpaHotspotsEnabled() {
        return isWpaHotspotsEnabled;
    }
}
