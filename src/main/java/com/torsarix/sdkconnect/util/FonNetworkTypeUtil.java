package com.torsarix.sdkconnect.util;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.connectivitysdk.util.ManagedNetworkUtil.FonNetworkType;
import com.torsarix.sdkconnect.exception.AuthErrorEapException;
import com.torsarix.sdkconnect.exception.AuthErrorException;
import com.torsarix.sdkconnect.exception.AuthErrorOpenException;
import com.torsarix.sdkconnect.exception.AuthErrorWpaException;
import com.torsarix.sdkconnect.model.StateChangeReason;

/**
 * Maps a network type to its authentication error: EAP, WPA (and WPA ANP) or OPEN (open, open ANP
 * and captive networks, which are saved as open networks).
 */
public class FonNetworkTypeUtil {

    private FonNetworkTypeUtil() {
    }

    public static StateChangeReason convertFonNetworkTypeToStateChange(FonNetworkType fonNetworkType) {
        if (fonNetworkType == null) {
            return StateChangeReason.UNKNOWN;
        }
        switch (fonNetworkType) {
            case EAP:
                return StateChangeReason.EAP_AUTH_ERROR;
            case WPA:
            case WPA_ANP:
                return StateChangeReason.WPA_AUTH_ERROR;
            case OPEN:
            case OPEN_ANP:
            case CAPTIVE:
                return StateChangeReason.OPEN_AUTH_ERROR;
            default:
                return StateChangeReason.UNKNOWN;
        }
    }

    /**
     * Null for a network that is not managed or when there is no network.
     */
    public static AuthErrorException convertFonNetworkTypeToAuthError(FonNetworkType fonNetworkType, NetworkInfo networkInfo) {
        if (fonNetworkType == null || networkInfo == null) {
            return null;
        }
        switch (fonNetworkType) {
            case EAP:
                return new AuthErrorEapException(networkInfo);
            case WPA:
            case WPA_ANP:
                return new AuthErrorWpaException(networkInfo);
            case OPEN:
            case OPEN_ANP:
            case CAPTIVE:
                return new AuthErrorOpenException(networkInfo);
            default:
                return null;
        }
    }

    /**
     * The Firehose event type of the authentication error, null for a network that is not managed.
     */
    public static String convertFonNetworkTypeToEventType(FonNetworkType fonNetworkType) {
        if (fonNetworkType == null) {
            return null;
        }
        switch (fonNetworkType) {
            case EAP:
                return "eap.auth.error";
            case WPA:
            case WPA_ANP:
                return "wpa.auth.error";
            case OPEN:
            case OPEN_ANP:
            case CAPTIVE:
                return "open.auth.error";
            default:
                return null;
        }
    }
}
