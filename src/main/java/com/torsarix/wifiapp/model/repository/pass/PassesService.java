/*
 * Declares the Retrofit HTTP interface for the signed-in user's passes, purchases, invoices,
 * routers, referral codes, location and product catalog. PassesServiceImpl builds it from a
 * Retrofit instance and calls these methods. Each method returns an unexecuted Call, so no request
 * is sent until the caller enqueues or executes it. Every method takes the complete Authorization
 * header value, which the callers in PassesServiceImpl build as Bearer plus the token. Paths are
 * relative to the base URL of whichever Retrofit instance created the service.
 */
package com.torsarix.wifiapp.model.repository.pass;

import com.torsarix.wifiapp.model.entity.map.LocationResponse;
import com.torsarix.wifiapp.model.entity.passes.AccessPass;
import com.torsarix.wifiapp.model.entity.passes.PromoPassBody;
import com.torsarix.wifiapp.model.entity.passes.StatusRequest;
import com.torsarix.wifiapp.model.entity.purchase.GetProductResponse;
import com.torsarix.wifiapp.model.entity.purchase.PurchaseBody;
import com.torsarix.wifiapp.model.entity.purchase.PurchaseResponse;
import com.torsarix.wifiapp.model.entity.referral.ReferralResponse;
import com.torsarix.wifiapp.model.entity.routers.GetRoutersResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PassesService {
    /**
     * Sends a StatusRequest body to change the status of the pass whose id fills the {passId}
     * segment, and the server answers with the updated AccessPass.
     */
    @Headers("Content-Type: application/json")
    @PUT("me/passes/{passId}/status")
    Call<AccessPass> activatePass(
        @Header("Authorization") String authorization,
        @Path("passId") String passId,
        @Body StatusRequest body
    );

    @GET("me/passes")
    @Headers("Content-Type: application/json")
    Call<List<AccessPass>> getUserPasses(@Header("Authorization") String authorization);

    /**
     * Returns the raw ResponseBody rather than a parsed type, so the caller can stream the invoice
     * bytes itself.
     */
    @GET("me/invoice/{orderId}")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> downloadInvoice(@Header("Authorization") String authorization, @Path("orderId") String orderId);

    @GET("me/routers")
    @Headers("Content-Type: application/json")
    Call<GetRoutersResponse> getRouters(@Header("Authorization") String authorization);

    /**
     * Besides the Authorization header, this call sends the device id in a custom deviceId header.
     */
    @GET("me/referral")
    @Headers("Content-Type: application/json")
    Call<ReferralResponse> getReferral(@Header("Authorization") String authorization,
                                       @Header("deviceId") String deviceId);

    /**
     * All four filters travel as query parameters, and Retrofit leaves out any query parameter
     * whose value is null.
     */
    @GET("products")
    @Headers("Content-Type: application/json")
    Call<List<GetProductResponse>> getProducts(@Header(
            "Authorization") String authorization,
                                    @Query("salesChannel") String salesChannel,
                                    @Query("location") String location,
                                    @Query("passType") String passType,
                                    @Query("categories") String categories
    );

    @Headers("Content-Type: application/json")
    @POST("me/purchases")
    Call<PurchaseResponse> purchase(@Header(
            "Authorization") String authorization,
                                    @Body PurchaseBody body);

    /**
     * The body is converted straight to a String by the converter of the Retrofit instance, so the
     * status arrives as plain text.
     */
    @GET("me/purchases/{purchaseId}/status")
    @Headers("Content-Type: application/json")
    Call<String> getPurchaseStatus(@Header("Authorization") String authorization,
                                   @Path("purchaseId") String purchaseId);
    /**
     * The {promoType} path segment selects which promotion is requested, and on success the
     * response is the granted AccessPass.
     */
    @Headers("Content-Type: application/json")
    @POST("me/promotions/{promoType}")
    Call<AccessPass> getPromoPass(@Header("Authorization") String authorization,
                                  @Path("promoType") String promoType,
                                  @Body PromoPassBody promoPassBody);

    @GET("me/location")
    @Headers("Content-Type: application/json")
    Call<LocationResponse> getMyLocation(@Header("Authorization") String authorization);
}
