/*
 * Declares the calls that start, update and end tracking of a Wi-Fi connection session.
 */
package com.torsarix.sdkconnect.manager.session;

import com.torsarix.connectivity.android.model.NetworkInfo;

/**
 *
 * Interface for tracking Wifi session
 *
 */

public interface AnalyticConnectionSession {

    void startSession();
    void continueSession(NetworkInfo networkInfo);
    void endSession();

}
