/*
 * Contract the location presenter uses to drive the screen: two overlay toggles, two navigation
 * outcomes (country found or error) and access to the hosting Activity.
 */
package com.torsarix.wifiapp.view.activity.checklocation;

import android.app.Activity;

import com.torsarix.wifiapp.presenter.checklocation.CheckLocationListener;

public interface CheckLocationView extends CheckLocationListener {

    void startAnimationLoading();

    void stopAnimationLoading();

    void navigateLocalizedCountryError();

    /**
     * Receives the detected country code, which is passed on as an intent extra.
     */
    void navigatePassBuyListActivity(String localizedCountryCode);

    Activity getActivity();
}
