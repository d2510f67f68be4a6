/*
 * Declares an activity-scoped Dagger subcomponent, built from PurchaseGooglePlayActivityModule,
 * that fills the injectable fields of a PurchaseGooglePlayActivity.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = PurchaseGooglePlayActivityModule.class)
public interface PurchaseGooglePlayActivityComponent {
    void inject(PurchaseGooglePlayActivity contract);
}
