package com.torsarix.sdkconnect.listener.fonsdkconnect;

import com.torsarix.sdkconnect.model.StateChange;

/**
 * Implemented by the app; receives one StateChange each time the SDK updates application state.
 */
public interface FonSdkConnectStateChangeListener {

    /**
     * This method serves as updater
     * and invokes when <b>FON SDK Connect</b> has made changes and updated application state for which
     * material has been provided in parameter.
     *
     * @param stateChange which is generated as result and updated application state
     */
    void onStateChange(StateChange stateChange);
}
