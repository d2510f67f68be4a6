/*
 * Adapts RecoverPasswordActivityModule.provideSignupPresenter into a
 * Factory<RecoverPasswordPresenter>. get() first obtains a RecoverPasswordPresenterImpl from
 * presenterProvider, then lets the module return it as the interface, then rejects null. create()
 * builds the factory, and the proxy makes the same module call with a presenter supplied by the
 * caller.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.recoverpassword.RecoverPasswordPresenter;
import com.torsarix.wifiapp.presenter.recoverpassword.RecoverPasswordPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecoverPasswordActivityModule_ProvideSignupPresenterFactory implements Factory<RecoverPasswordPresenter> {
  private final RecoverPasswordActivityModule module;

  private final Provider<RecoverPasswordPresenterImpl> presenterProvider;

  public RecoverPasswordActivityModule_ProvideSignupPresenterFactory(
      RecoverPasswordActivityModule module,
      Provider<RecoverPasswordPresenterImpl> presenterProvider) {
    // Only checked with assertions enabled; otherwise a null is kept and fails on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecoverPasswordPresenter get() {
    // Exceptions thrown while presenterProvider builds the implementation propagate from here
    // before the module method runs.
    return Preconditions.checkNotNull(
        module.provideSignupPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecoverPasswordPresenter> create(
      RecoverPasswordActivityModule module,
      Provider<RecoverPasswordPresenterImpl> presenterProvider) {
    return new RecoverPasswordActivityModule_ProvideSignupPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link RecoverPasswordActivityModule#provideSignupPresenter(RecoverPasswordPresenterImpl)}. */
  public static RecoverPasswordPresenter proxyProvideSignupPresenter(
      RecoverPasswordActivityModule instance, RecoverPasswordPresenterImpl presenter) {
    return instance.provideSignupPresenter(presenter);
  }
}
