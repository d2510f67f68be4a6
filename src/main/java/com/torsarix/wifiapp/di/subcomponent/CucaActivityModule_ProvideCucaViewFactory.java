/*
 * A factory that hands out the CucaView stored in one CucaActivityModule and turns a null result
 * into an error.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.cuca.CucaView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CucaActivityModule_ProvideCucaViewFactory implements Factory<CucaView> {
  private final CucaActivityModule module;

  public CucaActivityModule_ProvideCucaViewFactory(CucaActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CucaView get() {  
    return Preconditions.checkNotNull(
        module.provideCucaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CucaView> create(CucaActivityModule module) {  
    return new CucaActivityModule_ProvideCucaViewFactory(module);
  }

  /** Proxies {@link CucaActivityModule#provideCucaView()}. */
  public static CucaView proxyProvideCucaView(CucaActivityModule instance) {  
    return instance.provideCucaView();
  }
}
