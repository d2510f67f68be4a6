/*
 * Lists the non-EAP inner authentication methods for Passpoint credentials. Each constant pairs
 * the label the app uses for the platform with the spelling a server sends, and
 * fromServerInnerMethod turns a server string back into a constant.
 */
package com.torsarix.connectivity.android.model;

/**
 * Enum for inner method Passpoint authentication
 */
public enum InnerMethodPasspoint {
    /**
     * The first argument is the platform label and the second is the server spelling. For example,
     * MSCHAPV2 pairs "MS-CHAP-V2" with "MSCHAPv2".
     */
    PAP("PAP", "PAP"),
    MSCHAP("MS-CHAP", "MSCHAP"),
    MSCHAPV2("MS-CHAP-V2", "MSCHAPv2");

    private final String innerMethodPasspoint;
    private final String innerMethodFromServer;

    InnerMethodPasspoint(String innerMethodPasspoint, String innerMethodFromServer) {
        this.innerMethodPasspoint = innerMethodPasspoint;
        this.innerMethodFromServer = innerMethodFromServer;
    }

    public String getInnerMethodPasspoint() {
        return this.innerMethodPasspoint;
    }

    public static InnerMethodPasspoint fromServerInnerMethod(String serverInnerMethod) throws IllegalArgumentException {
        for (InnerMethodPasspoint im : InnerMethodPasspoint.values()){
            // Matches on the server spelling while ignoring case, so "mschapv2" resolves to
            // MSCHAPV2. A null input matches no constant.
            if(im.innerMethodFromServer.equalsIgnoreCase(serverInnerMethod))
                return im;
        }
        throw new IllegalArgumentException("No inner method with value " + serverInnerMethod + " found");
    }
}
