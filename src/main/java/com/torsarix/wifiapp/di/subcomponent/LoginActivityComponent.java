/*
 * Activity-scoped Dagger subcomponent whose inject method fills the login activity's injected
 * members from LoginActivityModule.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.login.LoginActivity;

import dagger.Subcomponent;

@Subcomponent(modules = LoginActivityModule.class)
@ActivityScope
public interface LoginActivityComponent {
    void inject(LoginActivity loginActivity);
}
