/*
 * Implements WisprApi by forwarding each call to the FonSdkApi passed to the constructor, so WISPr
 * login, logoff and teardown all run through that one object.
 */
package com.torsarix.sdkconnect.listener.wispr;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torsarix.connectivity.android.model.NetworkInfo;
import com.torsarix.sdk.api.FonSdkApi;
import com.torsarix.wisprsdk.api.WisprApi;
import com.torsarix.wisprsdk.callback.WisprLoginResultCallback;
import com.torsarix.wisprsdk.callback.WisprLogoffResultCallback;
import com.torsarix.wisprsdk.model.UserCredential;

public class WisprApiListenerImpl implements WisprApi {

    private FonSdkApi fonSdkApi;


    public WisprApiListenerImpl(FonSdkApi fonSdkApi) {
        this.fonSdkApi = fonSdkApi;
    }


    @Override
    public void login(@NonNull Context context, @NonNull UserCredential userCredential, @NonNull NetworkInfo networkInfo, @NonNull WisprLoginResultCallback wisprLoginResultCallback) {
        // Only the network info and the callback reach FonSdkApi; the Context and the
        // UserCredential are not passed on.
        this.fonSdkApi.wisprLogin(networkInfo, wisprLoginResultCallback);
    }

    @Override
    public void logoff(@NonNull Context context, @NonNull NetworkInfo networkInfo, @NonNull WisprLogoffResultCallback wisprLogoffResultCallback) {
        this.fonSdkApi.wisprLogoff(networkInfo, wisprLogoffResultCallback);
    }

    @Override
    public void destroy() {
        // Teardown is forwarded to the FonSdkApi that was passed in, not limited to this wrapper.
        this.fonSdkApi.destroy();
    }
}
