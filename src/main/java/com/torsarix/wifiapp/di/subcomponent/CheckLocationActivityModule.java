/*
 * Supplies the check-location screen's bindings: the view is the object the module was built with,
 * and the presenter interface is bound to CheckLocationPresenterImp, both in activity scope.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.checklocation.CheckLocationPresenter;
import com.torsarix.wifiapp.presenter.checklocation.CheckLocationPresenterImp;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationView;

import dagger.Module;
import dagger.Provides;

@Module
public class CheckLocationActivityModule {

    /**
     * Set once in the constructor and returned by every provideCheckLocation call, so the caller
     * must build the module with the screen's view.
     */
    public final CheckLocationView view;


    public CheckLocationActivityModule(CheckLocationView view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    CheckLocationView provideCheckLocation() {
        return view;
    }


    @ActivityScope
    @Provides
    CheckLocationPresenter provideCheckLocationPresenter(CheckLocationPresenterImp presenter) {
        return presenter;
    }
}
