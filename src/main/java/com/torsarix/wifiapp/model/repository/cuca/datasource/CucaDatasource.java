/*
 * Posts a support form to a help-centre endpoint and turns the reply into one listener callback:
 * onSuccess after tracking the new ticket's id, or onError with a CUCA_ERROR_CODE. The injected
 * Retrofit and AnalyticsManager must both be set before createTicket runs. CucaService describes
 * the request, and TicketResponse and Request describe the part of the reply that is read.
 */
package com.torsarix.wifiapp.model.repository.cuca.datasource;

import com.google.gson.annotations.SerializedName;
import com.torsarix.wifiapp.interactor.cuca.CucaInteractor;
import com.torsarix.wifiapp.model.entity.cuca.TicketBody;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends the support form to the help centre as a new request (ticket).
 */
public class CucaDatasource {

    private final static String TAG = "CUCA_DATA_SOURCE";

    private final static String CREATE_TICKET_URL = "https://support.example/api/v2/requests.json";

    /**
     * The help centre rejects a requester e-mail it cannot use with this status.
     */
    private final static int HTTP_UNPROCESSABLE_ENTITY = 422;

    /**
     * The Retrofit bound under this name must turn TicketBody into JSON and read TicketResponse,
     * whose fields carry Gson annotations.
     */
    @Inject
    @Named("retrofit_gson")
    Retrofit retrofit;
    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    public CucaDatasource() {
    }

    /**
     * Answers on the main thread: onSuccess once the ticket exists, EMAIL_FORMAT when the e-mail is
     * refused, GENERIC on any other failure.
     */
    public void createTicket(TicketBody ticketBody, final CucaInteractor.CreateTicketListener listener) {
        // A new service proxy is made on every call, and enqueue runs the request off the calling
        // thread.
        Call<TicketResponse> call = retrofit.create(CucaService.class).createTicket(CREATE_TICKET_URL, ticketBody);
        call.enqueue(new Callback<TicketResponse>() {
            @Override
            public void onResponse(Call<TicketResponse> call, Response<TicketResponse> response) {
                if (response.isSuccessful()) {
                    TicketResponse body = response.body();
                    // An empty id is tracked when the body or its request object is missing; a
                    // request without an id key leaves the long at 0, tracked as "0".
                    String ticketId = (body != null && body.request != null) ? String.valueOf(body.request.id) : "";
                    analyticsManager.track(Event.EVENT_HELP_SEND_FORM, Attribute.TICKET_ID, ticketId);
                    listener.onSuccess();
                } else if (response.code() == HTTP_UNPROCESSABLE_ENTITY) {
                    FonLogger.e(TAG, "createTicket refused: " + response.code());
                    listener.onError(CucaInteractor.CUCA_ERROR_CODE.EMAIL_FORMAT);
                } else {
                    // Any other non-2xx code, for example 401 or 500, maps to GENERIC.
                    FonLogger.e(TAG, "createTicket failed: " + response.code());
                    listener.onError(CucaInteractor.CUCA_ERROR_CODE.GENERIC);
                }
            }

            @Override
            public void onFailure(Call<TicketResponse> call, Throwable t) {
                // Reached on a transport error, or when the reply cannot be read, so there is no
                // HTTP status to inspect.
                FonLogger.e(TAG, "createTicket", t);
                listener.onError(CucaInteractor.CUCA_ERROR_CODE.GENERIC);
            }
        });
    }

    interface CucaService {
        @Headers("Content-Type: application/json")
        @POST
        Call<TicketResponse> createTicket(@Url String url, @Body TicketBody ticketBody);
    }

    /**
     * The created request: {"request": {"id": ...}}.
     */
    static class TicketResponse {
        @SerializedName("request")
        Request request;

        static class Request {
            @SerializedName("id")
            long id;
        }
    }
}
