/*
 * Supplies a UserInteractor for the signup screen: get takes a UserInteractorImp from
 * interactorProvider, passes it to SignupActivityModule.providesUserInteractor and rejects a null
 * result. The create method builds the factory from the module and the provider.
 * proxyProvidesUserInteractor calls the module method directly with an existing instance and skips
 * the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupActivityModule_ProvidesUserInteractorFactory
    implements Factory<UserInteractor> {
  private final SignupActivityModule module;

  private final Provider<UserInteractorImp> interactorProvider;

  public SignupActivityModule_ProvidesUserInteractorFactory(
      SignupActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise nulls are stored and fail
    // when get is called.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserInteractor get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesUserInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInteractor> create(
      SignupActivityModule module, Provider<UserInteractorImp> interactorProvider) {
    return new SignupActivityModule_ProvidesUserInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link SignupActivityModule#providesUserInteractor(UserInteractorImp)}. */
  public static UserInteractor proxyProvidesUserInteractor(
      SignupActivityModule instance, UserInteractorImp interactor) {
    return instance.providesUserInteractor(interactor);
  }
}
