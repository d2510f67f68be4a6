/*
 * Supplies the LoginInteractor for SignupActivityModule. It takes a LoginInteractorImpl from a
 * provider, passes it to provideLoginInteractor, and rejects a null result.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.login.LoginInteractor;
import com.torsarix.wifiapp.interactor.login.LoginInteractorImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignupActivityModule_ProvideLoginInteractorFactory implements Factory<LoginInteractor> {
  private final SignupActivityModule module;

  /**
   * This provides the concrete implementation that the module turns into the LoginInteractor
   * binding.
   */
  private final Provider<LoginInteractorImpl> interactorProvider;

  public SignupActivityModule_ProvideLoginInteractorFactory(SignupActivityModule module, Provider<LoginInteractorImpl> interactorProvider) {
    // These asserts only check when assertions are enabled. Otherwise a null argument fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginInteractor get() {
    // The implementation is obtained anew for each call, then handed to the module. Only the
    // returned interactor is null-checked.
    return Preconditions.checkNotNull(
        module.provideLoginInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginInteractor> create(SignupActivityModule module, Provider<LoginInteractorImpl> interactorProvider) {
    return new SignupActivityModule_ProvideLoginInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link SignupActivityModule#provideLoginInteractor(LoginInteractorImpl)}. */
  public static LoginInteractor proxyProvideLoginInteractor(SignupActivityModule instance, LoginInteractorImpl interactor) {
    // The caller supplies the implementation, and the module's result comes back unchecked.
    return instance.provideLoginInteractor(interactor);
  }
}
