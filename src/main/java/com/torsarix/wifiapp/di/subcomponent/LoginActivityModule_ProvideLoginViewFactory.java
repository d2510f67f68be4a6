/*
 * Dagger factory that returns the login view held by a LoginActivityModule and throws
 * NullPointerException with the shown message if that view is null. create wraps a module in a new
 * factory, and the static proxy calls the module directly without the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.login.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModule_ProvideLoginViewFactory implements Factory<LoginView> {
  private final LoginActivityModule module;

  public LoginActivityModule_ProvideLoginViewFactory(LoginActivityModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginView get() {
    return Preconditions.checkNotNull(
        module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginView> create(LoginActivityModule module) {
    return new LoginActivityModule_ProvideLoginViewFactory(module);
  }

  /** Proxies {@link LoginActivityModule#provideLoginView()}. */
  public static LoginView proxyProvideLoginView(LoginActivityModule instance) {
    return instance.provideLoginView();
  }
}
