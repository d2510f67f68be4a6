/*
 * Activity-scoped subcomponent whose inject method fills the injected members of a
 * PurchaseActivity from PurchaseActivityModule's bindings.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.purchase.PurchaseActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {PurchaseActivityModule.class})
public interface PurchaseActivityComponent {
    void inject(PurchaseActivity purchaseActivity);
}
