/*
 * Dagger factory that returns the map coverage view held by a MapCoverageActivityModule, throwing
 * NullPointerException with the shown message when that view is null. create wraps a module in a
 * new factory, and the static proxy returns the module's view without the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.mapcoverage.MapCoverageView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapCoverageActivityModule_ProvideMapCOverageViewFactory implements Factory<MapCoverageView> {
  private final MapCoverageActivityModule module;

  public MapCoverageActivityModule_ProvideMapCOverageViewFactory(MapCoverageActivityModule module) {
    // Enforced only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MapCoverageView get() {
    return Preconditions.checkNotNull(
        module.provideMapCOverageView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapCoverageView> create(MapCoverageActivityModule module) {
    return new MapCoverageActivityModule_ProvideMapCOverageViewFactory(module);
  }

  /** Proxies {@link MapCoverageActivityModule#provideMapCOverageView()}. */
  public static MapCoverageView proxyProvideMapCOverageView(MapCoverageActivityModule instance) {
    return instance.provideMapCOverageView();
  }
}
