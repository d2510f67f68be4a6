/*
 * Converts the SDK credential into the wisprsdk UserCredential, prepending a caller-given prefix
 * to the username.
 */
package com.torsarix.sdk.model.mapper;

import com.torsarix.wisprsdk.model.UserCredential;

public class UserCredentialMapper {

    UserCredentialMapper() {
    }

    public static UserCredential transform(com.torsarix.sdk.model.UserCredential userCredential, String customPrefix) {
        UserCredential credential = null;
        if (userCredential != null) {
            // Null input returns null; prefix "pre-" with username "user1" gives "pre-user1", and
            // the password is passed through unchanged.
            credential = new UserCredential(customPrefix + userCredential.getUsername()
                    , userCredential.getPassword());
        }
        return credential;
    }
}
