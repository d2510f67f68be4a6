/*
 * Redeems a promocode over HTTP and reports the outcome to a Listener. postRedeemPromocode sends
 * an asynchronous POST through Retrofit. A successful reply goes to an AsyncTask that flattens the
 * AccessPass into an AccessPassParsed and calls onSuccess. A non-2xx reply is read as a JSON list
 * of ApiError, and its first entry goes to onError. A network failure or an unreadable error body
 * gives onError(null).
 */
package com.torsarix.wifiapp.model.repository.promocode;

import android.content.res.Resources;
import android.os.AsyncTask;

import com.torsarix.wifiapp.model.entity.ApiError;
import com.torsarix.wifiapp.model.entity.passes.AccessPass;
import com.torsarix.wifiapp.model.entity.passes.AccessPassParsed;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.listener.Listener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PromocodeServiceImpl {

    private static final String TAG = PromocodeServiceImpl.class.getCanonicalName();

    /**
     * The qualifier selects which Retrofit binding is injected. A fresh service proxy is created
     * from it on every call.
     */
    @Inject
    @Named("retrofit_gson")
    Retrofit retrofit;

    @Inject
    Resources resources;

    @Inject
    public PromocodeServiceImpl() {
    }

    /**
     * Returns as soon as the request is enqueued. The listener is called later, after the call
     * completes.
     */
    public void postRedeemPromocode(final String tokenAuthorization, final String promocode,
                                    final String deviceId,
                                    final Listener<AccessPassParsed, ApiError> listener) {
        FonLogger.i(TAG, "+ Init postRedeemPromocode +");

        PromocodeBody promocodeBody = new PromocodeBody(deviceId);

        // The "Bearer " prefix is added here, so callers pass the bare token. The promocode is
        // inserted as-is as a path segment between "promocodes" and "passes".
        Call<AccessPass> callResponse = retrofit.create(PromocodeService.class)
                .postRedeemPromocode("Bearer " + tokenAuthorization,
                        "https://api.example/roaming-proxy/me/promocodes/" + promocode + "/passes",
                        promocodeBody);

        callResponse.enqueue(new Callback<AccessPass>() {
            @Override
            public void onResponse(Call<AccessPass> call, Response<AccessPass> response) {
                // isSuccessful means a status from 200 to 299. Any other status, for example 400,
                // takes the error-body branch.
                if (response.isSuccessful()) {
                    parseResponseRedeemPromocode(response.body(), listener);
                } else {
                    try {
                        // The anonymous TypeToken subclass keeps the generic List<ApiError> type
                        // at runtime. Gson can then build ApiError objects rather than untyped
                        // maps.
                        Type listType = new TypeToken<List<ApiError>>() {
                        }.getType();
                        List<ApiError> errors = new Gson().fromJson(response.errorBody().string(), listType);
                        // Only the first error is passed on. An empty array such as [] also ends
                        // in onError(null).
                        if (errors != null && errors.size() > 0) {
                            listener.onError(errors.get(0));
                        } else {
                            listener.onError(null);
                        }
                    } catch (IOException | JsonParseException e) {
                        // If reading or parsing the error body fails, the listener also gets onError(null). A
                        // null error therefore means "no detail available", not "no error".
                        FonLogger.e(TAG, "Exception in getPromoPass()", e);
                        listener.onError(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccessPass> call, Throwable t) {
                // A request that gets no response at all is reported the same way as an unreadable
                // error body, with onError(null).
                FonLogger.e(TAG, t.getMessage(), t);
                listener.onError(null);
            }
        });

        FonLogger.i(TAG, "+ End postRedeemPromocode +");
    }

    /**
     * The flattening runs in doInBackground on a worker thread. onPostExecute then calls
     * listener.onSuccess on the main thread.
     */
    private void parseResponseRedeemPromocode(final AccessPass accessPass,
                                              final Listener<AccessPassParsed, ApiError> listener) {

        class ParsePromocodeRedeemed extends AsyncTask<Void, Void, AccessPassParsed> {

            @Override
            protected AccessPassParsed doInBackground(Void... params) {
                String passId = accessPass.getDetails().getPassId();
                String passProductName = accessPass.getDetails().getProductName();
                String passStatus = accessPass.getStatus();
                String passValidityEnd = accessPass.getAssignmentInfo().getValidityEnd();
                String passAssignedDate = accessPass.getAssignmentInfo().getAssignDate();
                Long passSecondsLimit = accessPass.getAssignmentInfo().getNumUnitsLimit();
                Long passSecondsRemaining = accessPass.getAssignmentInfo().getNumUnitsRemaining();
                String sourceEventType = accessPass.getAssignmentInfo().getSourceEventType();
                String sourceEventId = accessPass.getAssignmentInfo().getSourceEventId();
                // networkInfo stays null when applicability is missing, so the parsed pass can
                // carry a null network list.
                List<String> networkInfo = null;
                if (accessPass.getDetails() != null && accessPass.getDetails().getApplicability() != null) {
                    networkInfo = accessPass.getDetails().getApplicability().getNetworkInfo();
                }
                String additionalInfo = accessPass.getDetails().getProductCategory().getAdditionalInfo();

                return new AccessPassParsed(passId, passProductName,
                        passStatus, passValidityEnd, passAssignedDate, additionalInfo, passSecondsLimit,
                        passSecondsRemaining, sourceEventType, sourceEventId, networkInfo);
            }

            @Override
            protected void onPostExecute(AccessPassParsed passParsed) {
                listener.onSuccess(passParsed);
            }
        }

        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        new ParsePromocodeRedeemed().execute();
    }

}
