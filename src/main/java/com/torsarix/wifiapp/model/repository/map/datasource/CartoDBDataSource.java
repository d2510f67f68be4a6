/*
 * Posts a map template to a remote endpoint with Retrofit over an injected OkHttp client and
 * parses the JSON reply into InitCartoDBResponse.
 */
package com.torsarix.wifiapp.model.repository.map.datasource;

import com.torsarix.wifiapp.util.FonLogger;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class CartoDBDataSource {

    private OkHttpClient mOkHttpClient;

    @Inject
    public CartoDBDataSource(@Named("okHttpClient_cartodb") OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    public InitCartoDBResponse initialize(String baseUrl, String template) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .client(this.mOkHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        CartoDBService service = retrofit.create(CartoDBService.class);
        InitCartoDBResponse cartoDBResponse = null;

        try {
            Call<String> call = service.initialize(baseUrl, template);
            Response<String> response = call.execute();
            String responseString = response.body();
            cartoDBResponse = new Gson().fromJson(responseString, InitCartoDBResponse.class);
        } catch (Exception e) {
            FonLogger.e("CARTO DB", "Error Post Http Request", e);
        }

        return cartoDBResponse;
    }
}
