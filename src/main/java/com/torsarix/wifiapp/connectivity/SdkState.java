/*
 * Immutable snapshot of one connectivity state change: the Wi-Fi status, the reason for it, the
 * network info, a list of Vnp entries and an optional WISPr login result. SdkStateMapper builds it
 * from an SDK StateChange, and StateChangeSubscriberManager passes it on to subscribers. The
 * fields are final, but the list is stored by reference as given, so the snapshot stays fixed only
 * while the caller leaves that list unchanged.
 */
package com.torsarix.wifiapp.connectivity;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.provisioningsdk.model.swagger.Vnp;
import com.torsarix.sdkconnect.model.StateChangeReason;
import com.torsarix.sdkconnect.model.WifiStatus;
import com.google.gson.Gson;

import java.util.List;

public class SdkState {

    private final WifiStatus state;
    private final StateChangeReason reason;
    private final NetworkInfo networkInfo;
    private final List<Vnp> vnpList;
    /**
     * May be null: SdkStateMapper leaves it null when the change carries no exception or one of an
     * unrecognised type.
     */
    private final WisprResult wisprResult;

    public SdkState(WifiStatus state, StateChangeReason reason, NetworkInfo networkInfo, List<Vnp> vnpList, WisprResult wisprResult) {
        this.state = state;
        this.reason = reason;
        this.networkInfo = networkInfo;
        this.vnpList = vnpList;
        this.wisprResult = wisprResult;
    }

    public WifiStatus getState() {
        return state;
    }

    public StateChangeReason getReason() {
        return reason;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public List<Vnp> getVnpList() {
        return vnpList;
    }

    public WisprResult getWisprResult() {
        return wisprResult;
    }

    /**
     * Holds the SSID and three codes copied from whichever of the two WISPr exception types
     * SdkStateMapper matched.
     */
    public static class WisprResult {
        private final String ssid;
        private final int responseCode;
        private final int internalCode;
        private final int fonResponseCode;

        public WisprResult(String ssid, int responseCode, int internalCode, int fonResponseCode) {
            this.ssid = ssid;
            this.responseCode = responseCode;
            this.internalCode = internalCode;
            this.fonResponseCode = fonResponseCode;
        }

        public String getSsid() {
            return ssid;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public int getInternalCode() {
            return internalCode;
        }

        public int getFonResponseCode() {
            return fonResponseCode;
        }
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call and serializes all fields, including the nested
        // WisprResult and the list, to JSON.
        return new Gson().toJson(this);
    }
}
