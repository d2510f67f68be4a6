/*
 * Dagger module that returns the PassUsedView given at construction and binds PassUsedPresenter to
 * PassUsedPresenterImp. Both bindings are activity-scoped.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.passused.PassUsedPresenter;
import com.torsarix.wifiapp.presenter.passused.PassUsedPresenterImp;
import com.torsarix.wifiapp.view.activity.passused.PassUsedView;

import dagger.Module;
import dagger.Provides;

@Module
public class PassUsedActivityModule {

    /**
     * Final and returned as-is by the view binding. A null here is only rejected when the view
     * factory's get runs.
     */
    public final PassUsedView view;

    public PassUsedActivityModule(PassUsedView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PassUsedView providePassUsedView() {
        return view;
    }


    @ActivityScope
    @Provides
    PassUsedPresenter providePassUsedPresenter(PassUsedPresenterImp passUsedPresenterImp) {
        // Dagger builds the Imp and passes it in; returning it unchanged binds the interface to
        // it.
        return passUsedPresenterImp;
    }
}
