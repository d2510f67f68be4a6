package com.torsarix.sdk.listener.fonsdk;

import com.torsarix.sdk.exception.FonSdkException;

/**
 * Implemented by the host to receive SDK runtime problems (Wi-Fi or GPS disabled) as FonSdkException.
 */
public interface FonSdkRuntimeStateListener {

    /**
     * On SDK runtime error
     * @param e object that helps SDK developer to determine error state
     */
    void onException(FonSdkException e);
}
