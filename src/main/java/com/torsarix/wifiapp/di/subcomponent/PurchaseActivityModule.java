/*
 * Dagger module for the purchase screen. It returns the PurchaseView passed to its constructor and
 * binds PurchaseInteractor and PurchasePresenter to implementations that Dagger builds and passes
 * in. All three bindings are activity-scoped, so one component instance reuses one of each.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractorImp;
import com.torsarix.wifiapp.presenter.purchase.PurchasePresenter;
import com.torsarix.wifiapp.presenter.purchase.PurchasePresenterImp;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseView;

import dagger.Module;
import dagger.Provides;

@Module
public class PurchaseActivityModule {

    /**
     * Final and returned unchanged by the view binding, so every injection within one component
     * gets this same object.
     */
    public final PurchaseView view;

    public PurchaseActivityModule(PurchaseView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PurchaseView providePurchaseRedirectView() {
        return view;
    }

    @ActivityScope
    @Provides
    PurchaseInteractor providePurchaseRedirectInteractor
            (PurchaseInteractorImp purchaseInteractorImp) {
        // Returning the argument unchanged ties the interface to the Imp that Dagger built.
        return purchaseInteractorImp;
    }

    @ActivityScope
    @Provides
    PurchasePresenter providePurchaseRedirectPresenter
            (PurchasePresenterImp purchasePresenterImp) {
        // The presenter Imp comes from Dagger, so any dependencies it declares are resolved from
        // this module or from graphs above it.
        return purchasePresenterImp;
    }
}
