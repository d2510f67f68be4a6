/*
 * Supplies the login subcomponent's bindings: the view passed to the constructor, plus three
 * interfaces each bound to an implementation class that Dagger builds itself. Every provides
 * method is activity-scoped, so one subcomponent instance returns the same object each time a
 * binding is requested.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.login.LoginInteractor;
import com.torsarix.wifiapp.interactor.login.LoginInteractorImpl;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractorImp;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;
import com.torsarix.wifiapp.view.activity.login.LoginView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginActivityModule {
    /**
     * Set once by the constructor and handed back unchanged by provideLoginView, so a new module
     * is needed for each view.
     */
    public final LoginView view;

    public LoginActivityModule(LoginView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginView provideLoginView(){
        return view;
    }

    @ActivityScope
    @Provides
    LoginInteractor provideLoginActivityInteractor(LoginInteractorImpl interactor){
        return interactor;
    }

    @ActivityScope
    @Provides
    UserInteractor providesUserInteractor(UserInteractorImp interactor) {
        return interactor;
    }

    @ActivityScope
    @Provides
    SettingsInteractor providesSettngsInteractor(SettingsInteractorImp interactor) {
        return interactor;
    }
}
