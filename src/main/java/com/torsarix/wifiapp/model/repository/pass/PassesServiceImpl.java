/*
 * Wraps PassesService calls for the rest of the app. Each public method builds the Bearer
 * authorization header and creates the service from an injected Retrofit instance. It then either
 * enqueues the call and reports through a Listener, or executes it synchronously and returns a
 * String that is null on failure. Pass responses go through parseResponsePasses or
 * parseResponsePass, which turn AccessPass objects into AccessPassParsed on an AsyncTask and
 * deliver the result from onPostExecute. The pass-list path also saves network ids of usable and
 * pending passes in UserDatasource, getRouters stores the sharing-user flag there, and invoices
 * use a separate Retrofit instance and are written to external storage.
 */
package com.torsarix.wifiapp.model.repository.pass;

import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.torsarix.wifiapp.model.entity.ApiError;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.map.LocationResponse;
import com.torsarix.wifiapp.model.entity.passes.AccessPass;
import com.torsarix.wifiapp.model.entity.passes.AccessPassParsed;
import com.torsarix.wifiapp.model.entity.passes.PromoPassBody;
import com.torsarix.wifiapp.model.entity.passes.StatusRequest;
import com.torsarix.wifiapp.model.entity.purchase.GetProductResponse;
import com.torsarix.wifiapp.model.entity.purchase.PurchaseBody;
import com.torsarix.wifiapp.model.entity.purchase.PurchaseResponse;
import com.torsarix.wifiapp.model.entity.referral.ReferralResponse;
import com.torsarix.wifiapp.model.entity.routers.GetRoutersResponse;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.listener.Listener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PassesServiceImpl {
    private static final String TAG = "PASSES_SERVICE";
    /**
     * Sent both as the salesChannel filter in getProducts and inside the purchase order details,
     * so the catalog and the orders use the same channel.
     */
    public static final String SALES_CHANNEL = "NewCM_Android";
    /**
     * Fixed filters for getProducts: only this pass type is requested, across all categories.
     */
    private static final String PASS_TYPE = "paid_accessPass";
    private static final String CATEGORIES = "ALL";
    /**
     * These two redirect targets go into the purchase order details, and their result_code value
     * tells the app whether checkout failed or succeeded.
     */
    public static final String PURCHASE_ERROR_URL = "fonroamingapp://fon-purchase?result_code=fail";
    public static final String PURCHASE_SUCCESS_URL = "fonroamingapp://fon-purchase?result_code=success";
    public static final String PURCHASE_PAYPAL_CHECKOUT_DONE = "#/checkout/done";

    /**
     * Retrofit instance used for every JSON call in this class, and the name qualifier selects
     * which binding is injected.
     */
    @Inject
    @Named("retrofit_proxy")
    Retrofit retrofitProxy;

    /**
     * Used only by downloadInvoice, whose body is read as raw bytes.
     */
    @Inject
    @Named("retrofit_pdf")
    Retrofit retrofitPdf;

    /**
     * Receives the network-id sets from parseResponsePasses and the sharing-user flag from
     * getRouters.
     */
    @Inject
    UserDatasource userDatasource;

    @Inject
    Resources resources;

    @Inject
    public PassesServiceImpl() {
    }

    /**
     * Fetches all of the user's passes asynchronously. On a 2xx response the list goes to
     * parseResponsePasses, which calls listener.onSuccess later from its AsyncTask. HTTP errors
     * and network failures call onError with null.
     */
    public void getUserPasses(String tokenAuthorization, final Listener<List<AccessPassParsed>, Void> listener) {
        FonLogger.i(TAG, "+ Init getUserPasses +");
        Call<List<AccessPass>> callResponse = retrofitProxy.create(PassesService.class).getUserPasses("Bearer " +
                tokenAuthorization);

        // enqueue returns immediately, so the End log below is written before either callback
        // runs.
        callResponse.enqueue(new Callback<List<AccessPass>>() {
            @Override
            public void onResponse(Call<List<AccessPass>> call, Response<List<AccessPass>> response) {

                if (response.isSuccessful()) {
                    parseResponsePasses(response.body(), listener);

                } else {
                    FonLogger.e(TAG, response.raw().toString());
                    listener.onError(null);
                }
            }

            @Override
            public void onFailure(Call<List<AccessPass>> call, Throwable t) {
                FonLogger.e(TAG, t.getMessage(), t);
                listener.onError(null);
            }
        });

        FonLogger.i(TAG, "+ End getUserPasses +");
    }

    /**
     * Requests the AVAILABLE status for one pass. The single returned pass is wrapped in a
     * one-element list so parseResponsePasses can be reused, so the listener receives a list. In
     * that pass, saveNetworkIds is called with the ids of this one pass only.
     */
    public void activatePass(String tokenAuthorization, String passId, final Listener<List<AccessPassParsed>, Void> listener) {
        FonLogger.i(TAG, "+ Init activatePass +");
        StatusRequest statusRequest = new StatusRequest(StatusRequest.StatusRequestType.AVAILABLE);

        Call<AccessPass> callResponse = retrofitProxy.create(PassesService.class).activatePass("Bearer " + tokenAuthorization,
            passId, statusRequest);

        callResponse.enqueue(new Callback<AccessPass>() {
            @Override
            public void onResponse(Call<AccessPass> call, Response<AccessPass> response) {

                if (response.isSuccessful()) {
                    List<AccessPass> listAccessPass = new ArrayList<>();
                    listAccessPass.add(response.body());
                    parseResponsePasses(listAccessPass, listener);

                } else {
                    FonLogger.e(TAG, response.raw().toString());
                    listener.onError(null);
                }
            }

            @Override
            public void onFailure(Call<AccessPass> call, Throwable t) {
                FonLogger.e(TAG, t.getMessage(), t);
                listener.onError(null);
            }
        });

        FonLogger.i(TAG, "+ End activatePass +");
    }

    /**
     * Lists purchasable products for a location, filtered by the fixed sales channel, pass type
     * and categories. The body goes to onSuccess unchanged, without the AsyncTask step that the
     * pass methods use.
     */
    public void getProducts(String tokenAuthorization, String location, final Listener<List<GetProductResponse>, Void> listener) {
        FonLogger.i(TAG, "+ Init getProducts +");

        Call<List<GetProductResponse>> request =
                retrofitProxy.create(PassesService.class).getProducts(
                        "Bearer " + tokenAuthorization, SALES_CHANNEL,
                        location, PASS_TYPE, CATEGORIES);

        request.enqueue(new Callback<List<GetProductResponse>>() {
            @Override
            public void onResponse(Call<List<GetProductResponse>> call, Response<List<GetProductResponse>> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());

                } else {
                    FonLogger.e(TAG, response.raw().toString());
                    listener.onError(null);
                }
            }

            @Override
            public void onFailure(Call<List<GetProductResponse>> call, Throwable t) {
                FonLogger.e(TAG, t.getMessage(), t);
                listener.onError(null);
            }
        });
    }

    /**
     * Creates an order for one unit of productId and reports the PurchaseResponse. Errors reach
     * the listener as a String: for an HTTP 402 it reads "Purchase response code: 402", and a
     * network failure gives "Purchase failure: " plus the exception message.
     */
    public void purchase(String tokenAuthorization, String location, String language, String paymentMethod, String productId, final Listener<PurchaseResponse, String> listener) {
        FonLogger.i(TAG, "+ Init purchase +");
        // The order details carry the location, language and fixed sales channel, plus the two
        // redirect targets for the checkout result.
        PurchaseBody.OrderDetails orderDetails = new PurchaseBody.OrderDetails(
                location, SALES_CHANNEL, language,
                PURCHASE_SUCCESS_URL,
                PURCHASE_ERROR_URL);

        // Only the payment method is filled in, and the second billing value is sent as null.
        PurchaseBody.OrderBilling orderBilling = new PurchaseBody.OrderBilling(paymentMethod, null);
        // The quantity is given as the text 1, and Arrays.asList makes this the order's only item.
        PurchaseBody.OrderItem orderItem = new PurchaseBody.OrderItem(productId, "1");

        PurchaseBody purchaseBody = new PurchaseBody(
                orderDetails,
                orderBilling,
                Arrays.asList(orderItem));

        Call<PurchaseResponse> request =
                retrofitProxy.create(PassesService.class).purchase(
                        "Bearer " + tokenAuthorization, purchaseBody);

        // Logs the whole body through its toString under a separate tag before the request is
        // sent.
        FonLogger.i("PURCHASE INFO", purchaseBody.toString());

        request.enqueue(new Callback<PurchaseResponse>() {
            @Override
            public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {

                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());

                } else {
                    FonLogger.e(TAG, response.raw().toString());
                    listener.onError("Purchase response code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<PurchaseResponse> call, Throwable t) {
                FonLogger.e(TAG, "Exception in purchase request: " + t.getMessage(), t);
                listener.onError("Purchase failure: " + t.getMessage());
            }
        });
    }

    /**
     * Blocks on execute(), so it must not be called on the main thread, where Android rejects
     * network I/O. It returns the status text on a 2xx response. On an HTTP error or IOException
     * it returns null, so null means the status could not be read.
     */
    public String getPurchaseStatus(String tokenAuthorization, String purchaseId) {
        FonLogger.i(TAG, "+ Init getPurchaseStatus +");
        String purchaseStatus;

        Call<String> request =
                retrofitProxy.create(PassesService.class).getPurchaseStatus(
                        "Bearer " + tokenAuthorization, purchaseId);

        try {
            Response<String> response = request.execute();

            if (response.isSuccessful()) {
                purchaseStatus = response.body();
            } else {
                FonLogger.e(TAG, response.raw().toString());

                purchaseStatus = null;
            }
        } catch (IOException e) {
            FonLogger.e(TAG, "IOException in http request", e);
            purchaseStatus = null;
        }

        return purchaseStatus;
    }

    /**
     * Converts each AccessPass into AccessPassParsed on a background thread and collects network
     * ids by pass status, then hands the list to listener.onSuccess. The list must not be null,
     * and each pass needs a status, details, assignment info and a product category, because these
     * are read without checks.
     */
    protected void parseResponsePasses(final List<AccessPass> accessPassList, final Listener<List<AccessPassParsed>, Void> listener) {

        // The local class captures the final parameters. A new instance is created for each call,
        // because an AsyncTask can be executed only once.
        class ParsePasses extends AsyncTask<Void, Void, List<AccessPassParsed>> {
            @Override
            protected List<AccessPassParsed> doInBackground(Void... params) {
                List<AccessPassParsed> listPassParsed = new ArrayList<>();
                // Sets hold each network id once. The first takes ids from ACTIVE or AVAILABLE
                // passes and the second from PENDING passes, so a network shared by several passes
                // is stored once per set.
                Set<String> availableNetworkIdSet = new HashSet<>();
                Set<String> pendingNetworkIdSet = new HashSet<>();

                for (AccessPass accessPass : accessPassList) {
                    String passId = accessPass.getDetails().getPassId();
                    String passProductName = accessPass.getDetails().getProductName();
                    String passStatus = accessPass.getStatus();
                    String passValidityEnd = accessPass.getAssignmentInfo().getValidityEnd();
                    String passAssignedDate = accessPass.getAssignmentInfo().getAssignDate();
                    Long passSecondsLimit = accessPass.getAssignmentInfo().getNumUnitsLimit();
                    Long passSecondsRemaining = accessPass.getAssignmentInfo().getNumUnitsRemaining();
                    String sourceEventType = accessPass.getAssignmentInfo().getSourceEventType();
                    String sourceEventId = accessPass.getAssignmentInfo().getSourceEventId();

                    // Applicability is optional. When it is absent, networkInfo stays null, the
                    // pass adds no ids, and the null still goes into AccessPassParsed.
                    List<String> networkInfo = null;
                    if (accessPass.getDetails() != null &&
                            accessPass.getDetails().getApplicability() != null) {
                        networkInfo = accessPass.getDetails().getApplicability().getNetworkInfo();
                    }

                    String additionalInfo = accessPass.getDetails().getProductCategory().getAdditionalInfo();

                    String status = accessPass.getStatus();
                    // The status is compared with the enum constant names, so the match is exact
                    // and case-sensitive. For example, status ACTIVE with networks [a, b] adds a
                    // and b to the available set, while any status other than ACTIVE, AVAILABLE or
                    // PENDING adds nothing.
                    if ((status.equals(Pass.STATUS.ACTIVE.name())) || (status.equals(Pass.STATUS.AVAILABLE.name()))) {
                        List<String> networkInfoList = networkInfo;
                        if (networkInfoList != null) {
                            for (String networkId: networkInfoList) {
                                availableNetworkIdSet.add(networkId);
                            }
                        }
                    }

                    if (status.equals(Pass.STATUS.PENDING.name())) {
                        List<String> networkInfoList = networkInfo;
                        if (networkInfoList != null) {
                            for (String networkId: networkInfoList) {
                                pendingNetworkIdSet.add(networkId);
                            }
                        }
                    }

                    AccessPassParsed passParsed = new AccessPassParsed(passId, passProductName, passStatus,
                            passValidityEnd, passAssignedDate, additionalInfo,
                            passSecondsLimit, passSecondsRemaining, sourceEventType, sourceEventId, networkInfo);
                    listPassParsed.add(passParsed);
                }

                // Both sets are saved after the loop, even when empty, with true marking the
                // ACTIVE/AVAILABLE ids and false the PENDING ones. This runs on the background
                // thread before the listener is notified.
                userDatasource.saveNetworkIds(availableNetworkIdSet, true);
                userDatasource.saveNetworkIds(pendingNetworkIdSet, false);

                return listPassParsed;
            }

            /**
             * onPostExecute runs on the main thread after doInBackground, so the listener is
             * called on the UI thread.
             */
            @Override
            protected void onPostExecute(List<AccessPassParsed> passList) {
                listener.onSuccess(passList);
            }
        }

        // execute() uses AsyncTask's default serial executor, so parse jobs from several calls run
        // one after another.
        new ParsePasses().execute();
    }

    /**
     * Fetches the user's routers. On a 2xx response it first stores isExist() as the sharing-user
     * flag and only then calls onSuccess, so the stored flag is already updated when the listener
     * runs. Errors call onError with null.
     */
    public void getRouters(String tokenAuthorization, final Listener<GetRoutersResponse, String> listener) {
        FonLogger.i(TAG, "+ Init getRouters +");

        Call<GetRoutersResponse> request = retrofitProxy.create(PassesService.class).getRouters("Bearer " + tokenAuthorization);

        request.enqueue(new Callback<GetRoutersResponse>() {
            @Override
            public void onResponse(Call<GetRoutersResponse> call, Response<GetRoutersResponse> response) {
                if (response.isSuccessful()) {
                    boolean hasRouters = response.body().isExist();
                    userDatasource.saveIsSharingUser(hasRouters);

                    listener.onSuccess(response.body());

                } else {
                    FonLogger.e(TAG, response.raw().toString());
                    listener.onError(null);
                }
            }

            @Override
            public void onFailure(Call<GetRoutersResponse> call, Throwable t) {
                FonLogger.e(TAG, t.getMessage(), t);
                listener.onError(null);
            }
        });
    }

    /**
     * Synchronous like getPurchaseStatus and must stay off the main thread. It returns the first
     * promo code of a successful response, so [ABC, XYZ] gives ABC. A missing or empty list, an
     * HTTP error or an IOException gives null.
     */
    public String getReferralCode(String tokenAuthorization, String deviceId) {
        String referralCode;
        try {
            Response<ReferralResponse> response = retrofitProxy.create(PassesService.class)
                    .getReferral("Bearer " + tokenAuthorization, deviceId).execute();

            if (response.isSuccessful()) {
                ReferralResponse body = response.body();

                referralCode = (body.getPromocodes() != null && body.getPromocodes().size() > 0) ?
                        body.getPromocodes().get(0) : null;

            } else {
                referralCode = null;
            }

        } catch (IOException e) {
            FonLogger.e(TAG, "Exception in getReferral()", e);

            referralCode = null;
        }

        return referralCode;
    }

    /**
     * Requests a promotional pass of the given type for this device, country code and vnp value,
     * and a 2xx body is converted by parseResponsePass. Only a 404 is decoded into an ApiError for
     * the listener, while other HTTP errors and network failures call onError with null.
     */
    public void getPromoPass(String tokenAuthorization, String promoType, String deviceId,
                             String countryCode, String vnp,
                             final Listener<AccessPassParsed, ApiError> listener) {
        FonLogger.i(TAG, "+ Init getPromoPass +");

        PromoPassBody promoPassBody = new PromoPassBody(countryCode, deviceId, vnp);

        Call<AccessPass> callResponse = retrofitProxy.create(PassesService.class)
                .getPromoPass("Bearer " + tokenAuthorization, promoType, promoPassBody);

        callResponse.enqueue(new Callback<AccessPass>() {
            @Override
            public void onResponse(Call<AccessPass> call, Response<AccessPass> response) {

                if (response.isSuccessful()) {
                    // Every 2xx code, 201 or otherwise, takes the same path, because the
                    // HTTP_CREATED case falls through into default.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_CREATED:
                        default:
                            parseResponsePass(response.body(), listener);
                    }
                } else {
                    FonLogger.e(TAG, response.raw().toString());

                    switch (response.code()) {
                        // A 404 body is read as a JSON array of ApiError and only the first
                        // element is passed on. If the array is empty or reading or parsing the
                        // body fails, the listener is not called at all.
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            try {
                                // TypeToken keeps the generic List<ApiError> type, which Gson
                                // needs to build ApiError elements instead of maps.
                                Type type = new TypeToken<List<ApiError>>(){}.getType();
                                List<ApiError> errors =
                                        new Gson().fromJson(response.errorBody().string(), type);
                                if (errors != null && errors.size() > 0) {
                                    listener.onError(errors.get(0));
                                }
                            } catch (IOException | JsonParseException e) {
                                FonLogger.e(TAG, "Exception in getPromoPass()", e);
                            }
                            break;

                        default:
                            listener.onError(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccessPass> call, Throwable t) {
                FonLogger.e(TAG, t.getMessage(), t);
                listener.onError(null);
            }
        });

        FonLogger.i(TAG, "+ End getUserPasses +");
    }

    /**
     * Blocking call that returns the country ISO code from the location response. An HTTP error or
     * IOException returns null, and so does a response whose code field is null.
     */
    public String getMyLocation(String tokenAuthorization) {
        String countryIsoCode;
        try {
            Response<LocationResponse> response =
                    retrofitProxy.create(PassesService.class)
                            .getMyLocation("Bearer " + tokenAuthorization).execute();

            if (response.isSuccessful()) {
                LocationResponse body = response.body();
                countryIsoCode = body.getCountryIsoCode();

            } else {
                countryIsoCode = null;
            }

        } catch (IOException e) {
            FonLogger.e(TAG, "Exception in getReferral()", e);

            countryIsoCode = null;
        }

        return countryIsoCode;
    }

    /**
     * Fetches the invoice for sourceEventId through retrofitPdf and saves it as invoiceName.pdf.
     * onSuccess receives the file Uri, while an HTTP error, a failed write or a network failure
     * calls onError with null. The file is written inside onResponse, on Retrofit's callback
     * thread, which on Android is the main thread by default.
     */
    public void downloadInvoice(String tokenAuthorization, String sourceEventId, final String invoiceName, final Listener<Uri, Void> listener) {
        FonLogger.i(TAG, "+ Init downloadInvoice +");

        Call<ResponseBody> callResponse = retrofitPdf.create(PassesService.class).downloadInvoice("Bearer " +
                tokenAuthorization, sourceEventId);

        callResponse.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    Uri fileUri = writeResponseBodyToDisk(response.body(), invoiceName);
                    if (fileUri != null) {
                        listener.onSuccess(fileUri);
                    } else {
                        listener.onError(null);
                    }
                } else {
                    listener.onError(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                FonLogger.e(TAG, t.getMessage(), t);
                listener.onError(null);
            }
        });

        FonLogger.i(TAG, "+ End getUserPasses +");
    }

    /**
     * Single-pass version of parseResponsePasses: it builds one AccessPassParsed in the background
     * and hands it to onSuccess on the main thread. It does not save network ids. The pass, its
     * details, assignment info and product category must all be non-null.
     */
    protected void parseResponsePass(final AccessPass accessPass,
                                     final Listener<AccessPassParsed, ApiError> listener) {

        class ParsePasses extends AsyncTask<Void, Void, AccessPassParsed> {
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

                List<String> networkInfo = null;
                if (accessPass.getDetails() != null &&
                        accessPass.getDetails().getApplicability() != null) {
                    networkInfo = accessPass.getDetails().getApplicability().getNetworkInfo();
                }

                String additionalInfo = accessPass.getDetails().getProductCategory().getAdditionalInfo();

                AccessPassParsed passParsed = new AccessPassParsed(passId, passProductName, passStatus,
                        passValidityEnd, passAssignedDate, additionalInfo,
                        passSecondsLimit, passSecondsRemaining, sourceEventType, sourceEventId, networkInfo);

                return passParsed;
            }

            @Override
            protected void onPostExecute(AccessPassParsed pass) {
                listener.onSuccess(pass);
            }
        }

        new ParsePasses().execute();
    }

    /**
     * Copies the body to invoiceName.pdf in the external storage root and returns the file's Uri.
     * It returns null when storage is not mounted or when any I/O step fails. An existing file
     * with that name is overwritten, because FileOutputStream truncates it.
     */
    private Uri writeResponseBodyToDisk(ResponseBody body, String invoiceName) {
        Uri uri = null;
        try {
            // Unless external storage is in the MEDIA_MOUNTED state, nothing is written and the
            // method returns null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File newFile = new File(Environment.getExternalStorageDirectory(), invoiceName + ".pdf");
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }

                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    // Streams up to 4096 bytes per read, so the whole PDF is never held in memory.
                    // If every read fills the buffer, a 10000-byte body takes writes of 4096, 4096
                    // and 1808 bytes.
                    byte[] fileReader = new byte[4096];
                    // contentLength() is -1 when the size is unknown, and this value is only used
                    // in the progress log.
                    long fileSize = body.contentLength();
                    long fileSizeDownloaded = 0;
                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(newFile);
                    while (true) {
                        int read = inputStream.read(fileReader);
                        // A read of -1 marks the end of the stream. Each write copies only the
                        // bytes just read, because a read can return fewer than 4096.
                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);
                        fileSizeDownloaded += read;
                        Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                    }
                    outputStream.flush();

                    // The Uri is set only after the loop and flush have finished, so a failure
                    // partway through the copy leaves it null.
                    uri = Uri.fromFile(newFile);
                } catch (IOException e) {
                    // A copy error is absorbed here. The finally block still closes both streams,
                    // and an IOException thrown while closing reaches the outer catch.
                    uri = null;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Download PDF error: " + e.getMessage());
            uri = null;
        }

        return uri;
    }
}
