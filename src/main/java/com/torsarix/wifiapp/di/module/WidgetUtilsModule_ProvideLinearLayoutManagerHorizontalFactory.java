/*
 * Supplies a LinearLayoutManager from WidgetUtilsModule.provideLinearLayoutManagerHorizontal,
 * given the Application taken from an injected provider. It refuses a null result.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WidgetUtilsModule_ProvideLinearLayoutManagerHorizontalFactory implements Factory<LinearLayoutManager> {
  private final WidgetUtilsModule module;

  private final Provider<Application> applicationProvider;

  public WidgetUtilsModule_ProvideLinearLayoutManagerHorizontalFactory(WidgetUtilsModule module, Provider<Application> applicationProvider) {
    // These asserts only act when assertions are enabled. Otherwise a null module or provider is
    // stored and fails only once get() dereferences it.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LinearLayoutManager get() {
    // The Application lookup and the module call both happen on every get(). With no caching here,
    // each caller receives whatever the module returns for that call.
    return Preconditions.checkNotNull(
        module.provideLinearLayoutManagerHorizontal(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinearLayoutManager> create(WidgetUtilsModule module, Provider<Application> applicationProvider) {
    return new WidgetUtilsModule_ProvideLinearLayoutManagerHorizontalFactory(module, applicationProvider);
  }

  /** Proxies {@link WidgetUtilsModule#provideLinearLayoutManagerHorizontal(Application)}. */
  public static LinearLayoutManager proxyProvideLinearLayoutManagerHorizontal(WidgetUtilsModule instance, Application application) {
    // The proxy lets a caller pass its own Application, bypassing the provider, and returns the
    // module's result without the null check.
    return instance.provideLinearLayoutManagerHorizontal(application);
  }
}
