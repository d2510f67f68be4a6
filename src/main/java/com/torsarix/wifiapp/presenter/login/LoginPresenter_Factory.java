/*
 * Dagger factory that builds a new LoginPresenter on each get(). It pulls one instance from each
 * of the six providers, passes them to the constructor, and then applies the members injector to
 * the new object. The providers are stored, not resolved, when the factory is built. Each get()
 * therefore asks them again and may receive fresh or shared instances, depending on how each
 * provider is scoped. The static create method only wraps the same arguments in a new factory.
 */
package com.torsarix.wifiapp.presenter.login;

import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.login.LoginInteractor;
import com.torsarix.wifiapp.interactor.termsconditions.CheckTermsVersionUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.SaveVersionTermsAndConditionsUseCase;
import com.torsarix.wifiapp.view.activity.login.LoginView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Applied after construction, so any member injection sees a presenter whose constructor
   * dependencies are already set.
   */
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<LoginView> loginViewProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<CheckTermsVersionUseCase> checkTermsVersionUseCaseProvider;

  private final Provider<SaveVersionTermsAndConditionsUseCase>
      saveVersionTermsAndConditionsUseCaseProvider;

  private final Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider;

  private final Provider<FonSdkManager> fonSdkManagerProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginView> loginViewProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<CheckTermsVersionUseCase> checkTermsVersionUseCaseProvider,
      Provider<SaveVersionTermsAndConditionsUseCase>
          saveVersionTermsAndConditionsUseCaseProvider,
      Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider,
      Provider<FonSdkManager> fonSdkManagerProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null argument is stored
    // and fails with a NullPointerException at the first get().
    assert loginPresenterMembersInjector != null;
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    assert loginViewProvider != null;
    this.loginViewProvider = loginViewProvider;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
    assert checkTermsVersionUseCaseProvider != null;
    this.checkTermsVersionUseCaseProvider = checkTermsVersionUseCaseProvider;
    assert saveVersionTermsAndConditionsUseCaseProvider != null;
    this.saveVersionTermsAndConditionsUseCaseProvider =
        saveVersionTermsAndConditionsUseCaseProvider;
    assert loadTermsAndConditionsUrlsUseCaseProvider != null;
    this.loadTermsAndConditionsUrlsUseCaseProvider = loadTermsAndConditionsUrlsUseCaseProvider;
    assert fonSdkManagerProvider != null;
    this.fonSdkManagerProvider = fonSdkManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // All six providers are resolved in constructor order, view first and SDK manager last, before
    // member injection runs on the result.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector,
        new LoginPresenter(
            loginViewProvider.get(),
            loginInteractorProvider.get(),
            checkTermsVersionUseCaseProvider.get(),
            saveVersionTermsAndConditionsUseCaseProvider.get(),
            loadTermsAndConditionsUrlsUseCaseProvider.get(),
            fonSdkManagerProvider.get()));
  }

  /**
   * Does the same as the constructor but returns the Factory interface type, so callers depend
   * only on that interface.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginView> loginViewProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<CheckTermsVersionUseCase> checkTermsVersionUseCaseProvider,
      Provider<SaveVersionTermsAndConditionsUseCase>
          saveVersionTermsAndConditionsUseCaseProvider,
      Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider,
      Provider<FonSdkManager> fonSdkManagerProvider) {
    return new LoginPresenter_Factory(
        loginPresenterMembersInjector,
        loginViewProvider,
        loginInteractorProvider,
        checkTermsVersionUseCaseProvider,
        saveVersionTermsAndConditionsUseCaseProvider,
        loadTermsAndConditionsUrlsUseCaseProvider,
        fonSdkManagerProvider);
  }
}
