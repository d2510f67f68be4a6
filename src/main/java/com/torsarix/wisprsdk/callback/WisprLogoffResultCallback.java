package com.torsarix.wisprsdk.callback;

import com.torsarix.wisprsdk.exception.WisprLogoffException;

/**
 * Result of a WISPr logoff.
 */
public interface WisprLogoffResultCallback {

    void onSuccess();

    void onFailure(WisprLogoffException exception);
}
