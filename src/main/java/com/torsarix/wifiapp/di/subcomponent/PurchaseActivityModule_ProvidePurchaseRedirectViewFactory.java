/*
 * Exposes the view held by PurchaseActivityModule as a Factory<PurchaseView>. It needs no other
 * provider because providePurchaseRedirectView takes no arguments.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.purchase.PurchaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseActivityModule_ProvidePurchaseRedirectViewFactory implements Factory<PurchaseView> {
  private final PurchaseActivityModule module;

  /**
   * Checked only when assertions are enabled.
   */
  public PurchaseActivityModule_ProvidePurchaseRedirectViewFactory(PurchaseActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PurchaseView get() {
    // If the module's view is null, the failure appears here as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providePurchaseRedirectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseView> create(PurchaseActivityModule module) {
    return new PurchaseActivityModule_ProvidePurchaseRedirectViewFactory(module);
  }

  /** Proxies {@link PurchaseActivityModule#providePurchaseRedirectView()}. */
  public static PurchaseView proxyProvidePurchaseRedirectView(PurchaseActivityModule instance) {
    return instance.providePurchaseRedirectView();
  }
}
