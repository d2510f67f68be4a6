/*
 * A FonWifiException subtype for promocode failures. The constructors pass an optional message and
 * cause unchanged to the superclass.
 */
package com.torsarix.wifiapp.model.repository.promocode;

import com.torsarix.wifiapp.util.FonWifiException;

public class BadPromocodeException extends FonWifiException {

    public BadPromocodeException() {
    }

    public BadPromocodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BadPromocodeException(String message) {
        super(message);
    }
}
