/*
 * Supplies the Cuca screen's dependencies: the view it was built with, plus the Cuca interactor
 * and presenter interfaces bound to their Impl classes. Every binding is activity-scoped.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.cuca.CucaInteractor;
import com.torsarix.wifiapp.interactor.cuca.CucaInteractorImpl;
import com.torsarix.wifiapp.presenter.cuca.CucaPresenter;
import com.torsarix.wifiapp.presenter.cuca.CucaPresenterImpl;
import com.torsarix.wifiapp.view.activity.cuca.CucaView;

import dagger.Module;
import dagger.Provides;

@Module
public class CucaActivityModule {

    /**
     * Set once in the constructor and returned unchanged by provideCucaView, so the module must be
     * built with the screen's view.
     */
    public final CucaView view;

    public CucaActivityModule(CucaView view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    CucaView provideCucaView() {
        return view;
    }

    @Provides
    @ActivityScope
    CucaInteractor provideCucaActivityInteractor(CucaInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    @ActivityScope
    CucaPresenter provideCucaPresenter(CucaPresenterImpl presenter) {
        return presenter;
    }

}
