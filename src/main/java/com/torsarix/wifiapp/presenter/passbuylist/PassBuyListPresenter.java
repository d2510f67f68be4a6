/*
 * Contract for the pass purchase list presenter. It loads the passes for a country filtered by
 * network ids, starts a purchase with a chosen payment method, shows a pass's applicabilities and
 * handles the footer click.
 */
package com.torsarix.wifiapp.presenter.passbuylist;

import com.torsarix.wifiapp.model.entity.PassBuy;

import java.util.ArrayList;

public interface PassBuyListPresenter {

    void getPassesBuyList(String countryCode, ArrayList<String> localizedNetworkIds);

    void onPaymentMethodClick(PassBuy passBuy, String localizedCountryCode, String paymentMethod);

    void clickOnApplicabilities(PassBuy pass);

    void clickOnWhyFonFooter();
}
