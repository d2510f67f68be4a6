/*
 * Drives a pass purchase that finishes inside a WebView. extraInfo must run first, because
 * purchase() reads the stored location, language, method and pass id; purchase() then stores the
 * returned purchase id and opens the payment page. The view reports each loaded URL to
 * webViewLoadingUrl, and the first success URL triggers the billed check, which needs that stored
 * purchase id. An error URL sends the view to the error screen and closes it.
 */
package com.torsarix.wifiapp.presenter.purchase;

import android.os.Handler;

import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractor;
import com.torsarix.wifiapp.util.listener.Listener;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseView;

import javax.inject.Inject;

public class PurchasePresenterImp implements PurchasePresenter {

    private PurchaseView view;
    private PurchaseInteractor purchaseInteractor;

    private String location;
    private String language;
    private String paymentMethod;
    private String passId;
    private String passDuration;
    private String passDescription;
    private String passPrice;
    private String purchaseId;
    /**
     * Ensures that a repeated success URL does not start a second billed check; it is never reset,
     * so one presenter handles one purchase.
     */
    private boolean webViewPurchaseFinished;


    @Inject
    public PurchasePresenterImp(PurchaseView view, PurchaseInteractor purchaseInteractor) {
        this.view = view;
        this.purchaseInteractor = purchaseInteractor;
    }


    @Override
    public void extraInfo(String location, String language, String paymentMethod, String passId, String passDuration, String passDescription, String passPrice) {
        this.location = location;
        this.language = language;
        this.paymentMethod = paymentMethod;
        this.passId = passId;
        this.passDuration = passDuration;
        this.passDescription = passDescription;
        this.passPrice = passPrice;
        // Only duration and price are shown; the other values are kept for the purchase and the
        // success screen.
        view.showPassInfo(passDuration, passPrice);
    }


    @Override
    public void purchase() {

        purchaseInteractor.purchase(location, language, paymentMethod, passId,
                new Listener<PurchaseInteractor.SUCCESS, PurchaseInteractor.ERROR>() {
                    @Override
                    public void onSuccess(PurchaseInteractor.SUCCESS result) {
                        purchaseId = result.getPurchaseId();
                        view.showPurchaseView();

                        // With no body the URL is simply loaded; with a body the view posts that
                        // body to the URL instead.
                        if (result.getBody() == null) {
                            view.loadWebViewUrl(result.getUrl());
                        }
                        else {
                            view.postWebViewUrl(result.getUrl(),result.getBody());
                        }
                    }

                    @Override
                    public void onError(PurchaseInteractor.ERROR error) {
                        view.navigateToErrorScreen(error.getReason());
                        // The error screen is opened before this screen closes itself.
                        view.close();
                    }
                });
    }


    @Override
    public void webViewLoadingUrl(String url) {
        // Success is checked first, so a URL matching both checks counts as success.
        if (purchaseInteractor.isSuccessUrl(url)) {

            if (!webViewPurchaseFinished) {
                webViewPurchaseFinished = true;

                // PayPal payments are checked after a short delay
                if ("Paypal".equals(paymentMethod)) {
                    // A Handler made with no arguments runs the Runnable on the calling thread's
                    // Looper, so this call must come from a thread that has one, such as the UI
                    // thread.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            completePaymentProcess();
                        }
                    }, 5000);
                }
                else {
                    completePaymentProcess();
                }

            }

        }
        else if (purchaseInteractor.isErrorUrl(url)) {
            view.navigateToErrorScreen("WebView redirect to error url");
            view.close();
        }
    }


    private void completePaymentProcess() {
        // The dialog is shown before the asynchronous check so the user sees progress while it
        // runs.
        view.showCheckingPassBilledDialog();

        purchaseInteractor.validatePassBilled(purchaseId, new Listener<Void, PurchaseInteractor.ERROR>() {
            @Override
            public void onSuccess(Void object) {
                view.navigateToSuccessScreen(passDuration,passId);
            }

            @Override
            public void onError(PurchaseInteractor.ERROR error) {
                // Unlike the purchase and error URL paths, this error branch does not close the
                // view.
                view.navigateToErrorScreen(error.getReason());
            }
        });
    }

}
