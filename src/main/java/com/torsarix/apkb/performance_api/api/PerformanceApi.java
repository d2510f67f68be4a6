/*
 * Lifecycle contract of the performance library. initialize reports its outcome through
 * ConfigurationCallback. start, stop and getCurrentSessionReport each declare
 * NotInitializedException for use before that success.
 */
package com.torsarix.apkb.performance_api.api;

import com.torsarix.apkb.performance_api.exception.NotInitializedException;
import com.torsarix.apkb.performance_api.models.ConfigurationCallback;
import com.torsarix.apkb.performance_api.models.Initialization;
import com.torsarix.apkb.performance_api.models.SessionReport;

/**
 * Performance library api. initialize must report success before the other methods work.
 */
public interface PerformanceApi {

    void initialize(Initialization initialization, ConfigurationCallback callback);

    void start() throws NotInitializedException;

    void stop() throws NotInitializedException;

    SessionReport getCurrentSessionReport() throws NotInitializedException;
}
