/*
 * Dagger factory for UserInteractor. Each get asks the injected provider for a UserInteractorImp,
 * passes it through LoginActivityModule.providesUserInteractor, and throws NullPointerException
 * with the shown message if the module returns null. create wraps the two inputs in a new factory,
 * and the static proxy calls the module method directly without the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvidesUserInteractorFactory implements Factory<UserInteractor> {
  private final LoginActivityModule module;

  private final Provider<UserInteractorImp> interactorProvider;

  public LoginActivityModule_ProvidesUserInteractorFactory(
      LoginActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    // These asserts run only when Java assertions are enabled. Without them, a null module or
    // provider fails with a NullPointerException at the first get call instead of here.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserInteractor get() {
    return Preconditions.checkNotNull(
        module.providesUserInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(
      LoginActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    return new LoginActivityModule_ProvidesUserInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link LoginActivityModule#providesUserInteractor(UserInteractorImp)}. */
  public static UserInteractor proxyProvidesUserInteractor(
      LoginActivityModule instance, UserInteractorImp interactor) {
    return instance.providesUserInteractor(interactor);
  }
}
