/*
 * Builds MapCoveragePresenterImp for Dagger by drawing a view and an interactor from their
 * providers and passing them to the presenter's constructor. Each get call makes a new presenter;
 * whether the view and interactor are shared depends on the providers' scopes.
 */
package com.torsarix.wifiapp.presenter.mapcoverage;

import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.view.fragment.mapcoverage.MapCoverageView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapCoveragePresenterImp_Factory implements Factory<MapCoveragePresenterImp> {
  private final Provider<MapCoverageView> mapViewProvider;
  private final Provider<MapInteractor> mapInteractorProvider;

  public MapCoveragePresenterImp_Factory(
      Provider<MapCoverageView> mapViewProvider, Provider<MapInteractor> mapInteractorProvider) {
    // These null checks run only when Java assertions are enabled.
    assert mapViewProvider != null;
    this.mapViewProvider = mapViewProvider;
    assert mapInteractorProvider != null;
    this.mapInteractorProvider = mapInteractorProvider;
  }

  @Override
  public MapCoveragePresenterImp get() {
    return new MapCoveragePresenterImp(mapViewProvider.get(), mapInteractorProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<MapCoveragePresenterImp> create(
      Provider<MapCoverageView> mapViewProvider, Provider<MapInteractor> mapInteractorProvider) {
    return new MapCoveragePresenterImp_Factory(mapViewProvider, mapInteractorProvider);
  }
}
