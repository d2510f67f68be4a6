/*
 * Supplies PurchaseGooglePlayPresenterImp instances through the Dagger Factory contract. get()
 * pulls a view, a Google Play interactor and a purchase interactor from their providers, passes
 * them to the constructor, then runs the members injector on the new object so its context field
 * is filled. Construction and field injection therefore always happen in that order within one
 * call. create() is the static way to bundle the four collaborators into a factory; the
 * constructor's asserts reject null arguments only when assertions are enabled.
 */
package com.torsarix.wifiapp.presenter.purchase;

import com.torsarix.wifiapp.interactor.purchase.PurchaseGooglePlayInteractor;
import com.torsarix.wifiapp.interactor.purchase.PurchaseInteractor;
import com.torsarix.wifiapp.view.activity.purchase.PurchaseGooglePlayView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurchaseGooglePlayPresenterImp_Factory implements Factory<PurchaseGooglePlayPresenterImp> {
  /**
   * Fills the presenter's injected fields, currently just its context, after the constructor has
   * run.
   */
  private final MembersInjector<PurchaseGooglePlayPresenterImp> purchaseGooglePlayPresenterImpMembersInjector;

  private final Provider<PurchaseGooglePlayView> purchaseGooglePlayViewProvider;

  private final Provider<PurchaseGooglePlayInteractor> purchaseGooglePlayInteractorProvider;

  private final Provider<PurchaseInteractor> purchaseInteractorProvider;

  public PurchaseGooglePlayPresenterImp_Factory(
      MembersInjector<PurchaseGooglePlayPresenterImp> purchaseGooglePlayPresenterImpMembersInjector,
      Provider<PurchaseGooglePlayView> purchaseGooglePlayViewProvider,
      Provider<PurchaseGooglePlayInteractor> purchaseGooglePlayInteractorProvider,
      Provider<PurchaseInteractor> purchaseInteractorProvider) {
    assert purchaseGooglePlayPresenterImpMembersInjector != null;
    this.purchaseGooglePlayPresenterImpMembersInjector = purchaseGooglePlayPresenterImpMembersInjector;
    assert purchaseGooglePlayViewProvider != null;
    this.purchaseGooglePlayViewProvider = purchaseGooglePlayViewProvider;
    assert purchaseGooglePlayInteractorProvider != null;
    this.purchaseGooglePlayInteractorProvider = purchaseGooglePlayInteractorProvider;
    assert purchaseInteractorProvider != null;
    this.purchaseInteractorProvider = purchaseInteractorProvider;
  }

  @Override
  public PurchaseGooglePlayPresenterImp get() {
    // Each call creates a new presenter and asks every provider again; whether the view or
    // interactors are shared between presenters depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        purchaseGooglePlayPresenterImpMembersInjector,
        new PurchaseGooglePlayPresenterImp(
            purchaseGooglePlayViewProvider.get(),
            purchaseGooglePlayInteractorProvider.get(),
            purchaseInteractorProvider.get()));
  }

  /**
   * Takes the same four arguments as the constructor and in the same order, so swapping two
   * providers of the same type would not be caught by the compiler.
   */
  public static Factory<PurchaseGooglePlayPresenterImp> create(
      MembersInjector<PurchaseGooglePlayPresenterImp> purchaseGooglePlayPresenterImpMembersInjector,
      Provider<PurchaseGooglePlayView> purchaseGooglePlayViewProvider,
      Provider<PurchaseGooglePlayInteractor> purchaseGooglePlayInteractorProvider,
      Provider<PurchaseInteractor> purchaseInteractorProvider) {
    return new PurchaseGooglePlayPresenterImp_Factory(
        purchaseGooglePlayPresenterImpMembersInjector,
        purchaseGooglePlayViewProvider,
        purchaseGooglePlayInteractorProvider,
        purchaseInteractorProvider);
  }
}
