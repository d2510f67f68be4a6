/*
 * Activity-scoped Dagger subcomponent that injects the pass fragment's members from
 * PassActivityModule's bindings.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.pass.PassFragment;

import dagger.Subcomponent;

@Subcomponent(modules = PassActivityModule.class)
@ActivityScope
public interface PassActivityComponent {
    void inject(PassFragment fragment);
}
