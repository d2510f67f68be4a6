package com.torsarix.provisioningsdk.rest;

import android.support.annotation.NonNull;

import com.torsarix.provisioningsdk.api.ProvisioningApiImpl;
import com.torsarix.provisioningsdk.callback.SimpleCallback;
import com.torsarix.provisioningsdk.exception.ExceptionErrors;
import com.torsarix.provisioningsdk.exception.ProvisioningException;
import com.torsarix.provisioningsdk.interceptor.ProvisioningTokenInterceptor;
import com.torsarix.provisioningsdk.model.swagger.Hsp;
import com.torsarix.provisioningsdk.model.swagger.Vnp;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hsp client with methods for using Hotspot 2.0 service.
 */
public final class HspRestClient {

    /**
     * One interceptor instance is shared by every service this class builds.
     */
    private static ProvisioningTokenInterceptor interceptor = new ProvisioningTokenInterceptor();

    /**
     * Async retrieve Hsp by User Id.
     *
     * @param userId     of retrieving Hotspot 2.0.
     * @param completion An instance of {@link SimpleCallback} for handling completion.
     *                   A nullable {@link ProvisioningException} in case of error with
     *                   Hotspot 2.0.
     */
    public static void getHspAsync(@NonNull String userId, @NonNull final SimpleCallback<Hsp, ProvisioningException> completion) {

        HspService hspService = RetrofitFactory.createService(HspService.class, ProvisioningApiImpl.getInstance().getProvisioningBaseUrl(), interceptor, RetrofitFactory.ConverterType.GSON);
        Call<Hsp> call = hspService.getHsp(userId);

        // enqueue() runs the request off the calling thread, and Retrofit on Android delivers the
        // callback on the main thread.
        call.enqueue(new Callback<Hsp>() {
            @Override
            public void onResponse(@NonNull Call<Hsp> call, @NonNull Response<Hsp> response) {
                if (response.isSuccessful()) {
                    // A 2xx with an empty body, such as 204, passes null to onSuccess.
                    completion.onSuccess(response.body());
                } else {
                    // 401 is reported as OAUTH_EXPIRED so callers can tell an expired token from
                    // other server errors. Any other status is formatted into the message, for
                    // example 500.
                    if (response.code() == 401) {
                        completion.onError(new ProvisioningException(ExceptionErrors.OAUTH_EXPIRED.toString()));
                    } else {
                        completion.onError(new ProvisioningException(String.format(ExceptionErrors.SERVER_RESPONSE_CODE_WITHOUT_CAPTURE.toString(), response.code())));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Hsp> call, @NonNull Throwable t) {
                // Any transport or conversion failure ends here, and the Throwable is not passed
                // on to the caller.
                completion.onError(new ProvisioningException(ExceptionErrors.NETWORK_ERROR.toString()));
            }
        });
    }

    /**
     * Gets Vnps with given User Id synchronously.
     *
     * @param userId of retrieving Hotspot 2.0.
     * @return resulting Vnp list. It may be null.
     * @throws ProvisioningException in case of failure.
     */
    public static List<Vnp> getHspVnps2(@NonNull String userId) throws ProvisioningException {

        // Blocking call. A non-2xx status throws as getHspAsync reports it, and an IOException
        // becomes a ProvisioningException.
        HspService hspService = RetrofitFactory.createService(HspService.class,
                ProvisioningApiImpl.getInstance().getProvisioningBaseUrl(), interceptor,
                RetrofitFactory.ConverterType.GSON);

        Call<List<Vnp>> hspVnpsCall = hspService.getHspVnps(userId);
        try {
            Response<List<Vnp>> response = hspVnpsCall.execute();
            if (!response.isSuccessful()) {
                throw new ProvisioningException(response.code() == 401 ? ExceptionErrors.OAUTH_EXPIRED.toString()
                        : String.format(ExceptionErrors.SERVER_RESPONSE_CODE_WITHOUT_CAPTURE.toString(), response.code()));
            }
            return response.body();
        } catch (IOException e) {
            throw new ProvisioningException(e);
        }
    }

    /**
     * Gets Hsp with given User Id synchronously.
     *
     * @param userId of retrieving Hotspot 2.0.
     * @return resulting Hsp instance. It may be null.
     * @throws ProvisioningException in case of failure.
     */
    public static Hsp getHsp2(@NonNull String userId) throws ProvisioningException {

        HspService hspService = RetrofitFactory.createService(HspService.class,
                ProvisioningApiImpl.getInstance().getProvisioningBaseUrl(), interceptor,
                RetrofitFactory.ConverterType.GSON);

        Call<Hsp> hspCall = hspService.getHsp(userId);

        try {
            Response<Hsp> response = hspCall.execute();
            // Like getHspVnps2, this throws on a non-2xx status and for IOException.
            if (!response.isSuccessful()) {
                throw new ProvisioningException(response.code() == 401 ? ExceptionErrors.OAUTH_EXPIRED.toString()
                        : String.format(ExceptionErrors.SERVER_RESPONSE_CODE_WITHOUT_CAPTURE.toString(), response.code()));
            }
            return response.body();
        } catch (IOException e) {
            throw new ProvisioningException(e);
        }
    }
}
