/*
 * Adapts PurchaseActivityModule's providePurchaseRedirectInteractor method into a Factory that
 * Dagger can call for a PurchaseInteractor. Each get() pulls a fresh PurchaseInteractorImp from
 * the supplied provider, passes it through the module method and rejects a null result. The static
 * proxy calls the same module method directly with an instance the caller supplies.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseActivityModule_ProvidePurchaseRedirectInteractorFactory implements Factory<PurchaseInteractor> {
  private final PurchaseActivityModule module;

  private final Provider<PurchaseInteractorImp> interactorProvider;

  public PurchaseActivityModule_ProvidePurchaseRedirectInteractorFactory(
      PurchaseActivityModule module, Provider<PurchaseInteractorImp> interactorProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null module or
    // provider is stored and fails later in get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PurchaseInteractor get() {
    return Preconditions.checkNotNull(
        module.providePurchaseRedirectInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseInteractor> create(
      PurchaseActivityModule module, Provider<PurchaseInteractorImp> interactorProvider) {
    return new PurchaseActivityModule_ProvidePurchaseRedirectInteractorFactory(
        module, interactorProvider);
  }

  /** Proxies {@link PurchaseActivityModule#providePurchaseRedirectInteractor(PurchaseInteractorImp)}. */
  public static PurchaseInteractor proxyProvidePurchaseRedirectInteractor(
      PurchaseActivityModule instance, PurchaseInteractorImp interactor) {
    return instance.providePurchaseRedirectInteractor(interactor);
  }
}
