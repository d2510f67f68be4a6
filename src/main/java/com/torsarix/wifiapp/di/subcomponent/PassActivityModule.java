/*
 * Module whose single activity-scoped binding returns the PassView given at construction, for use
 * by the pass subcomponent.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.pass.PassView;

import dagger.Module;
import dagger.Provides;

@Module
public class PassActivityModule {
    public final PassView view;

    public PassActivityModule(PassView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PassView providePassView(){
        return view;
    }

}
