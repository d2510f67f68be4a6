/*
 * Dagger subcomponent scoped with @ActivityScope and built from WhyFonActivityModule; inject fills
 * a WhyFonActivity's injected members.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.whyfon.WhyFonActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = WhyFonActivityModule.class)
public interface WhyFonActivityComponent {

    void inject(WhyFonActivity whyFonActivity);
}
