/*
 * Declares one Retrofit GET to a caller-supplied full address, read as a PaymentResponse. The
 * interface adds no headers and no body.
 */
package com.torsarix.wifiapp.model.repository.purchase;

import com.torsarix.wifiapp.model.repository.purchase.model.PaymentResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PaymentValidationService {

    @GET
    Call<PaymentResponse> get(
            @Url String baseUrl);
}
