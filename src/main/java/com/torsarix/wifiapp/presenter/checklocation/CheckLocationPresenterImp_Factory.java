/*
 * Builds CheckLocationPresenterImp objects for Dagger injection. It holds one provider per
 * constructor argument, and each get() call asks both providers for a value and passes them to the
 * presenter constructor. The static create method only forwards its two providers to the
 * constructor.
 */
package com.torsarix.wifiapp.presenter.checklocation;

import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckLocationPresenterImp_Factory
    implements Factory<CheckLocationPresenterImp> {
  private final Provider<CheckLocationInteractor> checkLocationInteractorProvider;

  private final Provider<CheckLocationView> checkLocationViewProvider;

  public CheckLocationPresenterImp_Factory(
      Provider<CheckLocationInteractor> checkLocationInteractorProvider,
      Provider<CheckLocationView> checkLocationViewProvider) {
    // These null checks use assert and so run only when the JVM enables assertions. With
    // assertions off, a null provider fails later, inside get().
    assert checkLocationInteractorProvider != null;
    this.checkLocationInteractorProvider = checkLocationInteractorProvider;
    assert checkLocationViewProvider != null;
    this.checkLocationViewProvider = checkLocationViewProvider;
  }

  @Override
  public CheckLocationPresenterImp get() {
    // Each call constructs a new presenter, querying the interactor provider before the view
    // provider.
    return new CheckLocationPresenterImp(
        checkLocationInteractorProvider.get(), checkLocationViewProvider.get());
  }

  public static Factory<CheckLocationPresenterImp> create(
      Provider<CheckLocationInteractor> checkLocationInteractorProvider,
      Provider<CheckLocationView> checkLocationViewProvider) {
    return new CheckLocationPresenterImp_Factory(
        checkLocationInteractorProvider, checkLocationViewProvider);
  }
}
