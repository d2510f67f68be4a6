/*
 * Dagger factory that returns the PassView held by a PassActivityModule, throwing
 * NullPointerException with the shown message when that view is null. create wraps a module in a
 * new factory, and the static proxy calls the module without the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.pass.PassView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassActivityModule_ProvidePassViewFactory implements Factory<PassView> {
  private final PassActivityModule module;

  public PassActivityModule_ProvidePassViewFactory(PassActivityModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public PassView get() {
    return Preconditions.checkNotNull(
        module.providePassView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PassView> create(PassActivityModule module) {
    return new PassActivityModule_ProvidePassViewFactory(module);
  }

  /** Proxies {@link PassActivityModule#providePassView()}. */
  public static PassView proxyProvidePassView(PassActivityModule instance) {
    return instance.providePassView();
  }
}
