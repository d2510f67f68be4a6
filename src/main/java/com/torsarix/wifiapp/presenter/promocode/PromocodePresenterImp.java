/*
 * Reads the promocode text from the injected view and either triggers the special view action or
 * starts a loading animation and hands the code to the interactor. The view doubles as the
 * callback target, so redemption results go straight back to it without passing through this
 * presenter.
 */
package com.torsarix.wifiapp.presenter.promocode;

import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractor;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeView;

import javax.inject.Inject;

public class PromocodePresenterImp implements PromocodePresenter {

    private PromocodeView promocodeView;
    private PromocodeInteractor promocodeInteractor;

    @Inject
    public PromocodePresenterImp(PromocodeView promocodeView, PromocodeInteractor promocodeInteractor) {
        this.promocodeView = promocodeView;
        this.promocodeInteractor = promocodeInteractor;
    }

    @Override
    public void redeemPromocode() {

        // The view must return a non-null string, because isEmpty() is called on it directly; an
        // empty string does nothing at all.
        String promocode = promocodeView.getPromocodeText();
        if (!promocode.isEmpty()) {

            // The exact, case-sensitive text FLAPPY_FONERO is never sent for redemption. It only
            // calls starLorsaNo.
            if (promocode.equals("FLAPPY_FONERO")) {
                promocodeView.starLorsaNo();
            }
            else {
                // The animation starts before the request so the view is already loading when the
                // interactor reports back to it.
                promocodeView.startAnimationLoading();
                promocodeInteractor.setPromocodeRedemption(promocode,promocodeView);
            }
        }
    }
}
