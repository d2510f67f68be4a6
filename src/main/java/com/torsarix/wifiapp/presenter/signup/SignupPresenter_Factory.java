/*
 * Dependency-injection factory that builds a SignupPresenter from five providers and then runs the
 * members injector on it. The constructor only stores the providers. Each get call asks every
 * provider for a value and constructs a new presenter, so whether instances are shared depends on
 * the providers passed in.
 */
package com.torsarix.wifiapp.presenter.signup;

import com.torsarix.wifiapp.interactor.login.LoginInteractor;
import com.torsarix.wifiapp.interactor.signup.SignupInteractor;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.SaveVersionTermsAndConditionsUseCase;
import com.torsarix.wifiapp.view.activity.signup.SignupView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignupPresenter_Factory implements Factory<SignupPresenter> {
  /**
   * Applied to each presenter after construction, so injected fields or methods beyond the
   * constructor ones are filled in too.
   */
  private final MembersInjector<SignupPresenter> signupPresenterMembersInjector;

  private final Provider<SignupInteractor> signupInteractorProvider;

  private final Provider<SignupView> signupViewProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<SaveVersionTermsAndConditionsUseCase> saveVersionTermsAndConditionsUseCaseProvider;

  private final Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider;

  public SignupPresenter_Factory(
      MembersInjector<SignupPresenter> signupPresenterMembersInjector,
      Provider<SignupInteractor> signupInteractorProvider,
      Provider<SignupView> signupViewProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<SaveVersionTermsAndConditionsUseCase> saveVersionTermsAndConditionsUseCaseProvider,
      Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider) {
    // These checks only run when JVM assertions are enabled; without them a null provider is
    // stored here and only fails with a NullPointerException when get calls it.
    assert signupPresenterMembersInjector != null;
    this.signupPresenterMembersInjector = signupPresenterMembersInjector;
    assert signupInteractorProvider != null;
    this.signupInteractorProvider = signupInteractorProvider;
    assert signupViewProvider != null;
    this.signupViewProvider = signupViewProvider;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
    assert saveVersionTermsAndConditionsUseCaseProvider != null;
    this.saveVersionTermsAndConditionsUseCaseProvider = saveVersionTermsAndConditionsUseCaseProvider;
    assert loadTermsAndConditionsUrlsUseCaseProvider != null;
    this.loadTermsAndConditionsUrlsUseCaseProvider = loadTermsAndConditionsUrlsUseCaseProvider;
  }

  @Override
  public SignupPresenter get() {
    // Provider values are passed in the constructor's parameter order, with the terms-version
    // saver before the terms-URL loader, and the presenter returned is the one the members
    // injector has processed.
    return MembersInjectors.injectMembers(
        signupPresenterMembersInjector,
        new SignupPresenter(
            signupInteractorProvider.get(),
            signupViewProvider.get(),
            loginInteractorProvider.get(),
            saveVersionTermsAndConditionsUseCaseProvider.get(),
            loadTermsAndConditionsUrlsUseCaseProvider.get()));
  }

  /**
   * Only wraps the arguments in a new factory; no provider is asked for a value until get runs.
   */
  public static Factory<SignupPresenter> create(
      MembersInjector<SignupPresenter> signupPresenterMembersInjector,
      Provider<SignupInteractor> signupInteractorProvider,
      Provider<SignupView> signupViewProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<SaveVersionTermsAndConditionsUseCase> saveVersionTermsAndConditionsUseCaseProvider,
      Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider) {
    return new SignupPresenter_Factory(
        signupPresenterMembersInjector, signupInteractorProvider, signupViewProvider, loginInteractorProvider, saveVersionTermsAndConditionsUseCaseProvider, loadTermsAndConditionsUrlsUseCaseProvider);
  }
}
