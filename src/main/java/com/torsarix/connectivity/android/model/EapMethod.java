package com.torsarix.connectivity.android.model;

import android.util.SparseArray;

/**
 * Enum for EAP method authentication (TLS, TTLS, SIM, AKA, PEAP).
 * <p/>
 * The enum argument is the EAP method type number.
 */
public enum EapMethod {
    /** Certificate-based authentication. */
    TLS(13),
    /** Tunneled Transport Layer Security. Authenticates with user name and password */
    TTLS(21),
    /** The Subscriber Identity Module. */
    SIM(18),
    /** The authentication and key agreement */
    AKA(23),
    /** The authentication and key agreement', version 2. */
    AKA_PRIME(50),
    /** The Protected Extensible Authentication Protocol. */
    PEAP(25);


    /**
     * Reverse lookup from type number to constant, filled once in the static block. Numbers must
     * stay distinct, or a later constant replaces an earlier one.
     */
    private static SparseArray<EapMethod> map = new SparseArray<>();

    static {
        for (EapMethod type : EapMethod.values()) {
            map.put(type.eapNetworkType, type);
        }
    }

    private int eapNetworkType;

    EapMethod(int type) {
        this.eapNetworkType = type;
    }

    /**
     * Get {@code EapMethod} based on value.
     *
     * @param type value of {@code EapMethod}
     * @return {@code EapMethod}
     */
    public static EapMethod valueOf(int type) {
        // Returns null for a number with no constant. For example, valueOf(13) is TLS but
        // valueOf(4) is null.
        return map.get(type);
    }

    public int getEapNetworkType() {
        return eapNetworkType;
    }
}
