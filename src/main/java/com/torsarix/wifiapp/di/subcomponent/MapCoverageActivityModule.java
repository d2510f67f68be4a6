/*
 * Supplies the map coverage subcomponent's bindings: the view given at construction, MapInteractor
 * bound to MapInteractorImp, and MapCoveragePresenter bound to MapCoveragePresenterImp. Every
 * method is activity-scoped, so one subcomponent reuses a single instance of each.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.interactor.map.MapInteractorImp;
import com.torsarix.wifiapp.presenter.mapcoverage.MapCoveragePresenter;
import com.torsarix.wifiapp.presenter.mapcoverage.MapCoveragePresenterImp;
import com.torsarix.wifiapp.view.fragment.mapcoverage.MapCoverageView;

import dagger.Module;
import dagger.Provides;

@Module
public class MapCoverageActivityModule {
    public final MapCoverageView view;

    public MapCoverageActivityModule(MapCoverageView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MapCoverageView provideMapCOverageView(){
        return view;
    }

    @ActivityScope
    @Provides
    MapInteractor provideMapCoverageActivityInteractor(MapInteractorImp interactor){
        return interactor;
    }

    /**
     * Consumers ask for the presenter interface, while Dagger builds the implementation together
     * with its own dependencies.
     */
    @ActivityScope
    @Provides
    MapCoveragePresenter provideMapCoveragePresenter(MapCoveragePresenterImp presenter) {
        return presenter;
    }
}
