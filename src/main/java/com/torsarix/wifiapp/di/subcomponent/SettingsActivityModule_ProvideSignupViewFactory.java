/*
 * Serves the view stored in SettingsActivityModule as a Factory<SettingsView>. It requires only
 * the module, since provideSignupView takes no arguments.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.settings.SettingsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsActivityModule_ProvideSignupViewFactory implements Factory<SettingsView> {
  private final SettingsActivityModule module;

  public SettingsActivityModule_ProvideSignupViewFactory(SettingsActivityModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsView get() {
    // A null view in the module becomes a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideSignupView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsView> create(SettingsActivityModule module) {
    return new SettingsActivityModule_ProvideSignupViewFactory(module);
  }

  /** Proxies {@link SettingsActivityModule#provideSignupView()}. */
  public static SettingsView proxyProvideSignupView(SettingsActivityModule instance) {
    // Returns the view without the null check.
    return instance.provideSignupView();
  }
}
