/*
 * Supplies the MapView that MapActivityModule.provideMapView() returns. The module call takes no
 * inputs, and a null result is refused.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.map.MapView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapActivityModule_ProvideMapViewFactory implements Factory<MapView> {
  private final MapActivityModule module;

  public MapActivityModule_ProvideMapViewFactory(MapActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MapView get() {
    // The module is called on each get(); whether the same view comes back each time depends on
    // the module, since this factory caches nothing.
    return Preconditions.checkNotNull(
        module.provideMapView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapView> create(MapActivityModule module) {
    return new MapActivityModule_ProvideMapViewFactory(module);
  }

  /** Proxies {@link MapActivityModule#provideMapView()}. */
  public static MapView proxyProvideMapView(MapActivityModule instance) {
    // The proxy skips the null check and returns the module's value as is.
    return instance.provideMapView();
  }
}
