/*
 * Wraps an Android NetworkInfo in a snapshot that the app can hold and compare without calling the
 * platform object again. The static from factory returns null for null input; otherwise the
 * private constructor reads every getter once and hands the values to the full constructor. There
 * the raw type number is mapped to NETWORK_TYPE and the extra info goes through
 * WifiUtils.convertAndroidSsidToSsid. The three-argument constructor fills only state, detailed
 * state and extra info, so networkType stays null and the remaining fields keep their defaults.
 * The state, detailed state and extra info getters lock on the instance; the other getters do not.
 */
package com.torsarix.connectivity.android.model;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import com.torsarix.connectivity.android.wifi.api.WifiUtils;

public class AppNetworkInfo {

    /**
     * Coarse network kind produced by mapNetworkType; any platform type other than Wi-Fi or mobile
     * becomes UNKNOWN.
     */
    public static enum NETWORK_TYPE {
        MOBILE, WIFI, UNKNOWN
    }

    private State state;
    private DetailedState detailedState;
    private String extraInfo;
    private NETWORK_TYPE networkType;
    private int subtype;
    private String typeName;
    private String subtypeName;
    private String reason;
    private boolean isFailover;
    private boolean isRoaming;
    private boolean isAvailable;

    /**
     * A null argument would throw here, which is why callers outside the class go through from.
     */
    private AppNetworkInfo(NetworkInfo networkInfo) {
        this(networkInfo.getState(), networkInfo.getDetailedState(), networkInfo.getExtraInfo(),
                networkInfo.getType(), networkInfo.getSubtype(), networkInfo.getTypeName(),
                networkInfo.getSubtypeName(), networkInfo.getReason(), networkInfo.isFailover(),
                networkInfo.isRoaming(), networkInfo.isAvailable());
    }

    /**
     * The other fields are not set here: getNetworkType returns null, getSubtype returns 0, and
     * isAvailable returns false.
     */
    public AppNetworkInfo(State state, DetailedState detailedState, String extraInfo) {
        this.state = state;
        this.detailedState = detailedState;
        this.extraInfo = WifiUtils.convertAndroidSsidToSsid(extraInfo);
    }

    public AppNetworkInfo(State state, DetailedState detailedState, String extraInfo,
            int networkType, int subtype, String typeName, String subtypeName, String reason,
            boolean isFailover, boolean isRoaming, boolean isAvailable) {
        this.state = state;
        this.detailedState = detailedState;
        this.extraInfo = WifiUtils.convertAndroidSsidToSsid(extraInfo);
        // The type is resolved once, at construction, so later getNetworkType calls only read the
        // stored enum.
        this.networkType = mapNetworkType(networkType);
        this.subtype = subtype;
        this.typeName = typeName;
        this.subtypeName = subtypeName;
        this.reason = reason;
        this.isFailover = isFailover;
        this.isRoaming = isRoaming;
        this.isAvailable = isAvailable;
    }


    /**
     * A null NetworkInfo gives a null result, not an empty object, so callers must null-check it.
     */
    public static AppNetworkInfo from(NetworkInfo networkInfo) {
        return networkInfo == null ? null : new AppNetworkInfo(networkInfo);
    }

    /**
     * Check if we are connected or connecting.
     *
     * @return boolean
     */
    public boolean isConnectedOrConnecting() {
        // True for CONNECTED and CONNECTING, false for every other coarse state, including a null
        // state.
        synchronized (this) {
            return (state == State.CONNECTED || state == State.CONNECTING);
        }
    }

    /**
     * Check if we are connected.
     *
     * @return boolean
     */
    public boolean isConnected() {
        synchronized (this) {
            return state == State.CONNECTED;
        }
    }

    /**
     * Check if we are disconnected.
     *
     * @return boolean
     */
    public boolean isDisconnected() {
        // Reads detailedState, not state, so this returns true only for
        // DetailedState.DISCONNECTED; any other detailed state returns false, whatever the coarse
        // state is.
        synchronized (this) {
            return detailedState == DetailedState.DISCONNECTED;
        }
    }

    /**
     * Get current state from Android API NetworkInfo.State
     *
     * @return NetworkInfo.State
     */
    public State getState() {
        synchronized (this) {
            return state;
        }
    }

    /**
     * Get current detail level from Android API NetworkInfo.DetailedState
     *
     * @return NetworkInfo.DetailedState
     */
    public DetailedState getDetailedState() {
        synchronized (this) {
            return detailedState;
        }
    }

    /**
     * Get current extra info.
     * In case of Wifi it will show name of WiFi network.
     *
     * @return extra info
     */
    public String getExtraInfo() {
        synchronized (this) {
            return extraInfo;
        }
    }

    public NETWORK_TYPE getNetworkType() {
        return networkType;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSubtypeName() {
        return subtypeName;
    }

    public String getReason() {
        return reason;
    }

    public boolean isFailover() {
        return isFailover;
    }

    public boolean isRoaming() {
        return isRoaming;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    @Override
    public String toString() {
        // Covers only state, detailed state and extra info; the type, subtype, reason and flags
        // are left out.
        return "AppNetworkInfo{" +
                "mState=" + state +
                ", detailedState=" + detailedState +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }

    private NETWORK_TYPE mapNetworkType(int networkType) {
        NETWORK_TYPE type;
        // For example, ConnectivityManager.TYPE_WIFI maps to WIFI, and TYPE_ETHERNET falls to the
        // default branch and maps to UNKNOWN.
        switch (networkType) {
            case ConnectivityManager.TYPE_WIFI:
                type = NETWORK_TYPE.WIFI;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                type = NETWORK_TYPE.MOBILE;
                break;
            default:
                type = NETWORK_TYPE.UNKNOWN;
        }

        return type;
    }
}
