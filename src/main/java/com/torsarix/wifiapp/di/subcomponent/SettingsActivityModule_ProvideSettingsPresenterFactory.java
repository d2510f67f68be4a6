/*
 * Supplies the SettingsPresenter for SettingsActivityModule. A SettingsPresenterImp from a
 * provider is passed to provideSettingsPresenter, and the result is returned under the interface
 * type.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.settings.SettingsPresenter;
import com.torsarix.wifiapp.presenter.settings.SettingsPresenterImp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsActivityModule_ProvideSettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final SettingsActivityModule module;

  /**
   * This provider yields the concrete presenter that the module exposes as SettingsPresenter.
   */
  private final Provider<SettingsPresenterImp> presenterProvider;

  public SettingsActivityModule_ProvideSettingsPresenterFactory(SettingsActivityModule module, Provider<SettingsPresenterImp> presenterProvider) {
    // The asserts only take effect with assertions enabled. Otherwise nulls are stored and surface
    // as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The presenter implementation is fetched on every call before the module runs. A null from
    // the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsPresenter> create(SettingsActivityModule module, Provider<SettingsPresenterImp> presenterProvider) {
    return new SettingsActivityModule_ProvideSettingsPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link SettingsActivityModule#provideSettingsPresenter(SettingsPresenterImp)}. */
  public static SettingsPresenter proxyProvideSettingsPresenter(SettingsActivityModule instance, SettingsPresenterImp presenter) {
    // The proxy takes the presenter from its caller and returns the module's result with no null
    // check.
    return instance.provideSettingsPresenter(presenter);
  }
}
