/*
 * Binds the password-recovery screen's view, interactor and presenter, taking the latter two from
 * their Impl classes. All three are under @ActivityScope, so one component reuses each instance.
 * The view comes from the constructor and must be non-null, because provideSignupView returns it
 * as is and its factory rejects null.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractor;
import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractorImpl;
import com.torsarix.wifiapp.presenter.recoverpassword.RecoverPasswordPresenter;
import com.torsarix.wifiapp.presenter.recoverpassword.RecoverPasswordPresenterImpl;
import com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordView;

import dagger.Provides;

@dagger.Module
public class RecoverPasswordActivityModule {

    public final RecoverPasswordView view;

    public RecoverPasswordActivityModule(RecoverPasswordView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RecoverPasswordView provideSignupView() {
        return view;
    }

    @ActivityScope
    @Provides
    RecoverPasswordInteractor provideSignupInteractor(RecoverPasswordInteractorImpl interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    RecoverPasswordPresenter provideSignupPresenter(RecoverPasswordPresenterImpl presenter) {
        return presenter;
    }
}
