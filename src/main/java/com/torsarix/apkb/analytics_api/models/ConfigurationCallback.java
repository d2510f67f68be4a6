/*
 * Receives the outcome of AnaliticsApi.initialize: onSuccess, or onError with the exception.
 */
package com.torsarix.apkb.analytics_api.models;

import com.torsarix.apkb.analytics_api.exception.NotInitializedException;

public interface ConfigurationCallback {

    void onSuccess();

    void onError(NotInitializedException e);
}
