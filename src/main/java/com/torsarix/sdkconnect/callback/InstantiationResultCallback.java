package com.torsarix.sdkconnect.callback;

import com.torsarix.sdkconnect.exception.FonSdkConnectException;

/**
 * Callback notifier result for FONSDKConnect start or stop
 */
public interface InstantiationResultCallback  {

    /**
     * Called when FONSDKConnect start or stop is finished successfully
     */
    void onFinishSuccess();

    /**
     * Called when FONSDKConnect start or stop is finished with an error
     */
    void onFinishFailure(FonSdkConnectException fonSdkConnectException);
}
