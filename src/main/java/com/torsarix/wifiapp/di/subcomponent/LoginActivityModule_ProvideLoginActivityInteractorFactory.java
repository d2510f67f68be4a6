/*
 * Supplies the LoginInteractor for LoginActivityModule. It pulls a LoginInteractorImpl from a
 * provider, passes it through provideLoginActivityInteractor, and exposes the result under the
 * interface type.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.login.LoginInteractor;
import com.torsarix.wifiapp.interactor.login.LoginInteractorImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginActivityModule_ProvideLoginActivityInteractorFactory implements Factory<LoginInteractor> {
  private final LoginActivityModule module;

  /**
   * This provides the concrete implementation that the module turns into the LoginInteractor
   * binding.
   */
  private final Provider<LoginInteractorImpl> interactorProvider;

  public LoginActivityModule_ProvideLoginActivityInteractorFactory(LoginActivityModule module, Provider<LoginInteractorImpl> interactorProvider) {
    // These asserts only check when assertions are enabled. Without them, nulls are accepted here
    // and fail later in get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginInteractor get() {
    // On every call, the implementation is obtained first, then passed to the module. A null from
    // the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLoginActivityInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginInteractor> create(LoginActivityModule module, Provider<LoginInteractorImpl> interactorProvider) {
    return new LoginActivityModule_ProvideLoginActivityInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link LoginActivityModule#provideLoginActivityInteractor(LoginInteractorImpl)}. */
  public static LoginInteractor proxyProvideLoginActivityInteractor(LoginActivityModule instance, LoginInteractorImpl interactor) {
    // The proxy returns the module's result directly, without the null check that get() applies.
    return instance.provideLoginActivityInteractor(interactor);
  }
}
