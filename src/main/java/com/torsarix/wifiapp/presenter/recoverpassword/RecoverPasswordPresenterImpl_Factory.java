/*
 * Builds RecoverPasswordPresenterImpl for Dagger from two providers, one for the view and one for
 * the interactor. Each get() asks both providers for a value and constructs a new presenter, with
 * no member injection afterwards.
 */
package com.torsarix.wifiapp.presenter.recoverpassword;

import com.torsarix.wifiapp.interactor.recoverpassword.RecoverPasswordInteractor;
import com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoverPasswordPresenterImpl_Factory implements Factory<RecoverPasswordPresenterImpl> {
  private final Provider<RecoverPasswordView> recoverPasswordViewProvider;

  private final Provider<RecoverPasswordInteractor> recoverPasswordInteractorProvider;

  public RecoverPasswordPresenterImpl_Factory(
      Provider<RecoverPasswordView> recoverPasswordViewProvider,
      Provider<RecoverPasswordInteractor> recoverPasswordInteractorProvider) {
    // These null checks run only when Java assertions are enabled; otherwise the providers are
    // stored as given.
    assert recoverPasswordViewProvider != null;
    this.recoverPasswordViewProvider = recoverPasswordViewProvider;
    assert recoverPasswordInteractorProvider != null;
    this.recoverPasswordInteractorProvider = recoverPasswordInteractorProvider;
  }

  @Override
  public RecoverPasswordPresenterImpl get() {
    return new RecoverPasswordPresenterImpl(
        recoverPasswordViewProvider.get(), recoverPasswordInteractorProvider.get());
  }

  /**
   * Static way to obtain the factory; it takes the same two providers as the constructor and
   * returns the result typed as Factory.
   */
  public static Factory<RecoverPasswordPresenterImpl> create(
      Provider<RecoverPasswordView> recoverPasswordViewProvider,
      Provider<RecoverPasswordInteractor> recoverPasswordInteractorProvider) {
    return new RecoverPasswordPresenterImpl_Factory(
        recoverPasswordViewProvider, recoverPasswordInteractorProvider);
  }
}
