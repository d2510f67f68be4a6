/*
 * Contract for redeeming a promocode that the presenter reads from its own view.
 */
package com.torsarix.wifiapp.presenter.promocode;

public interface PromocodePresenter {

    void redeemPromocode();

}
