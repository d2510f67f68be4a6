/*
 * Supplies the map subcomponent's bindings: the view given at construction, plus the map, settings
 * and user interactor interfaces, each bound to an implementation class that Dagger builds. All
 * four provides methods are activity-scoped, so each subcomponent instance hands out one shared
 * object per binding.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.interactor.map.MapInteractorImp;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractorImp;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;
import com.torsarix.wifiapp.view.fragment.map.MapView;

import dagger.Module;
import dagger.Provides;

@Module
public class MapActivityModule {
    /**
     * Public and final; it is set once by the constructor and returned unchanged by
     * provideMapView.
     */
    public final MapView view;

    public MapActivityModule(MapView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MapView provideMapView(){
        return view;
    }

    @ActivityScope
    @Provides
    MapInteractor provideMapActivityInteractor(MapInteractorImp interactor){
        return interactor;
    }

    @ActivityScope
    @Provides
    SettingsInteractor provideSettingsInteractor(SettingsInteractorImp interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    UserInteractor provideUserInteractor(UserInteractorImp interactor) {
        return interactor;
    }
}
