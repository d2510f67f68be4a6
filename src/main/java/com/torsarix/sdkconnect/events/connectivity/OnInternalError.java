/*
 * Event object holding a WisprLoginException together with a NetworkInfo, both captured by the
 * constructor without checks.
 */
package com.torsarix.sdkconnect.events.connectivity;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.wisprsdk.exception.WisprLoginException;

public class OnInternalError {

    private WisprLoginException wisprLoginException;
    private NetworkInfo networkInfo;

    public OnInternalError(WisprLoginException wisprLoginException, NetworkInfo networkInfo) {
        this.wisprLoginException = wisprLoginException;
        this.networkInfo = networkInfo;
    }

    /**
     * These getters carry an m prefix, unlike getNetworkInfo on the sibling events, so callers
     * must use getmWisprLoginException and getmNetworkInfo.
     */
    public WisprLoginException getmWisprLoginException() {
        return wisprLoginException;
    }

    public NetworkInfo getmNetworkInfo() {
        return networkInfo;
    }
}
