/*
 * Contract for buying a pass through Google Play, freeing billing resources, and forwarding
 * activity results to billing.
 */
package com.torsarix.wifiapp.presenter.purchase;

import android.content.Intent;

public interface PurchaseGooglePlayPresenter {

    void purchaseGooglePlayProduct(String passId, String language, String location, String passDuration);

    void releaseBilling();

    boolean handleGooglePlayResult(int requestCode, int resultCode, Intent data);

}
