/*
 * Turns PurchaseGooglePlayActivityModule.providePurchaseInteractor into a
 * Factory<PurchaseInteractor>, so the Google Play screen can receive the general purchase
 * interactor. get() fetches a PurchaseInteractorImp from interactorProvider, returns it through
 * the module as the interface and throws if it is null. The proxy method makes the same call
 * without the provider or the check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseGooglePlayActivityModule_ProvidePurchaseInteractorFactory implements Factory<PurchaseInteractor> {
  private final PurchaseGooglePlayActivityModule module;

  private final Provider<PurchaseInteractorImp> interactorProvider;

  public PurchaseGooglePlayActivityModule_ProvidePurchaseInteractorFactory(
      PurchaseGooglePlayActivityModule module, Provider<PurchaseInteractorImp> interactorProvider) {
    // Only checked when assertions are enabled; otherwise a null here shows up on the first get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PurchaseInteractor get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providePurchaseInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseInteractor> create(
      PurchaseGooglePlayActivityModule module, Provider<PurchaseInteractorImp> interactorProvider) {
    return new PurchaseGooglePlayActivityModule_ProvidePurchaseInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link PurchaseGooglePlayActivityModule#providePurchaseInteractor(PurchaseInteractorImp)}. */
  public static PurchaseInteractor proxyProvidePurchaseInteractor(
      PurchaseGooglePlayActivityModule instance, PurchaseInteractorImp interactor) {
    return instance.providePurchaseInteractor(interactor);
  }
}
