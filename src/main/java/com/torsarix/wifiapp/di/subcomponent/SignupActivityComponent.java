/*
 * Dagger subcomponent scoped with @ActivityScope and built from SignupActivityModule; inject fills
 * a SignupActivity's injected members.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.signup.SignupActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = SignupActivityModule.class)
public interface SignupActivityComponent {

    void inject(SignupActivity signupActivity);
}
