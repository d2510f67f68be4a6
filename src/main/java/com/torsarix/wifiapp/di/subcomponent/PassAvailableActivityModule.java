/*
 * Module that binds PassAvailableView to the instance given at construction. The binding is
 * activity-scoped, so the subcomponent reuses that object.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.passavailable.PassAvailableView;

import dagger.Module;
import dagger.Provides;

@Module
public class PassAvailableActivityModule {
    public final PassAvailableView view;

    public PassAvailableActivityModule(PassAvailableView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PassAvailableView providePassAvailableView(){
        return view;
    }
}
