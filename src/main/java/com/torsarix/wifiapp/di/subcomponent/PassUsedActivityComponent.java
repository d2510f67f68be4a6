/*
 * Activity-scoped subcomponent whose inject method fills the injected members of a
 * PassUsedFragment from PassUsedActivityModule's bindings.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.passused.PassUsedFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {PassUsedActivityModule.class})
public interface PassUsedActivityComponent {

    void inject(PassUsedFragment passUsedFragment);
}
