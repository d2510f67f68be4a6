/*
 * Callbacks PurchaseGooglePlayActivity implements for the Google Play purchase flow: loading
 * animation, navigation to result screens, and the hosting Activity.
 */
package com.torsarix.wifiapp.view.activity.purchase;

import android.app.Activity;

public interface PurchaseGooglePlayView {

    void startAnimation();

    void stopAnimation();

    void navigateToErrorScreen(String reason);

    void navigateToSuccessScreen(String duration, String passId);

    Activity getActivity();
}
