package com.torsarix.provisioningsdk.model;

import android.net.wifi.WifiEnterpriseConfig;

/**
 * Phase 2 (inner) authentication method of a TTLS or PEAP network, with its
 * {@link WifiEnterpriseConfig.Phase2} id.
 */
public enum InnerMethod {
    NONE("NONE", WifiEnterpriseConfig.Phase2.NONE),
    PAP("PAP", WifiEnterpriseConfig.Phase2.PAP),
    MSCHAP("MSCHAP", WifiEnterpriseConfig.Phase2.MSCHAP),
    MSCHAPV2("MSCHAPv2", WifiEnterpriseConfig.Phase2.MSCHAPV2),
    GTC("GTC", WifiEnterpriseConfig.Phase2.GTC);

    /**
     * The spelling the server sends; fromString matches it ignoring case.
     */
    private final String innerMethod;
    private final int innerMethodId;

    InnerMethod(String innerMethod, int innerMethodId) {
        this.innerMethod = innerMethod;
        this.innerMethodId = innerMethodId;
    }

    public int getInnerMethodId() {
        return innerMethodId;
    }

    /**
     * Null or unmatched input gives NONE.
     */
    public static InnerMethod fromString(String innerMethod) {
        for (InnerMethod im : InnerMethod.values()) {
            if (im.innerMethod.equalsIgnoreCase(innerMethod)) {
                return im;
            }
        }
        return NONE;
    }
}
