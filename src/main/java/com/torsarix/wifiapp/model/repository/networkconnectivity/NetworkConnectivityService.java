package com.torsarix.wifiapp.model.repository.networkconnectivity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Interface for the Network Connectivity service
 */
public interface NetworkConnectivityService {

    /**
     * Performs a GET request to the given url to check the network connectivity
     *
     * @return A call with the response body as a string
     */
    @GET
    Call<String> getNetworkConnectivity(
            @Url String url
    );
}
