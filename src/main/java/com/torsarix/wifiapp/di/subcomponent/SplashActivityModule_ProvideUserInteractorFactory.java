/*
 * Supplies a UserInteractor for the splash screen: get takes a UserInteractorImp from
 * interactorProvider, passes it to SplashActivityModule.provideUserInteractor and rejects a null
 * result. The create method builds the factory from the module and the provider.
 * proxyProvideUserInteractor calls the module method directly with an existing instance and does
 * no null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashActivityModule_ProvideUserInteractorFactory
    implements Factory<UserInteractor> {
  private final SplashActivityModule module;

  private final Provider<UserInteractorImp> interactorProvider;

  public SplashActivityModule_ProvideUserInteractorFactory(
      SplashActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // as given.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserInteractor get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(
      SplashActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    return new SplashActivityModule_ProvideUserInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link SplashActivityModule#provideUserInteractor(UserInteractorImp)}. */
  public static UserInteractor proxyProvideUserInteractor(
      SplashActivityModule instance, UserInteractorImp interactor) {
    return instance.provideUserInteractor(interactor);
  }
}
