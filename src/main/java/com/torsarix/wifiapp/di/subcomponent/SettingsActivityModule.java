/*
 * Supplies the settings screen's bindings: the constructor's view, the settings presenter and
 * interactor, and a user interactor, each interface mapped to its Imp class. All are
 * @ActivityScope, so one SettingsActivityComponent reuses each instance. The view must be non-null
 * because provideSignupView returns it unchanged and its factory rejects null.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractorImp;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;
import com.torsarix.wifiapp.presenter.settings.SettingsPresenter;
import com.torsarix.wifiapp.presenter.settings.SettingsPresenterImp;
import com.torsarix.wifiapp.view.fragment.settings.SettingsView;

import dagger.Provides;

@dagger.Module
public class SettingsActivityModule {

    public final SettingsView view;

    public SettingsActivityModule(SettingsView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SettingsView provideSignupView() {
        return view;
    }

    @ActivityScope
    @Provides
    SettingsInteractor provideSettingsInteractor(SettingsInteractorImp interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    SettingsPresenter provideSettingsPresenter(SettingsPresenterImp presenter) {
        return presenter;
    }

    @ActivityScope
    @Provides
    UserInteractor provideUserInteractor(UserInteractorImp interactor) {
        return interactor;
    }
}
