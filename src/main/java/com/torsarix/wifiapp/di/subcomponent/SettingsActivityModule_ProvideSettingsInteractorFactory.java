/*
 * Supplies the SettingsInteractor for SettingsActivityModule. A SettingsInteractorImp obtained
 * from a provider is handed to provideSettingsInteractor, and the returned interface is
 * null-checked.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractorImp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsActivityModule_ProvideSettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final SettingsActivityModule module;

  /**
   * This provides the concrete implementation; the module method decides what is bound as
   * SettingsInteractor.
   */
  private final Provider<SettingsInteractorImp> interactorProvider;

  public SettingsActivityModule_ProvideSettingsInteractorFactory(SettingsActivityModule module, Provider<SettingsInteractorImp> interactorProvider) {
    // These asserts only check when assertions are enabled. Without them, a null argument first
    // fails inside get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingsInteractor get() {
    // Each get() asks the provider again, then calls the module. A null result throws
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSettingsInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsInteractor> create(SettingsActivityModule module, Provider<SettingsInteractorImp> interactorProvider) {
    return new SettingsActivityModule_ProvideSettingsInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link SettingsActivityModule#provideSettingsInteractor(SettingsInteractorImp)}. */
  public static SettingsInteractor proxyProvideSettingsInteractor(SettingsActivityModule instance, SettingsInteractorImp interactor) {
    // The proxy bypasses both the provider and the null check, returning exactly what the module
    // gives.
    return instance.provideSettingsInteractor(interactor);
  }
}
