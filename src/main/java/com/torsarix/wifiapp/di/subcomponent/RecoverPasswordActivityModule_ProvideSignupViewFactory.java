/*
 * Serves the view held by RecoverPasswordActivityModule as a Factory<RecoverPasswordView>. Because
 * provideSignupView takes no arguments, the module is the only dependency, and get() returns
 * whatever view the module was built with.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecoverPasswordActivityModule_ProvideSignupViewFactory implements Factory<RecoverPasswordView> {
  private final RecoverPasswordActivityModule module;

  public RecoverPasswordActivityModule_ProvideSignupViewFactory(
      RecoverPasswordActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecoverPasswordView get() {
    // A module constructed with a null view produces a NullPointerException with this message
    // here.
    return Preconditions.checkNotNull(
        module.provideSignupView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecoverPasswordView> create(RecoverPasswordActivityModule module) {
    return new RecoverPasswordActivityModule_ProvideSignupViewFactory(module);
  }

  /** Proxies {@link RecoverPasswordActivityModule#provideSignupView()}. */
  public static RecoverPasswordView proxyProvideSignupView(RecoverPasswordActivityModule instance) {
    // Unlike get(), this returns a null view unchanged.
    return instance.provideSignupView();
  }
}
