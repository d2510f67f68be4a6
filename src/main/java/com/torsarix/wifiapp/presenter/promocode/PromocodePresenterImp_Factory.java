/*
 * Supplies PromocodePresenterImp instances through the Dagger Factory contract by passing both
 * provided dependencies to the constructor. Unlike the present presenter's factory there is no
 * members injector, because this class takes everything through its constructor. create() wraps
 * the two providers in a new factory.
 */
package com.torsarix.wifiapp.presenter.promocode;

import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractor;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromocodePresenterImp_Factory implements Factory<PromocodePresenterImp> {
  private final Provider<PromocodeView> promocodeViewProvider;

  private final Provider<PromocodeInteractor> promocodeInteractorProvider;

  public PromocodePresenterImp_Factory(
      Provider<PromocodeView> promocodeViewProvider,
      Provider<PromocodeInteractor> promocodeInteractorProvider) {
    assert promocodeViewProvider != null;
    this.promocodeViewProvider = promocodeViewProvider;
    assert promocodeInteractorProvider != null;
    this.promocodeInteractorProvider = promocodeInteractorProvider;
  }

  @Override
  public PromocodePresenterImp get() {
    // Every get() asks both providers again and returns a new presenter, so the view and
    // interactor it holds follow the providers' own scoping.
    return new PromocodePresenterImp(
        promocodeViewProvider.get(), promocodeInteractorProvider.get());
  }

  public static Factory<PromocodePresenterImp> create(
      Provider<PromocodeView> promocodeViewProvider,
      Provider<PromocodeInteractor> promocodeInteractorProvider) {
    return new PromocodePresenterImp_Factory(promocodeViewProvider, promocodeInteractorProvider);
  }
}
