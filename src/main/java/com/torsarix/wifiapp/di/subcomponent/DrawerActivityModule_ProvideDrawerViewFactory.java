/*
 * A factory that returns the DrawerView held by a DrawerActivityModule and rejects a null value.
 * The module is bound at construction.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.drawer.DrawerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawerActivityModule_ProvideDrawerViewFactory implements Factory<DrawerView> {
  private final DrawerActivityModule module;

  public DrawerActivityModule_ProvideDrawerViewFactory(DrawerActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DrawerView get() {  
    return Preconditions.checkNotNull(
        module.provideDrawerView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrawerView> create(DrawerActivityModule module) {  
    return new DrawerActivityModule_ProvideDrawerViewFactory(module);
  }

  /** Proxies {@link DrawerActivityModule#provideDrawerView()}. */
  public static DrawerView proxyProvideDrawerView(DrawerActivityModule instance) {  
    return instance.provideDrawerView();
  }
}
