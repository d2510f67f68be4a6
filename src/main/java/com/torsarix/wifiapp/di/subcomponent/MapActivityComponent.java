/*
 * Activity-scoped Dagger subcomponent that injects the map fragment's members using the bindings
 * in MapActivityModule.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.map.MapFragment;

import dagger.Subcomponent;

@Subcomponent(modules = MapActivityModule.class)
@ActivityScope
public interface MapActivityComponent {
    void inject(MapFragment fragment);
}
