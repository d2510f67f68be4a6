/*
 * Dagger factory that gets a LinearSnapHelper from WidgetUtilsModule.provideLinearSnapHelper. It
 * needs only the module, because that method takes no dependencies.
 */
package com.torsarix.wifiapp.di.module;

import android.support.v7.widget.LinearSnapHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetUtilsModule_ProvideLinearSnapHelperFactory
    implements Factory<LinearSnapHelper> {
  private final WidgetUtilsModule module;

  public WidgetUtilsModule_ProvideLinearSnapHelperFactory(WidgetUtilsModule module) {
    // This assert runs only with assertions enabled; otherwise a null module fails in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LinearSnapHelper get() {
    // Each call asks the module for a new helper. A null result throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideLinearSnapHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinearSnapHelper> create(WidgetUtilsModule module) {
    return new WidgetUtilsModule_ProvideLinearSnapHelperFactory(module);
  }

  /** Proxies {@link WidgetUtilsModule#provideLinearSnapHelper()}. */
  public static LinearSnapHelper proxyProvideLinearSnapHelper(WidgetUtilsModule instance) {
    // Calls the module directly, with no null check on the result.
    return instance.provideLinearSnapHelper();
  }
}
