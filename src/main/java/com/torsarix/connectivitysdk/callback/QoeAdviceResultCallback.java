package com.torsarix.connectivitysdk.callback;

import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.sdk.exception.FonSdkException;

/**
 * Interface that is used for QoE service response.
 *
 */
public interface QoeAdviceResultCallback {

    /**
     * Receives either the QoE advice or the failure from the QoE service.
     */
    void onGetQoeSuccess(QoeAdvice qoeAdvice);

    void onGetQoeFailure(FonSdkException exception);
}
