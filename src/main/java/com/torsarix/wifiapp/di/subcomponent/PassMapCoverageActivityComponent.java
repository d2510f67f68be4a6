/*
 * Activity-scoped subcomponent whose inject method fills the injected members of a
 * PassMapCoverageActivity from PassMapCoverageActivityModule's bindings.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {PassMapCoverageActivityModule.class})
public interface PassMapCoverageActivityComponent {

    void inject(PassMapCoverageActivity passMapCoverageActivity);
}
