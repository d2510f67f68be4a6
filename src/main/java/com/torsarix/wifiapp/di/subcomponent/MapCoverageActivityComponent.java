/*
 * Activity-scoped Dagger subcomponent that injects the map coverage fragment's members from
 * MapCoverageActivityModule's bindings.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.mapcoverage.MapCoverageFragment;

import dagger.Subcomponent;

@Subcomponent(modules = MapCoverageActivityModule.class)
@ActivityScope
public interface MapCoverageActivityComponent {
    void inject(MapCoverageFragment fragment);
}
