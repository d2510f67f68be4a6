/*
 * Hands out the view stored in PurchaseGooglePlayActivityModule through a
 * Factory<PurchaseGooglePlayView>. It needs only the module, because providePurchaseGooglePlayView
 * takes no arguments and returns the view given to the module's constructor.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayViewFactory implements Factory<PurchaseGooglePlayView> {
  private final PurchaseGooglePlayActivityModule module;

  public PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayViewFactory(
      PurchaseGooglePlayActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PurchaseGooglePlayView get() {
    // A module built with a null view fails here with a NullPointerException rather than returning
    // null to the injected activity.
    return Preconditions.checkNotNull(
        module.providePurchaseGooglePlayView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseGooglePlayView> create(PurchaseGooglePlayActivityModule module) {
    return new PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayViewFactory(module);
  }

  /** Proxies {@link PurchaseGooglePlayActivityModule#providePurchaseGooglePlayView()}. */
  public static PurchaseGooglePlayView proxyProvidePurchaseGooglePlayView(
      PurchaseGooglePlayActivityModule instance) {
    // Skips the null check that get() applies.
    return instance.providePurchaseGooglePlayView();
  }
}
