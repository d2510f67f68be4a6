/*
 * Event object that bundles a WisprResult with a NetworkInfo; the constructor stores both
 * references unchecked and the two getters return them.
 */
package com.torsarix.sdkconnect.events.connectivity;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.wisprsdk.wispr.WisprResult;

public class OnLoginError {

    private WisprResult wisprResult;
    private NetworkInfo networkInfo;
    /**
     * Argument order is result first and network second, the reverse of the field-free sibling
     * events.
     */
    public OnLoginError(WisprResult wisprResult, NetworkInfo networkInfo) {
        this.wisprResult = wisprResult;
        this.networkInfo = networkInfo;
    }
    public WisprResult getWisprResult() {
        return wisprResult;
    }
    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

}
