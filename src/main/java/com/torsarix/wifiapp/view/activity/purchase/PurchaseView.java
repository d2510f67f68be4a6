/*
 * Declares what a purchase screen offers its caller: showing pass info, loading or POSTing a URL
 * in a web view, a billing-check dialog, closing, and result-screen navigation.
 */
package com.torsarix.wifiapp.view.activity.purchase;

public interface PurchaseView {

    void showPurchaseView();

    void showPassInfo(String selectedId, String passType);

    void loadWebViewUrl(String url);

    void postWebViewUrl(String url, byte[] postData);

    void showCheckingPassBilledDialog();

    void close();

    void navigateToSuccessScreen(String duration, String passId);

    void navigateToErrorScreen(String reason);
}
