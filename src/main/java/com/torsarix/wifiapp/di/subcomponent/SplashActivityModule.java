/*
 * Dagger module with no constructor state. It binds UserInteractorImp as UserInteractor, scoped
 * with @ActivityScope.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;

import dagger.Provides;

@dagger.Module
public class SplashActivityModule {

    @Provides
    @ActivityScope
    UserInteractor provideUserInteractor(UserInteractorImp interactor) {
        return interactor;
    }
}
