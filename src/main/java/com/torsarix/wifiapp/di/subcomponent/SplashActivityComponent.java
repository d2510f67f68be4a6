/*
 * Dagger subcomponent scoped with @ActivityScope and built from SplashActivityModule; inject fills
 * a SplashActivity's injected members.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.splash.SplashActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = SplashActivityModule.class)
public interface SplashActivityComponent {

    void inject(SplashActivity splashActivity);
}
