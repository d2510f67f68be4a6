/*
 * Receives the outcome of PerformanceApi.initialize: onSuccess, or onError with the exception.
 */
package com.torsarix.apkb.performance_api.models;

import com.torsarix.apkb.performance_api.exception.NotInitializedException;

public interface ConfigurationCallback {

    void onSuccess();

    void onError(NotInitializedException e);
}
