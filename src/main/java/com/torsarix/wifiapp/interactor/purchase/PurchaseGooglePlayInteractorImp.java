/*
 * Wraps BillingProcessor for Google Play purchases. initializeBilling creates the processor once
 * and registers this object as its handler. purchaseGooglePlayProduct stores the caller's
 * GooglePlayResult, and the library later calls onProductPurchased or onBillingError, which
 * forward to that stored callback. handleResult must receive the Activity's result so the
 * processor can finish a purchase. validatePaymentReceipt sends the signed purchase data to a
 * server through Retrofit and maps the OK/KO answer. initializeBilling must run before purchase,
 * consume or handleResult, because those dereference the processor.
 */
package com.torsarix.wifiapp.interactor.purchase;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.purchase.PaymentValidationService;
import com.torsarix.wifiapp.model.repository.purchase.model.PaymentResponse;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.Base64;
import com.torsarix.wifiapp.util.FonLogger;

import java.net.URLEncoder;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PurchaseGooglePlayInteractorImp implements PurchaseGooglePlayInteractor, BillingProcessor.IBillingHandler {

    /**
     * These fields are filled by field injection after the no-arg constructor has run, so they are
     * still null inside the constructor.
     */
    @Inject
    PassesServiceImpl passesServiceImpl;
    @Inject
    UserDatasource userDatasource;
    @Inject
    @Named("retrofit_gson")
    Retrofit retrofit;

    /**
     * Compared exactly against the result field of the validation server's reply.
     */
    private static final String KO = "KO";
    private static final String OK = "OK";
    /**
     * Appended directly to paymentUrl and starting with '&', so paymentUrl must already contain a
     * query part. The four slots are, in order: purchase id, purchase data, signature and
     * subscription flag.
     */
    private static final String receiptValidationParameters = "&purchaseId=%s&purchaseData=%s&inAppSignature=%s&isSubscription=%s";

    /**
     * Only the latest purchase callback is kept; starting a second purchase replaces it, so
     * library events then go to the newer caller.
     */
    private BillingProcessor billingProcessor;
    private GooglePlayResult listener;
    private Activity activity;

    @Inject
    public PurchaseGooglePlayInteractorImp() {
    }

    @Override
    public void initializeBilling(final Activity activity) {
        this.activity = activity;
        // The processor is created only once; later calls just replace the activity used to launch
        // purchases, while the processor stays bound to the first activity it was built with.
        if (billingProcessor == null) {
            // An unavailable billing service is only logged; the processor is still created and
            // initialized.
            if (!BillingProcessor.isIabServiceAvailable(activity))
                FonLogger.e(PurchaseGooglePlayInteractorImp.class.getSimpleName(), "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
            // Passing this as the handler routes the library's callbacks into the IBillingHandler
            // methods below.
            billingProcessor = new BillingProcessor(activity, null, this);
            billingProcessor.initialize();
        }
    }

    @Override
    public void purchaseGooglePlayProduct(String product, GooglePlayResult listener) {
        // Requires initializeBilling to have been called. Until billing has finished initializing
        // (no store has answered the bind), the request fails as a billing error.
        if (billingProcessor.isInitialized()) {
            this.listener = listener;
            // The product id is lowercased before purchase, so "PASS_1D" is bought as "pass_1d";
            // store ids must be lowercase to match.
            product = product.toLowerCase();
            FonLogger.i("purchaseGooglePlayProduct", "purchasing: " + product);
            billingProcessor.purchase(activity, product);
        } else {
            listener.onError("Billing not initialized");
        }
    }

    @Override
    public void onProductPurchased(String product, TransactionDetails details) {
        FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), "onProductPurchased: " + product);
        // Before any purchase has started, the listener is null and the event is only logged.
        if (listener != null)
            listener.onSuccess(product, details);
    }

    @Override
    public void onPurchaseHistoryRestored() {
        FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), "onPurchaseHistoryRestored");
        for (String sku : billingProcessor.listOwnedProducts())
            FonLogger.i("onPurchaseHistoryRestored", "Owned Managed Product: " + sku);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), "onBillingError: " + errorCode);
        // The callback gets only the numeric code; the Throwable is not passed on.
        if (listener != null)
            listener.onError("Error code: " + errorCode);
    }

    @Override
    public void onBillingInitialized() {
        FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), "onBillingInitialized");
    }

    @Override
    public void releaseBilling() {
        if (billingProcessor != null) {
            FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), "releaseBilling");
            billingProcessor.release();
        }
    }

    @Override
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        // The response code is read with a default of 0 and written back, so the extra is always
        // present as an int when the processor reads it.
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        data.putExtra("RESPONSE_CODE", responseCode);
        // A false result means the billing processor did not handle this request code, and the
        // caller should treat the result as its own.
        return billingProcessor.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean consume(String product) {
        // Returns the library's own success flag for the consumption.
        return billingProcessor.consumePurchase(product);
    }

    @Override
    public void validatePaymentReceipt(String paymentUrl, String purchaseId, TransactionDetails transactionDetails,
                                       final PaymentValidatationResult paymentValidatationResult) {
        // The raw purchase JSON is Base64-encoded, while the signature is sent as-is; both are
        // then URL-encoded when the query is built.
        final String purchaseData = Base64.encode(transactionDetails.purchaseInfo.responseData.getBytes());
        final String inAppSignature = transactionDetails.purchaseInfo.signature;
        // When any of the three values is null, no request is made and neither result callback
        // fires.
        if (purchaseId != null && purchaseData != null && inAppSignature != null) {
            try {
                // The purchase is not a subscription
                String isSubscription = "0";
                // The purchase id is sent with a fixed prefix added, and every value is
                // URL-encoded as UTF-8 before it fills its slot.
                String receiptValidationURL = paymentUrl + String.format(
                        receiptValidationParameters,
                        URLEncoder.encode("NewCM_Android" + purchaseId, "UTF-8"),
                        URLEncoder.encode(purchaseData, "UTF-8"),
                        URLEncoder.encode(inAppSignature, "UTF-8"),
                        URLEncoder.encode(isSubscription, "UTF-8")
                );
                FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), String.format("Encoded URL purchase " +
                        "receipt validation: %s", receiptValidationURL));
                Call<PaymentResponse> call = retrofit.create(PaymentValidationService.class).get(receiptValidationURL);
                call.enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

                        // A missing body is treated the same as a missing result and reported as
                        // an invalid response.
                        PaymentResponse body = response.body();
                        String result = body != null ? body.getResult() : null;
                        // The status defaults to 0 and is used only in the KO message.
                        int statusCode = body != null ? body.getStatus() : 0;
                        if (result == null) {
                            String error = "Didn't receive a valid response from our receipt validation server!";
                            FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), error);
                            paymentValidatationResult.onError(error);
                        } else if (result.equals(OK)) {
                            FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), "Receipt is validated " +
                                    "as legit.");
                            paymentValidatationResult.onSuccess();

                        } else if (result.equals(KO)) {
                            String error = "Receipt is validated as NOT legit. Status code: " + statusCode;
                            FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), error);
                            paymentValidatationResult.onError(error);
                        } else {
                            String error = "\"Receipt error tag 'result'.\"";
                            FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), error);
                            paymentValidatationResult.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                        // The message of the Throwable can be null, and it is passed on as it is.
                        String error = t.getMessage();
                        FonLogger.i(PurchaseGooglePlayInteractorImp.class.getSimpleName(), error);
                        paymentValidatationResult.onError(error);
                    }
                });
            } catch (Exception e) {
                // An exception while building or sending the request is only logged; neither
                // result callback is invoked.
                FonLogger.e(PurchaseGooglePlayInteractorImp.class.getSimpleName(), "Exception: ", e);
            }
        }
    }
}
