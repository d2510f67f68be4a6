/*
 * Wraps PurchaseGooglePlayActivityModule.providePurchaseGooglePlayInteractor as a
 * Factory<PurchaseGooglePlayInteractor>. On each get() it obtains a
 * PurchaseGooglePlayInteractorImp from interactorProvider, lets the module return it as the
 * interface type and checks that the result is not null. create() is the usual construction path,
 * while the static proxy calls the module method with an implementation the caller supplies.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayInteractorFactory implements Factory<PurchaseGooglePlayInteractor> {
  private final PurchaseGooglePlayActivityModule module;

  private final Provider<PurchaseGooglePlayInteractorImp> interactorProvider;

  public PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayInteractorFactory(
      PurchaseGooglePlayActivityModule module,
      Provider<PurchaseGooglePlayInteractorImp> interactorProvider) {
    // Assertions are usually disabled at run time, so these guards may not stop a null argument; a
    // null would then surface in get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PurchaseGooglePlayInteractor get() {
    // interactorProvider.get() runs first, and any exception it throws propagates before the
    // module is called.
    return Preconditions.checkNotNull(
        module.providePurchaseGooglePlayInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchaseGooglePlayInteractor> create(
      PurchaseGooglePlayActivityModule module,
      Provider<PurchaseGooglePlayInteractorImp> interactorProvider) {
    return new PurchaseGooglePlayActivityModule_ProvidePurchaseGooglePlayInteractorFactory(
        module, interactorProvider);
  }

  /** Proxies {@link PurchaseGooglePlayActivityModule#providePurchaseGooglePlayInteractor(PurchaseGooglePlayInteractorImp)}. */
  public static PurchaseGooglePlayInteractor proxyProvidePurchaseGooglePlayInteractor(
      PurchaseGooglePlayActivityModule instance, PurchaseGooglePlayInteractorImp interactor) {
    return instance.providePurchaseGooglePlayInteractor(interactor);
  }
}
