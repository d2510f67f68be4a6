/*
 * Dagger factory for MapInteractor. get pulls a MapInteractorImp from the injected provider,
 * passes it through MapActivityModule.provideMapActivityInteractor, and throws
 * NullPointerException with the shown message if the module returns null. create builds a new
 * factory from the module and provider, and the static proxy invokes the module method directly,
 * skipping the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.interactor.map.MapInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapActivityModule_ProvideMapActivityInteractorFactory implements Factory<MapInteractor> {
  private final MapActivityModule module;

  private final Provider<MapInteractorImp> interactorProvider;

  public MapActivityModule_ProvideMapActivityInteractorFactory(
      MapActivityModule module, Provider<MapInteractorImp> interactorProvider) {
    // Checked only when Java assertions are enabled. Without them, a null module or provider fails
    // at the first get call.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MapInteractor get() {
    return Preconditions.checkNotNull(
        module.provideMapActivityInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapInteractor> create(
      MapActivityModule module, Provider<MapInteractorImp> interactorProvider) {
    return new MapActivityModule_ProvideMapActivityInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link MapActivityModule#provideMapActivityInteractor(MapInteractorImp)}. */
  public static MapInteractor proxyProvideMapActivityInteractor(
      MapActivityModule instance, MapInteractorImp interactor) {
    return instance.provideMapActivityInteractor(interactor);
  }
}
