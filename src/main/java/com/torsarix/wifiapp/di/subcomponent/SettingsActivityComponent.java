/*
 * Declares an activity-scoped Dagger subcomponent, configured by SettingsActivityModule, that
 * injects a SettingsFragment.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.settings.SettingsFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = SettingsActivityModule.class)
public interface SettingsActivityComponent {
    void inject(SettingsFragment contract);
}
