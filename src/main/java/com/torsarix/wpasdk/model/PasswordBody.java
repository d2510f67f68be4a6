/*
 * Wraps one expected password; the field name expected_password, not the accessor names, is the
 * key Gson uses under default naming.
 */
package com.torsarix.wpasdk.model;

public class PasswordBody {

    private String expected_password;

    public PasswordBody(String expected_password) {
        this.expected_password = expected_password;
    }

    public String getPassword() {
        return expected_password;
    }

    public void setPassword(String expected_password) {
        this.expected_password = expected_password;
    }
}
