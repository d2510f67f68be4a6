/*
 * Turns PurchaseActivityModule's providePurchaseRedirectPresenter method into a Factory for
 * PurchasePresenter. Every get() asks presenterProvider for a PurchasePresenterImp, hands it to
 * the module and returns the result. This class keeps no instance of its own, so any reuse depends
 * on what the provider returns.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.purchase.PurchasePresenter;
import com.torsarix.wifiapp.presenter.purchase.PurchasePresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseActivityModule_ProvidePurchaseRedirectPresenterFactory implements Factory<PurchasePresenter> {
  private final PurchaseActivityModule module;

  private final Provider<PurchasePresenterImp> presenterProvider;

  public PurchaseActivityModule_ProvidePurchaseRedirectPresenterFactory(
      PurchaseActivityModule module, Provider<PurchasePresenterImp> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PurchasePresenter get() {
    // Because the binding is not marked @Nullable, checkNotNull throws NullPointerException with
    // this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providePurchaseRedirectPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchasePresenter> create(
      PurchaseActivityModule module, Provider<PurchasePresenterImp> presenterProvider) {
    return new PurchaseActivityModule_ProvidePurchaseRedirectPresenterFactory(
        module, presenterProvider);
  }

  /** Proxies {@link PurchaseActivityModule#providePurchaseRedirectPresenter(PurchasePresenterImp)}. */
  public static PurchasePresenter proxyProvidePurchaseRedirectPresenter(
      PurchaseActivityModule instance, PurchasePresenterImp presenter) {
    // Lets callers bypass the factory and supply the presenter themselves.
    return instance.providePurchaseRedirectPresenter(presenter);
  }
}
