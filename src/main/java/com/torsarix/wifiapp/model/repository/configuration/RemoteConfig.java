/*
 * Retrofit service with three GET calls, each taking its full URL at call time through @Url. They
 * return the global configuration, a list of pass configurations, or a String body.
 */
package com.torsarix.wifiapp.model.repository.configuration;

import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.configuration.PassConfiguration;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/*
* Interface for Retrofit processing
* */
public interface RemoteConfig {

    @GET
    Call<Configuration> getRemoteConfig(@Url String url);
    @GET
    Call<List<PassConfiguration>> getRemotePassesConfig(@Url String url);

    @GET
    Call<String> getRemoteBoundaryConfig(@Url String url);
}
