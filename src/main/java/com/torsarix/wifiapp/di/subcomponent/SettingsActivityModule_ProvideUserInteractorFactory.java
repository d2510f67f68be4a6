/*
 * Supplies a UserInteractor to Dagger: get asks interactorProvider for a UserInteractorImp, passes
 * it to SettingsActivityModule.provideUserInteractor and rejects a null result. The create method
 * builds the factory from the module and the provider. proxyProvideUserInteractor calls the same
 * module method directly with an instance already in hand and does no null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivityModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final SettingsActivityModule module;

  private final Provider<UserInteractorImp> interactorProvider;

  public SettingsActivityModule_ProvideUserInteractorFactory(
      SettingsActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    // These asserts run only when JVM assertions are enabled. Without them, a null module or
    // provider is stored and fails only once get is called.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserInteractor get() {
    return Preconditions.checkNotNull(
        module.provideUserInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(
      SettingsActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    return new SettingsActivityModule_ProvideUserInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link SettingsActivityModule#provideUserInteractor(UserInteractorImp)}. */
  public static UserInteractor proxyProvideUserInteractor(
      SettingsActivityModule instance, UserInteractorImp interactor) {
    return instance.provideUserInteractor(interactor);
  }
}
