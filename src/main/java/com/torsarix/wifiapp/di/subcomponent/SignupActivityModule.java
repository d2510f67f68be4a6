/*
 * Dagger module for the signup screen. It holds the SignupView passed to its constructor and binds
 * SignupInteractorImp, LoginInteractorImpl and UserInteractorImp to their interfaces, each scoped
 * with @ActivityScope. Each provide method only returns its argument, so the implementations
 * themselves must be obtainable from the graph.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.login.LoginInteractor;
import com.torsarix.wifiapp.interactor.login.LoginInteractorImpl;
import com.torsarix.wifiapp.interactor.signup.SignupInteractor;
import com.torsarix.wifiapp.interactor.signup.SignupInteractorImp;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;
import com.torsarix.wifiapp.view.activity.signup.SignupView;

import dagger.Provides;

@dagger.Module
public class SignupActivityModule {

    /**
     * provideSignupView returns this same reference, so a null view surfaces as a
     * NullPointerException from the view factory.
     */
    public final SignupView view;

    public SignupActivityModule(SignupView view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    SignupView provideSignupView() {
        return view;
    }


    @Provides
    @ActivityScope
    SignupInteractor provideSignupInteractor(SignupInteractorImp interactor) {
        return interactor;
    }

    @Provides
    @ActivityScope
    LoginInteractor provideLoginInteractor(LoginInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    @ActivityScope
    UserInteractor providesUserInteractor(UserInteractorImp interactor) {
        return interactor;
    }
}
