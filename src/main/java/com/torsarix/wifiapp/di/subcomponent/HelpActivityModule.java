/*
 * Supplies the help screen's dependencies: the HelpView passed in at construction, plus the help
 * interactor and presenter interfaces bound to their implementation classes, all in activity
 * scope.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.help.HelpInteractor;
import com.torsarix.wifiapp.interactor.help.HelpInteractorImpl;
import com.torsarix.wifiapp.presenter.help.HelpPresenter;
import com.torsarix.wifiapp.presenter.help.HelpPresenterImp;
import com.torsarix.wifiapp.view.activity.help.HelpView;

import dagger.Module;
import dagger.Provides;

@Module
public class HelpActivityModule {
    /**
     * Set once and returned by every provideHelpView call, so the module must be built with the
     * screen's view.
     */
    public final HelpView view;

    public HelpActivityModule(HelpView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    HelpView provideHelpView() {
        return view;
    }

    @ActivityScope
    @Provides
    HelpInteractor provideHelpInteractor(HelpInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    HelpPresenter provideHelpPresenter(HelpPresenterImp presenter) {
        return presenter;
    }



}
