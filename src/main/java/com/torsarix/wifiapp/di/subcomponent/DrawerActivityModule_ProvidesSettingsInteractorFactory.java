/*
 * Supplies the SettingsInteractor for DrawerActivityModule. It takes a SettingsInteractorImp from
 * a provider, passes it to providesSettingsInteractor, and returns the result as the interface
 * type after a null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractorImp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DrawerActivityModule_ProvidesSettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final DrawerActivityModule module;

  /**
   * This provider yields the concrete implementation; the module method decides what is exposed
   * under the SettingsInteractor type.
   */
  private final Provider<SettingsInteractorImp> interactorProvider;

  public DrawerActivityModule_ProvidesSettingsInteractorFactory(DrawerActivityModule module, Provider<SettingsInteractorImp> interactorProvider) {
    // These asserts only run with assertions enabled. Otherwise a null argument is stored and
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingsInteractor get() {
    // The implementation is fetched on each call before the module runs. The null check applies
    // only to what the module returns.
    return Preconditions.checkNotNull(
        module.providesSettingsInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsInteractor> create(DrawerActivityModule module, Provider<SettingsInteractorImp> interactorProvider) {
    return new DrawerActivityModule_ProvidesSettingsInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link DrawerActivityModule#providesSettingsInteractor(SettingsInteractorImp)}. */
  public static SettingsInteractor proxyProvidesSettingsInteractor(DrawerActivityModule instance, SettingsInteractorImp interactor) {
    // This proxy applies no provider and no null check; the caller supplies the implementation
    // directly.
    return instance.providesSettingsInteractor(interactor);
  }
}
