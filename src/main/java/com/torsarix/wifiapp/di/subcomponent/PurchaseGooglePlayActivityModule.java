/*
 * Supplies the bindings for the Google Play purchase screen: the view handed in by the
 * constructor, plus interfaces for the Google Play interactor, the general purchase interactor and
 * the presenter. Each interface is mapped to its Imp class. Every binding is marked
 * @ActivityScope, so inside one PurchaseGooglePlayActivityComponent the same instance is reused.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractorImp;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractorImp;
import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenter;
import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenterImp;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayView;

import dagger.Provides;

@dagger.Module
public class PurchaseGooglePlayActivityModule {

    public final PurchaseGooglePlayView view;

    /**
     * The view must be non-null, since providePurchaseGooglePlayView returns it unchanged and its
     * factory rejects null.
     */
    public PurchaseGooglePlayActivityModule(PurchaseGooglePlayView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PurchaseGooglePlayView providePurchaseGooglePlayView() {
        return view;
    }

    @ActivityScope
    @Provides
    PurchaseGooglePlayInteractor providePurchaseGooglePlayInteractor(PurchaseGooglePlayInteractorImp interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    PurchaseInteractor providePurchaseInteractor(PurchaseInteractorImp interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    PurchaseGooglePlayPresenter providePurchaseGooglePlayPresenter(PurchaseGooglePlayPresenterImp presenter) {
        return presenter;
    }
}
