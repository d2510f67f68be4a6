/*
 * Converts an SDK StateChange into an SdkState, copying status, reason, network info and Vnp list
 * directly and deriving the WisprResult from the change's exception. The mapping returns null for
 * null input. Otherwise mapWisprResult tries to cast the exception to the connect-layer
 * WisprException first, and tries WisprLoginException only when that first cast throws. Each
 * failed step is logged under the SDK_STATE_MAPPER tag.
 */
package com.torsarix.wifiapp.connectivity;

import com.torsarix.sdkconnect.model.StateChange;
import com.torsarix.wifiapp.util.FonLogger;

public class SdkStateMapper {

    public static SdkState mapState(StateChange stateChange) {
        return stateChange == null ? null : new SdkState(stateChange.getState(), stateChange.getReason(),
                stateChange.getNetworkInfo(),
                stateChange.getVnpList(),
                mapWisprResult(stateChange));
    }

    /**
     * Returns null when the input is null or when neither cast yields an object. A null exception
     * casts to null without throwing, so the second cast is skipped and control ends in the final
     * log branch.
     */
    private static SdkState.WisprResult mapWisprResult(StateChange stateChange) {

        SdkState.WisprResult wisprResult = null;

        if (stateChange == null) {
            FonLogger.e("SDK_STATE_MAPPER", "StateChange is null");
        } else {
            com.torsarix.sdkconnect.exception.WisprException connectWisprException = null;
            com.torsarix.wisprsdk.exception.WisprLoginException wisprLoginException = null;

            try {
                // An exception of any other type throws ClassCastException here and is caught
                // below, which is why the connect type is always tried before WisprLoginException.
                connectWisprException = (com.torsarix.sdkconnect.exception.WisprException) stateChange.getException();

            } catch (Exception e) {
                FonLogger.e("SDK_STATE_MAPPER", "Exception in cast to com.torsarix.sdkconnect.exception.WisprException", e);
                try {
                    wisprLoginException = (com.torsarix.wisprsdk.exception.WisprLoginException) stateChange.getException();

                } catch (Exception e1) {
                    FonLogger.e("SDK_STATE_MAPPER", "Exception in cast to WisprLoginException", e1);
                }
            }


            // Example: a WisprLoginException makes the first cast throw, the second cast succeeds,
            // and its four values become the result.
            if (connectWisprException != null) {
                // connectWisprException is good cast
                wisprResult = new SdkState.WisprResult(connectWisprException.getSsid(),
                        connectWisprException.getResponseCode(),
                        connectWisprException.getInternalCode(),
                        connectWisprException.getFonResponseCode());
            } else if (wisprLoginException != null) {
                // wisprLoginException is good cast
                wisprResult = new SdkState.WisprResult(wisprLoginException.getSsid(),
                        wisprLoginException.getResponseCode(),
                        wisprLoginException.getInternalCode(),
                        wisprLoginException.getFonResponseCode());
            } else {
                // Reached when the exception is null or matches neither type; wisprResult stays
                // null.
                FonLogger.e("SDK_STATE_MAPPER", "wisprLoginException AND connectWisprException are null");
            }
        }

        return wisprResult;
    }

}
