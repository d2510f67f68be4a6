package com.torsarix.sdkconnect.listener.fonsdkconnect;

import com.torsarix.sdkconnect.exception.FonSdkConnectException;

/**
 * Implemented by the app to receive SDK internal errors as FonSdkConnectException.
 */
public interface FonSdkConnectRuntimeStateListener {

    /**
     * On SDK internal error
     * @param e object that helps SDK developer to determine error state
     */
    void onException(FonSdkConnectException e);
}
