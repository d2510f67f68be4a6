/*
 * Wraps RecoverPasswordActivityModule.provideSignupInteractor as a
 * Factory<RecoverPasswordInteractor>. Each get() asks interactorProvider for a
 * RecoverPasswordInteractorImpl and lets the module return it under the interface. If the result
 * is null, it throws NullPointerException with the given message. The factory keeps no instance
 * itself, and create() is the normal way to build it.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractor;
import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecoverPasswordActivityModule_ProvideSignupInteractorFactory implements Factory<RecoverPasswordInteractor> {
  private final RecoverPasswordActivityModule module;

  private final Provider<RecoverPasswordInteractorImpl> interactorProvider;

  public RecoverPasswordActivityModule_ProvideSignupInteractorFactory(
      RecoverPasswordActivityModule module,
      Provider<RecoverPasswordInteractorImpl> interactorProvider) {
    // These asserts run only when assertions are enabled, so a null argument may otherwise be
    // stored and fail at the first get().
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RecoverPasswordInteractor get() {
    return Preconditions.checkNotNull(
        module.provideSignupInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecoverPasswordInteractor> create(
      RecoverPasswordActivityModule module,
      Provider<RecoverPasswordInteractorImpl> interactorProvider) {
    return new RecoverPasswordActivityModule_ProvideSignupInteractorFactory(
        module, interactorProvider);
  }

  /** Proxies {@link RecoverPasswordActivityModule#provideSignupInteractor(RecoverPasswordInteractorImpl)}. */
  public static RecoverPasswordInteractor proxyProvideSignupInteractor(
      RecoverPasswordActivityModule instance, RecoverPasswordInteractorImpl interactor) {
    // Calls the module directly with a ready implementation, without the null check.
    return instance.provideSignupInteractor(interactor);
  }
}
