/*
 * Runs a Google Play pass purchase as a chain of asynchronous steps, each starting only inside the
 * previous step's success callback. It registers the purchase with purchaseInteractor, buys the
 * product through the Google Play interactor, validates the receipt against the returned payment
 * URL and purchase id, confirms the pass was billed, and finally consumes the product. Any failed
 * step logs and sends the view to the error screen with that step's reason, so later steps never
 * run. Billing is initialised with the view's activity before the chain starts.
 */
package com.torsarix.wifiapp.presenter.purchase;

import android.content.Context;
import android.content.Intent;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractor;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.listener.Listener;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayView;

import javax.inject.Inject;

public class PurchaseGooglePlayPresenterImp implements PurchaseGooglePlayPresenter {

    private static final String TAG = "PurchaseGooglePlayPresenterImp";

    /**
     * Set by the members injector after construction, not by the constructor, so it is null until
     * injection has run.
     */
    @Inject
    Context context;

    private PurchaseGooglePlayView purchaseGooglePlayView;
    private PurchaseGooglePlayInteractor purchaseGooglePlayInteractor;
    private PurchaseInteractor purchaseInteractor;


    @Inject
    public PurchaseGooglePlayPresenterImp(PurchaseGooglePlayView purchaseGooglePlayView, PurchaseGooglePlayInteractor purchaseGooglePlayInteractor, PurchaseInteractor purchaseInteractor) {
        this.purchaseGooglePlayView = purchaseGooglePlayView;
        this.purchaseGooglePlayInteractor = purchaseGooglePlayInteractor;
        this.purchaseInteractor = purchaseInteractor;
    }


    /**
     * The passId serves both as the pass to register and as the product to buy on Google Play, and
     * passDuration and passId are passed on only when navigating to the success screen.
     */
    @Override
    public void purchaseGooglePlayProduct(final String passId, String language, String location, final String passDuration) {
        purchaseGooglePlayView.startAnimation();
        // Billing must be initialised before purchaseGooglePlayProduct is called further down the
        // chain.
        purchaseGooglePlayInteractor.initializeBilling(purchaseGooglePlayView.getActivity());
        // The payment method is fixed to the string GooglePlay here, unlike PurchasePresenterImp,
        // which takes it from extraInfo.
        purchaseInteractor.purchase(location, language, "GooglePlay", passId,
                new Listener<PurchaseInteractor.SUCCESS, PurchaseInteractor.ERROR>() {
                    @Override
                    public void onSuccess(final PurchaseInteractor.SUCCESS eamPayment) {
                        // The purchase id and payment URL from this first step are held in finals
                        // because the receipt validation and billed check, two callbacks deeper,
                        // both need them.
                        final String eamPurchaseId = eamPayment.getPurchaseId();
                        final String paymentUrl = eamPayment.getUrl();
                        FonLogger.i(TAG,"purchaseProxyProductSuccess: " + eamPurchaseId);

                        // The product id and transaction details delivered here are what the
                        // receipt check and the later consume call operate on.
                        purchaseGooglePlayInteractor.purchaseGooglePlayProduct(passId, new PurchaseGooglePlayInteractor.GooglePlayResult() {
                            @Override
                            public void onSuccess(final String googleProductId, final TransactionDetails transactionDetails) {
                                FonLogger.i(TAG,"purchaseGooglePlayProductSuccess: " + googleProductId);

                                purchaseGooglePlayInteractor.validatePaymentReceipt(paymentUrl, eamPurchaseId, transactionDetails,
                                        new PurchaseGooglePlayInteractor.PaymentValidatationResult() {
                                            @Override
                                            public void onSuccess() {
                                                // Only once the receipt is accepted does the billed
                                                // check run, using the purchase id from the first
                                                // step.
                                                purchaseInteractor.validatePassBilled(eamPurchaseId, new Listener<Void, PurchaseInteractor.ERROR>() {
                                                    @Override
                                                    public void onSuccess(Void object) {
                                                        FonLogger.i(TAG,"validatePassBilledSuccess");
                                                        // A pass that is billed but whose product was not
                                                        // consumed still ends on the error screen, with a
                                                        // fixed message instead of a server reason.
                                                        if (purchaseGooglePlayInteractor.consume(googleProductId)) {
                                                            purchaseGooglePlayView.navigateToSuccessScreen(passDuration,passId);
                                                        }
                                                        else {
                                                            purchaseGooglePlayView.navigateToErrorScreen("Not consumed product");
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(PurchaseInteractor.ERROR object) {
                                                        FonLogger.i(TAG,"validatePassBilledError" + object.getReason());
                                                        // Unlike the other error branches this one logs at
                                                        // info level, but it still navigates to the error
                                                        // screen.
                                                        purchaseGooglePlayView.navigateToErrorScreen(object.getReason());
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onError(String error) {
                                                FonLogger.e(TAG,"validatePaymentReceiptError: " + error);
                                                purchaseGooglePlayView.navigateToErrorScreen(error);
                                            }
                                        });
                            }

                            @Override
                            public void onError(String error) {
                                FonLogger.e(TAG,"purchaseGooglePlayProductError: " + error);
                                purchaseGooglePlayView.navigateToErrorScreen(error);
                            }
                        });
                    }

                    @Override
                    public void onError(PurchaseInteractor.ERROR error) {
                        FonLogger.e(TAG,"purchaseProxyProductError: " + error.getReason());
                        purchaseGooglePlayView.navigateToErrorScreen(error.getReason());
                    }
                });
    }

    @Override
    public void releaseBilling() {
        // Frees billing resources held by the interactor; the owning screen should call this when
        // it finishes.
        purchaseGooglePlayInteractor.releaseBilling();
    }

    @Override
    public boolean handleGooglePlayResult(int requestCode, int resultCode, Intent data) {

        // Returns the interactor's answer, so the caller can tell whether the activity result
        // belonged to billing or should be handled elsewhere.
        return purchaseGooglePlayInteractor.handleResult(requestCode, resultCode, data);
    }

}
