package com.torsarix.wisprsdk.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.wisprsdk.callback.WisprLoginResultCallback;
import com.torsarix.wisprsdk.callback.WisprLogoffResultCallback;
import com.torsarix.wisprsdk.model.UserCredential;

/**
 * Public API of the WISPr SDK: log in to and off from a captive portal that speaks WISPr.
 */
public interface WisprApi {

    /**
     * Logs in to the captive portal of the network with the user's credentials; the result comes
     * through the callback.
     */
    void login(@NonNull Context context, @NonNull UserCredential userCredential,
               @NonNull NetworkInfo networkInfo, @NonNull WisprLoginResultCallback callback);

    /**
     * Logs off from the captive portal of the network, through the logoff URL kept at login.
     */
    void logoff(@NonNull Context context, @NonNull NetworkInfo networkInfo,
                @NonNull WisprLogoffResultCallback callback);

    void destroy();
}
