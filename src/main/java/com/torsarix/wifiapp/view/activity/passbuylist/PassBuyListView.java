/*
 * Contract between PassBuyListActivity and its presenter and list adapter; the activity passes
 * itself to the adapter. Pass data comes in through updatePassBuyList. Item, payment, coverage-map
 * and footer taps go out as callbacks. The navigation, loading and dialog methods let a caller
 * drive the screen. updateLocalizedCountryCode changes the country used by later payment calls.
 */
package com.torsarix.wifiapp.view.activity.passbuylist;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.model.entity.PassBuy;
import com.torsarix.wifiapp.model.entity.PassCoveragePosition;

import java.util.HashMap;
import java.util.List;

/**
 * Pass buy list view.
 */

public interface PassBuyListView {
    Activity getActivity();

    RecyclerView getPassBuyRecyclerView();

    void updatePassBuyList(HashMap<List<String>, List<PassBuy>> networksList);

    void navigateToPurchaseView(Intent intent);

    void navigateToGooglePlayPurchaseView(Intent intent);

    void navigateToWhyFonView();

    void onPassBuyItemListClicked(PassBuy passBuy);

    void onCreditCardPaymentClicked(PassBuy passBuy);

    void onGooglePlayPaymentClicked(PassBuy passBuy);

    void onPaypalPaymentClicked(PassBuy passBuy);

    void showApplicabilitiesDialog(List<GetApplicabilitiesUseCase.Applicability> applicabilities);

    void startAnimationLoading();

    void stopAnimationLoading();

    void navigateToNoProductsScreen();

    void navigateToErrorScreen();

    /**
     * PassBuyListActivity treats the last list as network ids and copies it into the coverage-map
     * intent.
     */
    void onCoverageMapClick(String productName, String boundaryCountry, int coverageHotspotCount, PassCoveragePosition passPosition, List<String> applicabilities);

    void updateLocalizedCountryCode(String countryCode);

    void clickOnWhyFonFooter();

}
