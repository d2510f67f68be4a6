/*
 * Contract for a web-based pass purchase: store pass details, start the purchase, and react to
 * URLs the WebView loads.
 */
package com.torsarix.wifiapp.presenter.purchase;

public interface PurchasePresenter {

    void webViewLoadingUrl(String url);

    void purchase();

    void extraInfo(String location, String language, String paymentMethod, String passId, String passDuration, String passDescription, String passPrice);
}
