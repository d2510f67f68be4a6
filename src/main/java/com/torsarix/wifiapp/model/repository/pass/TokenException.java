/*
 * IOException subclass that carries a message only, with no cause.
 */
package com.torsarix.wifiapp.model.repository.pass;

import java.io.IOException;

public class TokenException extends IOException {
    public TokenException(String message) {
        super(message);
    }
}
