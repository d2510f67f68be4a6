/*
 * Dagger factory that returns the PassAvailableView held by a PassAvailableActivityModule,
 * throwing NullPointerException with the shown message if that view is null. create wraps a module
 * in a new factory, and the static proxy returns the module's view directly without the null
 * check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.passavailable.PassAvailableView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassAvailableActivityModule_ProvidePassAvailableViewFactory implements Factory<PassAvailableView> {
  private final PassAvailableActivityModule module;

  public PassAvailableActivityModule_ProvidePassAvailableViewFactory(PassAvailableActivityModule module) {
    // Checked only when Java assertions are enabled. Otherwise a null module fails at the first
    // get call.
    assert module != null;
    this.module = module;
  }

  @Override
  public PassAvailableView get() {
    return Preconditions.checkNotNull(
        module.providePassAvailableView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PassAvailableView> create(PassAvailableActivityModule module) {
    return new PassAvailableActivityModule_ProvidePassAvailableViewFactory(module);
  }

  /** Proxies {@link PassAvailableActivityModule#providePassAvailableView()}. */
  public static PassAvailableView proxyProvidePassAvailableView(PassAvailableActivityModule instance) {
    return instance.providePassAvailableView();
  }
}
