/*
 * Dagger factory for MapInteractor in the map coverage subcomponent. get obtains a
 * MapInteractorImp from the injected provider, passes it through
 * MapCoverageActivityModule.provideMapCoverageActivityInteractor, and throws NullPointerException
 * with the shown message if the module returns null. create builds a new factory from both inputs,
 * and the static proxy calls the module method directly without the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.interactor.map.MapInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory
    implements Factory<MapInteractor> {
  private final MapCoverageActivityModule module;

  private final Provider<MapInteractorImp> interactorProvider;

  public MapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory(
      MapCoverageActivityModule module, Provider<MapInteractorImp> interactorProvider) {
    // Checked only when Java assertions are enabled. Without them, a null module or provider fails
    // at the first get call.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MapInteractor get() {
    // The provider is asked on every call; whether the result is a fresh object depends on that
    // provider.
    return Preconditions.checkNotNull(
        module.provideMapCoverageActivityInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapInteractor> create(
      MapCoverageActivityModule module, Provider<MapInteractorImp> interactorProvider) {
    return new MapCoverageActivityModule_ProvideMapCoverageActivityInteractorFactory(
        module, interactorProvider);
  }

  /**
   * Proxies {@link MapCoverageActivityModule#provideMapCoverageActivityInteractor(MapInteractorImp)}.
   */
  public static MapInteractor proxyProvideMapCoverageActivityInteractor(
      MapCoverageActivityModule instance, MapInteractorImp interactor) {
    return instance.provideMapCoverageActivityInteractor(interactor);
  }
}
