/*
 * Activity-scoped Dagger subcomponent that injects the how-it-works fragment's members using the
 * bindings in HowItWorksActivityModule.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.howitworks.HowItWorksFragment;

import dagger.Subcomponent;

@Subcomponent(modules = HowItWorksActivityModule.class)
@ActivityScope
public interface HowItWorksActivityComponent {
    void inject(HowItWorksFragment fragment);
}
