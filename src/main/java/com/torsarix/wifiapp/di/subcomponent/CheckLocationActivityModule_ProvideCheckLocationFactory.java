/*
 * A factory that gives the container the CheckLocationView held by one CheckLocationActivityModule
 * and refuses to hand back null. The module is fixed when the factory is created, and get() asks
 * it again on each call.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckLocationActivityModule_ProvideCheckLocationFactory implements Factory<CheckLocationView> {
  private final CheckLocationActivityModule module;

  public CheckLocationActivityModule_ProvideCheckLocationFactory(CheckLocationActivityModule module) {  
    // This only runs when Java assertions are enabled; otherwise a null module surfaces later as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CheckLocationView get() {  
    return Preconditions.checkNotNull(
        module.provideCheckLocation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckLocationView> create(CheckLocationActivityModule module) {  
    return new CheckLocationActivityModule_ProvideCheckLocationFactory(module);
  }

  /** Proxies {@link CheckLocationActivityModule#provideCheckLocation()}. */
  public static CheckLocationView proxyProvideCheckLocation(CheckLocationActivityModule instance) {  
    return instance.provideCheckLocation();
  }
}
