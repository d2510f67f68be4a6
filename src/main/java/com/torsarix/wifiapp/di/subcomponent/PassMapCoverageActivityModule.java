/*
 * Dagger module for the coverage map screen. It returns the view given at construction and binds
 * the MapInteractor and PassMapCoveragePresenter interfaces to implementations that Dagger builds
 * and passes in. All three bindings are activity-scoped, so one component instance reuses one of
 * each.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.interactor.map.MapInteractorImp;
import com.torsarix.wifiapp.presenter.map.PassMapCoveragePresenter;
import com.torsarix.wifiapp.presenter.map.PassMapCoveragePresenterImpl;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageView;

import dagger.Module;
import dagger.Provides;

@Module
public class PassMapCoverageActivityModule {

    public final PassMapCoverageView view;

    public PassMapCoverageActivityModule(PassMapCoverageView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PassMapCoverageView providePassMapCOverageView() {
        return view;
    }

    @ActivityScope
    @Provides
    MapInteractor provideMapCoverageActivityInteractor(MapInteractorImp mapCoverageInteractorImp) {
        return mapCoverageInteractorImp;
    }

    @ActivityScope
    @Provides
    PassMapCoveragePresenter providePassMapCoveragePresenter(PassMapCoveragePresenterImpl passMapCoveragePresenterImpl) {
        return passMapCoveragePresenterImpl;
    }

}
