/*
 * A checked exception with a fixed message and no cause attached.
 */
package com.torsarix.performance.exceptions;

public class WifiNotConnectedException extends Exception {

    public WifiNotConnectedException() {
        super("Wifi is not connected");
    }
}
