/*
 * Receives the outcome of QoeApi.initialize: onSuccess, or onError with the exception.
 */
package com.torsarix.apkb.qoe_api.model;

import com.torsarix.apkb.qoe_api.exception.NotInitializedException;

public interface QoeInitializedCallback {

    void onSuccess();

    void onError(NotInitializedException e);
}
