/*
 * Supplies the drawer screen's dependencies: the view passed to the constructor, plus the drawer,
 * user and settings interactors and the drawer presenter, each interface bound to its Imp class.
 * All five bindings carry the activity scope, so each is created once per subcomponent instance
 * and shared inside it. Anything the Imp classes need must be available from this module or from
 * the parent graph.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.drawer.DrawerInteractor;
import com.torsarix.wifiapp.interactor.drawer.DrawerInteractorImp;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractorImp;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;
import com.torsarix.wifiapp.presenter.drawer.DrawerPresenter;
import com.torsarix.wifiapp.presenter.drawer.DrawerPresenterImp;
import com.torsarix.wifiapp.view.activity.drawer.DrawerView;

import dagger.Module;
import dagger.Provides;

@Module
public class DrawerActivityModule {

    /**
     * Set once in the constructor and returned by provideDrawerView, so the caller has to build
     * the module with the activity's view.
     */
    public final DrawerView view;


    public DrawerActivityModule(DrawerView view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    DrawerView provideDrawerView() {
        return view;
    }


    @ActivityScope
    @Provides
    DrawerInteractor provideDrawerActivityInteractor(DrawerInteractorImp interactor) {
        return interactor;
    }


    @ActivityScope
    @Provides
    DrawerPresenter provideDrawerPresenter(DrawerPresenterImp presenter) {
        return presenter;
    }


    @ActivityScope
    @Provides
    UserInteractor providesUserInteractor(UserInteractorImp interactor) { return interactor; }

    @ActivityScope
    @Provides
    SettingsInteractor providesSettingsInteractor(SettingsInteractorImp interactor) { return interactor; }

}
