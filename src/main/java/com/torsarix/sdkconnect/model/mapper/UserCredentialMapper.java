/*
 * Copies this module's UserCredential into the SDK model of the same name.
 */
package com.torsarix.sdkconnect.model.mapper;

import com.torsarix.sdk.model.UserCredential;

public class UserCredentialMapper {

    /**
     * The fully qualified parameter type tells the two same-named classes apart. A null input
     * yields null.
     */
    public static UserCredential transform(com.torsarix.sdkconnect.model.UserCredential userCredential) {
        if (userCredential == null) {
            return null;
        }

        return new UserCredential(userCredential.getUsername(),
                userCredential.getPassword(),
                userCredential.getHsp());
    }
}
