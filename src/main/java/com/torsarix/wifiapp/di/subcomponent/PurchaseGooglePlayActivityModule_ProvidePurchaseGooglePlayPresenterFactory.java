/*
 * Bridges PurchaseGooglePlayActivityModule.providePurchaseGooglePlayPresenter into a
 * Factory<PurchaseGooglePlayPresenter>. It stores the module and a provider of
 * PurchaseGooglePlayPresenterImp. get() pulls the implementation from that provider, passes it
 * through the module and throws if the outcome is null. The factory holds no cached presenter, so
 * repeated get() calls repeat the whole chain.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenter;
import com.torsarix.wifiapp.presenter.purchase.PurchaseGooglePlayPresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayPresenterFactory implements Factory<PurchaseGooglePlayPresenter> {
  private final PurchaseGooglePlayActivityModule module;

  private final Provider<PurchaseGooglePlayPresenterImp> presenterProvider;

  public PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayPresenterFactory(
      PurchaseGooglePlayActivityModule module,
      Provider<PurchaseGooglePlayPresenterImp> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PurchaseGooglePlayPresenter get() {
    // A @Provides method without @Nullable may not yield null, so a null result throws
    // NullPointerException here with this message.
    return Preconditions.checkNotNull(
        module.providePurchaseGooglePlayPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseGooglePlayPresenter> create(
      PurchaseGooglePlayActivityModule module,
      Provider<PurchaseGooglePlayPresenterImp> presenterProvider) {
    return new PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayPresenterFactory(
        module, presenterProvider);
  }

  /** Proxies {@link PurchaseGooglePlayActivityModule#providePurchaseGooglePlayPresenter(PurchaseGooglePlayPresenterImp)}. */
  public static PurchaseGooglePlayPresenter proxyProvidePurchaseGooglePlayPresenter(
      PurchaseGooglePlayActivityModule instance, PurchaseGooglePlayPresenterImp presenter) {
    // Useful when the presenter is already built, since it skips both the provider and the null
    // check.
    return instance.providePurchaseGooglePlayPresenter(presenter);
  }
}
