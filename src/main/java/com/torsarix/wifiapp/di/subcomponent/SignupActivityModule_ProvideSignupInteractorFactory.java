/*
 * Supplies a SignupInteractor to Dagger: get takes a SignupInteractorImp from interactorProvider,
 * passes it to SignupActivityModule.provideSignupInteractor and rejects a null result. The create
 * method builds the factory from the module and the provider. proxyProvideSignupInteractor calls
 * the module method directly with an existing instance and does no null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.signup.SignupInteractor;
import com.torsarix.wifiapp.interactor.signup.SignupInteractorImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupActivityModule_ProvideSignupInteractorFactory
    implements Factory<SignupInteractor> {
  private final SignupActivityModule module;

  private final Provider<SignupInteractorImp> interactorProvider;

  public SignupActivityModule_ProvideSignupInteractorFactory(
      SignupActivityModule module, Provider<SignupInteractorImp> interactorProvider) {
    // These run only when JVM assertions are enabled; otherwise a null argument is kept and fails
    // later in get.
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SignupInteractor get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSignupInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupInteractor> create(
      SignupActivityModule module, Provider<SignupInteractorImp> interactorProvider) {
    return new SignupActivityModule_ProvideSignupInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link SignupActivityModule#provideSignupInteractor(SignupInteractorImp)}. */
  public static SignupInteractor proxyProvideSignupInteractor(
      SignupActivityModule instance, SignupInteractorImp interactor) {
    return instance.provideSignupInteractor(interactor);
  }
}
