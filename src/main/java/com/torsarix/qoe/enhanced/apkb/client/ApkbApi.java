package com.torsarix.qoe.enhanced.apkb.client;

import com.torsarix.qoe.enhanced.apkb.model.ApkbAccessPointDetails;
import com.torsarix.qoe.enhanced.apkb.model.ApkbToken;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Knowledge base (APKB) api.
 */
public interface ApkbApi {

    @FormUrlEncoded
    @POST("oauth/token")
    Call<ApkbToken> getToken(@Header("Authorization") String authorization,
                             @Field("grant_type") String grantType,
                             @Field("username") String username,
                             @Field("password") String password);

    /**
     * One access point per BSSID found; BSSIDs the knowledge base does not know are left out.
     */
    @GET("accesspoints")
    Call<List<ApkbAccessPointDetails>> getAccessPointDetails(@QueryMap Map<String, String> bssids);
}
