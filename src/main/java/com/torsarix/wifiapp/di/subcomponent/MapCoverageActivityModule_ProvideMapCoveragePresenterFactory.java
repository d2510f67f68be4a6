/*
 * Dagger factory for MapCoveragePresenter. get requests a MapCoveragePresenterImp from the
 * injected provider, passes it through MapCoverageActivityModule.provideMapCoveragePresenter, and
 * throws NullPointerException with the shown message if the module returns null. create wraps the
 * module and provider in a new factory, and the static proxy invokes the module method directly,
 * skipping the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.mapcoverage.MapCoveragePresenter;
import com.torsarix.wifiapp.presenter.mapcoverage.MapCoveragePresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapCoverageActivityModule_ProvideMapCoveragePresenterFactory implements Factory<MapCoveragePresenter> {
  private final MapCoverageActivityModule module;

  private final Provider<MapCoveragePresenterImp> presenterProvider;

  public MapCoverageActivityModule_ProvideMapCoveragePresenterFactory(
      MapCoverageActivityModule module, Provider<MapCoveragePresenterImp> presenterProvider) {
    // Checked only when Java assertions are enabled. Otherwise a null module or provider surfaces
    // as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MapCoveragePresenter get() {
    // The provider is consulted on every call; whether each presenter is new depends on that
    // provider.
    return Preconditions.checkNotNull(
        module.provideMapCoveragePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapCoveragePresenter> create(
      MapCoverageActivityModule module, Provider<MapCoveragePresenterImp> presenterProvider) {
    return new MapCoverageActivityModule_ProvideMapCoveragePresenterFactory(
        module, presenterProvider);
  }

  /**
   * Proxies {@link MapCoverageActivityModule#provideMapCoveragePresenter(MapCoveragePresenterImp)}.
   */
  public static MapCoveragePresenter proxyProvideMapCoveragePresenter(
      MapCoverageActivityModule instance, MapCoveragePresenterImp presenter) {
    return instance.provideMapCoveragePresenter(presenter);
  }
}
