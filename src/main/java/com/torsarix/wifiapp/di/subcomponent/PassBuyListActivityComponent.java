/*
 * Activity-scoped Dagger subcomponent that injects the pass buy list activity's members from
 * PassBuyListActivityModule's bindings.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListActivity;

import dagger.Subcomponent;

@Subcomponent(modules = PassBuyListActivityModule.class)
@ActivityScope
public interface PassBuyListActivityComponent {

    void inject(PassBuyListActivity passBuyListActivity);
}
