/*
 * Activity-scoped Dagger subcomponent that injects the pass-available fragment's members using
 * PassAvailableActivityModule's single view binding.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.passavailable.PassAvailableFragment;

import dagger.Subcomponent;

@Subcomponent(modules = PassAvailableActivityModule.class)
@ActivityScope
public interface PassAvailableActivityComponent {
    void inject(PassAvailableFragment fragment);
}
