/*
 * Activity-scoped subcomponent whose inject method fills the injected members of a
 * PromocodeFragment from PromocodeActivityModule's bindings.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.promocode.PromocodeFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {PromocodeActivityModule.class})
public interface PromocodeActivityComponent {

    void inject(PromocodeFragment promocodeFragment);

}
