package com.torsarix.apkb.analytics_api.api;

import com.torsarix.apkb.analytics_api.exception.NotInitializedException;
import com.torsarix.apkb.analytics_api.models.ConfigurationCallback;
import com.torsarix.apkb.analytics_api.models.Initialization;
import com.torsarix.apkb.analytics_api.models.PassiveScan;

/**
 * Analytics library api. initialize must report success before start and getPassiveScan work.
 */
public interface AnaliticsApi {

    void initialize(Initialization initialization, ConfigurationCallback callback);

    void start() throws NotInitializedException;

    PassiveScan getPassiveScan() throws NotInitializedException;
}
