/*
 * Supplies the SignupView held by SignupActivityModule: get returns provideSignupView's result
 * after a null check. The create method wraps the module in a factory, and the proxy method calls
 * the module directly without the check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.signup.SignupView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupActivityModule_ProvideSignupViewFactory implements Factory<SignupView> {
  private final SignupActivityModule module;

  public SignupActivityModule_ProvideSignupViewFactory(SignupActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SignupView get() {
    // A module built with a null view makes this throw NullPointerException, since
    // provideSignupView returns the stored field.
    return Preconditions.checkNotNull(
        module.provideSignupView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupView> create(SignupActivityModule module) {
    return new SignupActivityModule_ProvideSignupViewFactory(module);
  }

  /** Proxies {@link SignupActivityModule#provideSignupView()}. */
  public static SignupView proxyProvideSignupView(SignupActivityModule instance) {
    return instance.provideSignupView();
  }
}
