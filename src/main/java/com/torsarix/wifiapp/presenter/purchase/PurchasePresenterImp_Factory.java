/*
 * Supplies PurchasePresenterImp instances through the Dagger Factory contract by passing the
 * provided view and purchase interactor to the constructor, with no members injector since the
 * class has no injected fields. Each get() returns a new presenter, and create() wraps the two
 * providers in a new factory.
 */
package com.torsarix.wifiapp.presenter.purchase;

import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractor;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasePresenterImp_Factory implements Factory<PurchasePresenterImp> {
  private final Provider<PurchaseView> viewProvider;

  private final Provider<PurchaseInteractor> purchaseInteractorProvider;

  public PurchasePresenterImp_Factory(
      Provider<PurchaseView> viewProvider,
      Provider<PurchaseInteractor> purchaseInteractorProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert purchaseInteractorProvider != null;
    this.purchaseInteractorProvider = purchaseInteractorProvider;
  }

  @Override
  public PurchasePresenterImp get() {
    return new PurchasePresenterImp(
        viewProvider.get(), purchaseInteractorProvider.get());
  }

  public static Factory<PurchasePresenterImp> create(
      Provider<PurchaseView> viewProvider,
      Provider<PurchaseInteractor> purchaseInteractorProvider) {
    return new PurchasePresenterImp_Factory(viewProvider, purchaseInteractorProvider);
  }
}
