/*
 * Fetches a configuration as raw text with one blocking HTTP call, using a service that
 * RetrofitFactory builds against the configuration base URL with the scalar converter and a shared
 * token interceptor. A failure is logged and becomes a null result instead of an exception.
 */
package com.torsarix.provisioningsdk.rest;

import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.provisioningsdk.api.ProvisioningApiImpl;
import com.torsarix.provisioningsdk.exception.ExceptionErrors;
import com.torsarix.provisioningsdk.interceptor.ConfigurationTokenInterceptor;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Rest Client of a get configuration service.
 */
public class ConfigurationRestClient {

    private static final Class logClass = ConfigurationRestClient.class;

    /**
     * One interceptor instance is shared by every service this class builds.
     */
    private static ConfigurationTokenInterceptor interceptor = new ConfigurationTokenInterceptor();

    private ConfigurationRestClient() {
    }

    /**
     * Rest service that fetch a configuration.
     *
     * @param config request value to be sent.
     * @return String of a configuration, or null on failure.
     */
    public static String fetchConfiguration(String config) {

        ConfigurationService configurationService = RetrofitFactory.createService(ConfigurationService.class,
                ProvisioningApiImpl.getInstance().getConfigurationBaseUrl(), interceptor,
                RetrofitFactory.ConverterType.SCALAR);
        if (configurationService != null) {

            Call<ResponseBody> configurationBody = configurationService.getConfiguration(config);

            try {
                // execute blocks the calling thread until a response arrives or the client
                // timeouts set in RetrofitFactory expire.
                Response<ResponseBody> response = configurationBody.execute();
                if (response.isSuccessful()) {
                    ResponseBody configBody = response.body();
                    if (configBody != null) {
                        // string() reads the whole body, and a read failure lands in the
                        // IOException handler below.
                        return configBody.string();
                    }
                }
                // Reached for a non-2xx status or for a 2xx with no body, and both fall through to
                // null.
                FonLog.printDebug(logClass, "CONFIG_SVC", response.code() + " code -  " + ExceptionErrors.CONFIGURATION_ERROR.toString());
            } catch(IOException ex) {
                FonLog.printError(logClass, "CONFIG_SVC", ExceptionErrors.CONFIGURATION_ERROR.toString(), ex);
            }
        }
        return null;
    }
}
