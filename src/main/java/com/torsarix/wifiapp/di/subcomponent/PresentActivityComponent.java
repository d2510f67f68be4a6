/*
 * Activity-scoped subcomponent whose inject method fills the injected members of a PresentFragment
 * using PresentActivityModule's bindings.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.present.PresentFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {PresentActivityModule.class})
public interface PresentActivityComponent {

    void inject(PresentFragment presentFragment);

}
