/*
 * Dagger module for the promo code screen. It returns the PromocodeView given at construction and
 * binds the PromocodeInteractor and PromocodePresenter interfaces to implementations Dagger
 * builds. Each binding is activity-scoped, so one component instance reuses one of each.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractor;
import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractorImp;
import com.torsarix.wifiapp.presenter.promocode.PromocodePresenter;
import com.torsarix.wifiapp.presenter.promocode.PromocodePresenterImp;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeView;

import dagger.Module;
import dagger.Provides;

@Module
public class PromocodeActivityModule {

    /**
     * Final, so the view binding always returns this same reference. A null is only caught by the
     * view factory's get.
     */
    public final PromocodeView view;

    public PromocodeActivityModule(PromocodeView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PromocodeView providePromocodeView() {
        return view;
    }

    @ActivityScope
    @Provides
    PromocodeInteractor providePromocodeInteractor(PromocodeInteractorImp promocodeInteractorImp) {
        // Returned unchanged, which ties the interface to the Imp within this scope.
        return promocodeInteractorImp;
    }

    @ActivityScope
    @Provides
    PromocodePresenter providePromocodePresenter(PromocodePresenterImp promocodePresenterImp) {
        return promocodePresenterImp;
    }

}
