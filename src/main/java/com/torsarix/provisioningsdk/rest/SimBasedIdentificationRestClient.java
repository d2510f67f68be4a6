/*
 * Sends SIM-based identification requests asynchronously: createUser posts a new identification,
 * and validateUser puts one under its own id. Both build a Gson service against the provisioning
 * base URL with a shared token interceptor, enqueue the call and map the outcome onto the
 * SimpleCallback the same way. A 2xx is a success, a 401 becomes an OAUTH_EXPIRED error, any other
 * status becomes an error carrying the code, and a transport failure becomes a NETWORK_ERROR
 * error.
 */
package com.torsarix.provisioningsdk.rest;

import android.support.annotation.NonNull;

import com.torsarix.provisioningsdk.api.ProvisioningApiImpl;
import com.torsarix.provisioningsdk.callback.SimpleCallback;
import com.torsarix.provisioningsdk.exception.ExceptionErrors;
import com.torsarix.provisioningsdk.exception.SimBasedIdentificationException;
import com.torsarix.provisioningsdk.interceptor.ProvisioningTokenInterceptor;
import com.torsarix.provisioningsdk.model.swagger.SimBasedIdentification;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Client for Sim Based Identification service.
 *
 * @apiNote No more supported
 */
@Deprecated
public final class SimBasedIdentificationRestClient {

    /**
     * Shared by both methods, so every request this class sends goes through the same interceptor
     * instance.
     */
    private static ProvisioningTokenInterceptor interceptor = new ProvisioningTokenInterceptor();

    /**
     * Creates a new user using a {@link SimBasedIdentification}.
     *
     * @param identification containing user id and mcc/mnc.
     * @param completion     An instance of {@link SimpleCallback} for handling completion.
     *                       A nullable {@link SimBasedIdentificationException} in case of error with
     *                       Sim Based Identification service.
     */
    public static void createUser(@NonNull SimBasedIdentification identification,
                                  @NonNull final SimpleCallback<Void, SimBasedIdentificationException> completion) {

        // A new service, and with it a new OkHttpClient, is created on every call, and a rejected
        // base URL throws here before anything is enqueued.
        SimBasedIdentificationService simService = RetrofitFactory.createService(SimBasedIdentificationService.class,
                ProvisioningApiImpl.getInstance().getProvisioningBaseUrl(), interceptor, RetrofitFactory.ConverterType.GSON);
        final Call<SimBasedIdentification> call = simService.postCreateUser(identification);

        // enqueue returns at once, and one of onResponse or onFailure later reports the outcome.
        call.enqueue(new Callback<SimBasedIdentification>() {
            @Override
            public void onResponse(Call<SimBasedIdentification> call, Response<SimBasedIdentification> response) {
                if (response.isSuccessful()) {
                    // The response body is not passed on, so success here carries no value.
                    completion.onSuccess(null);
                } else {
                    if (response.code() == 401) {
                        completion.onError(new SimBasedIdentificationException(ExceptionErrors.OAUTH_EXPIRED.toString()));
                    } else {
                        // The status code is the only format argument, so a 500 response yields
                        // the message formatted with 500.
                        completion.onError(new SimBasedIdentificationException(String.format(ExceptionErrors.SERVER_RESPONSE_CODE_WITHOUT_CAPTURE.toString(), response.code())));
                    }
                }
            }

            @Override
            public void onFailure(Call<SimBasedIdentification> call, Throwable t) {
                // The Throwable is dropped, and callers see only the NETWORK_ERROR message.
                completion.onError(new SimBasedIdentificationException(ExceptionErrors.NETWORK_ERROR.toString()));
            }
        });
    }

    /**
     * Validates a user using a {@link SimBasedIdentification}.
     *
     * @param identification containing user id.
     * @param completion     An instance of {@link SimpleCallback} for handling completion.
     *                       A nullable {@link SimBasedIdentificationException} in case of error with
     *                       Sim Based Identification service.
     */
    public static void validateUser(@NonNull SimBasedIdentification identification,
                                    @NonNull final SimpleCallback<SimBasedIdentification, SimBasedIdentificationException> completion) {

        SimBasedIdentificationService simService = RetrofitFactory.createService(SimBasedIdentificationService.class,
                ProvisioningApiImpl.getInstance().getProvisioningBaseUrl(), interceptor, RetrofitFactory.ConverterType.GSON);
        // The id is read from the identification and sent along with the identification itself as
        // the request body.
        final Call<SimBasedIdentification> call = simService.putValidateUser(identification.getId(), identification);

        call.enqueue(new Callback<SimBasedIdentification>() {
            @Override
            public void onResponse(Call<SimBasedIdentification> call, Response<SimBasedIdentification> response) {
                if (response.isSuccessful()) {
                    // Unlike createUser, the parsed body is handed to the caller, and it can be
                    // null when a 2xx response has an empty body.
                    completion.onSuccess(response.body());
                } else {
                    if (response.code() == 401) {
                        completion.onError(new SimBasedIdentificationException(ExceptionErrors.OAUTH_EXPIRED.toString()));
                    } else {
                        completion.onError(new SimBasedIdentificationException(String.format(ExceptionErrors.SERVER_RESPONSE_CODE_WITHOUT_CAPTURE.toString(), response.code())));
                    }
                }
            }

            @Override
            public void onFailure(Call<SimBasedIdentification> call, Throwable t) {
                // As in createUser, the cause of a network-level failure is not passed to the
                // caller.
                completion.onError(new SimBasedIdentificationException(ExceptionErrors.NETWORK_ERROR.toString()));
            }
        });
    }

}
