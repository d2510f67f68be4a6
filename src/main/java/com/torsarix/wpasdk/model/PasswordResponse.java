/*
 * Holds a BSSID and a password_diff string, filled by the setters or by reflection-based
 * deserialization, which under default Gson naming matches the keys bssid and password_diff.
 */
package com.torsarix.wpasdk.model;

public class PasswordResponse {

    private String bssid;
    private String password_diff;

    public String getBssid() {
        return bssid;
    }

    public String getPassword_diff() {
        return password_diff;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setPassword_diff(String password_diff) {
        this.password_diff = password_diff;
    }

    @Override
    public String toString() {
        return "PasswordResponse{" +
                "bssid='" + bssid + '\'' +
                ", password_diff='" + password_diff + '\'' +
                '}';
    }
}
