/*
 * Declares an activity-scoped subcomponent that injects a HelpFragment from the bindings of
 * HelpActivityModule.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.help.HelpFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {HelpActivityModule.class})
public interface HelpActivityComponent {
    void inject(HelpFragment helpFragment);
}
