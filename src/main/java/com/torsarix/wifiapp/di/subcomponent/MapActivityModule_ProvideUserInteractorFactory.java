/*
 * Dagger factory for UserInteractor within the map subcomponent. get takes a UserInteractorImp
 * from the injected provider, hands it to MapActivityModule.provideUserInteractor, and throws
 * NullPointerException with the shown message if the result is null. create wraps the module and
 * provider in a new factory, and the static proxy calls the module method directly without that
 * check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapActivityModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final MapActivityModule module;

  private final Provider<UserInteractorImp> interactorProvider;

  public MapActivityModule_ProvideUserInteractorFactory(
      MapActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    // Enforced only when Java assertions are enabled. Otherwise a null module or provider surfaces
    // as a NullPointerException inside get.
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
      MapActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    return new MapActivityModule_ProvideUserInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link MapActivityModule#provideUserInteractor(UserInteractorImp)}. */
  public static UserInteractor proxyProvideUserInteractor(
      MapActivityModule instance, UserInteractorImp interactor) {
    return instance.provideUserInteractor(interactor);
  }
}
