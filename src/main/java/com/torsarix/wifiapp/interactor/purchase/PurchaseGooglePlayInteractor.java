/*
 * Contract for Google Play in-app purchases: set up billing with an Activity, start a purchase
 * that reports through GooglePlayResult, forward activity results, consume a product, check a
 * receipt with a server and release billing.
 */
package com.torsarix.wifiapp.interactor.purchase;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.TransactionDetails;

public interface PurchaseGooglePlayInteractor {
    /**
     * Payment-method name for this store.
     */
    static final String PAYMENT_METHOD_GOOGLE_PLAY = "GooglePlay";

    interface GooglePlayResult {
        void onSuccess(String product, TransactionDetails details);

        void onError(String error);
    }

    void purchaseGooglePlayProduct(String product, GooglePlayResult result);

    boolean handleResult(int requestCode, int resultCode, Intent data);

    boolean consume(String product);

    void initializeBilling(Activity activity);

    interface PaymentValidatationResult {
        void onSuccess();

        void onError(String error);
    }

    void validatePaymentReceipt(String paymentUrl, String purchaseId, TransactionDetails transactionDetails, PaymentValidatationResult result);

    void releaseBilling();
}
