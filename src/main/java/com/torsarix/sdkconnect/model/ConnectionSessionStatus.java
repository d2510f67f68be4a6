/*
 * Names the two states of a connection session, active or finished; toString returns text equal to
 * each constant's name.
 */
package com.torsarix.sdkconnect.model;

public enum ConnectionSessionStatus {

    ACTIVE("ACTIVE"),
    FINISH("FINISH");

    private final String mSessionStatus;

    ConnectionSessionStatus(String sessionStatus) {
        mSessionStatus = sessionStatus;
    }

    @Override
    public String toString() {
        return mSessionStatus;
    }
}
