/*
 * Bundles one state-change notification: why it happened, the resulting Wi-Fi status, and optional
 * network info, list of Vnp entries and exception. Values are fixed at construction and read
 * through getters only. toString builds a log line that adds each optional part only when it is
 * non-null.
 */
package com.torsarix.sdkconnect.model;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.torsarix.sdkconnect.exception.FonSdkConnectException;

import java.util.List;

public class StateChange {

    private StateChangeReason reason;
    private WifiStatus state;
    private NetworkInfo networkInfo;
    private List<Vnp> vnpList;
    private FonSdkConnectException exception;

    public StateChange(StateChangeReason reason, WifiStatus state, NetworkInfo networkInfo, List<Vnp> vnpList,
                       FonSdkConnectException exception) {
        this.reason = reason;
        this.state = state;
        this.networkInfo = networkInfo;
        this.vnpList = vnpList;
        this.exception = exception;
    }

    public StateChangeReason getReason() {
        return reason;
    }

    public WifiStatus getState() {
        return state;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public List<Vnp> getVnpList() {
        return vnpList;
    }

    /**
     * Returned as plain Exception although the field is FonSdkConnectException, so callers must
     * cast to reach the narrower type.
     */
    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        // reason and state are dereferenced without a null check, so toString throws
        // NullPointerException if either was constructed null. The Vnp list shows only its size,
        // e.g. three entries print "managedNetworkResponse= 3".
        String message = "StateChange{" +
                "reason=" + reason.toString() +
                ", state=" + state.toString();

        if (networkInfo != null) {
            message += ", networkInfo=" + networkInfo.getSSID();
        }
        if (vnpList != null) {
            message += ", managedNetworkResponse= " + vnpList.size();
        }
        if (exception != null) {
            message += ", exception= " + exception.toString();
        }

        message += "}";

        return message;
    }

}
