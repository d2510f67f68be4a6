/*
 * Builds CucaPresenterImpl objects for Dagger from a view provider and an interactor provider.
 * Each get() call creates a new presenter, and create only forwards its arguments to the
 * constructor.
 */
package com.torsarix.wifiapp.presenter.cuca;

import com.torsarix.wifiapp.interactor.cuca.CucaInteractor;
import com.torsarix.wifiapp.view.activity.cuca.CucaView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CucaPresenterImpl_Factory implements Factory<CucaPresenterImpl> {
  private final Provider<CucaView> cucaViewProvider;

  private final Provider<CucaInteractor> cucaInteractorProvider;

  public CucaPresenterImpl_Factory(
      Provider<CucaView> cucaViewProvider, Provider<CucaInteractor> cucaInteractorProvider) {
    // These asserts check for null only when assertions are enabled. Otherwise a null provider
    // fails later, inside get().
    assert cucaViewProvider != null;
    this.cucaViewProvider = cucaViewProvider;
    assert cucaInteractorProvider != null;
    this.cucaInteractorProvider = cucaInteractorProvider;
  }

  @Override
  public CucaPresenterImpl get() {
    // The view provider is queried before the interactor provider, matching the constructor's
    // argument order.
    return new CucaPresenterImpl(cucaViewProvider.get(), cucaInteractorProvider.get());
  }

  public static Factory<CucaPresenterImpl> create(
      Provider<CucaView> cucaViewProvider, Provider<CucaInteractor> cucaInteractorProvider) {
    return new CucaPresenterImpl_Factory(cucaViewProvider, cucaInteractorProvider);
  }
}
