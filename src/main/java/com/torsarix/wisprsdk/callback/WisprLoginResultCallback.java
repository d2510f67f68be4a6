package com.torsarix.wisprsdk.callback;

import com.torsarix.wisprsdk.exception.WisprLoginException;
import com.torsarix.wisprsdk.wispr.WisprResult;

/**
 * Result of a WISPr login.
 */
public interface WisprLoginResultCallback {

    /**
     * The portal accepted the login.
     */
    void onResult(WisprResult wisprResult);

    /**
     * The network reaches the internet (no login needed, or the login succeeded).
     */
    void onAlreadyConnected();

    /**
     * The login failed: rejected by the portal, or the portal, the network or its answer would
     * not allow it.
     */
    void onException(WisprLoginException exception);
}
