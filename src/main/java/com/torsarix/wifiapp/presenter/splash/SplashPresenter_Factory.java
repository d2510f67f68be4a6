/*
 * Dependency-injection factory that builds a SplashPresenter from eight providers and then applies
 * its members injector. The constructor only stores the providers. Values are requested from them
 * each time get runs, and each such call constructs a new presenter. create is a static shortcut
 * for the constructor, taking the same arguments in the same order.
 */
package com.torsarix.wifiapp.presenter.splash;

import com.torsarix.wifiapp.connectivity.ConnectedPlacesManager;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.remoteconfiguration.DownloadConfigurationUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.CheckTermsVersionUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase;
import com.torsarix.wifiapp.interactor.termsconditions.SaveVersionTermsAndConditionsUseCase;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Runs after construction so any injected fields or methods of the presenter are filled in as
   * well.
   */
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  /**
   * One provider per SplashPresenter constructor parameter, declared in that constructor's order.
   */
  private final Provider<DownloadConfigurationUseCase> downloadConfigurationUseCaseProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<ConnectedPlacesManager> connectedPlacesManagerProvider;

  private final Provider<CheckTermsVersionUseCase> checkTermsVersionUseCaseProvider;

  private final Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider;

  private final Provider<SaveVersionTermsAndConditionsUseCase> saveVersionTermsAndConditionsUseCaseProvider;

  private final Provider<FonSdkManager> fonSdkManagerProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<DownloadConfigurationUseCase> downloadConfigurationUseCaseProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<ConnectedPlacesManager> connectedPlacesManagerProvider,
      Provider<CheckTermsVersionUseCase> checkTermsVersionUseCaseProvider,
      Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider,
      Provider<SaveVersionTermsAndConditionsUseCase> saveVersionTermsAndConditionsUseCaseProvider,
      Provider<FonSdkManager> fonSdkManagerProvider) {
    // These null checks only take effect when JVM assertions are enabled; without them a null
    // provider is accepted here and fails with a NullPointerException only when get calls it.
    assert splashPresenterMembersInjector != null;
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    assert downloadConfigurationUseCaseProvider != null;
    this.downloadConfigurationUseCaseProvider = downloadConfigurationUseCaseProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert connectedPlacesManagerProvider != null;
    this.connectedPlacesManagerProvider = connectedPlacesManagerProvider;
    assert checkTermsVersionUseCaseProvider != null;
    this.checkTermsVersionUseCaseProvider = checkTermsVersionUseCaseProvider;
    assert loadTermsAndConditionsUrlsUseCaseProvider != null;
    this.loadTermsAndConditionsUrlsUseCaseProvider = loadTermsAndConditionsUrlsUseCaseProvider;
    assert saveVersionTermsAndConditionsUseCaseProvider != null;
    this.saveVersionTermsAndConditionsUseCaseProvider = saveVersionTermsAndConditionsUseCaseProvider;
    assert fonSdkManagerProvider != null;
    this.fonSdkManagerProvider = fonSdkManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Providers are asked in the constructor's parameter order, so all eight values are requested
    // before the presenter exists, and the presenter returned is the one the members injector has
    // processed.
    return MembersInjectors.injectMembers(
        splashPresenterMembersInjector,
        new SplashPresenter(
            downloadConfigurationUseCaseProvider.get(),
            userInteractorProvider.get(),
            passesServiceProvider.get(),
            connectedPlacesManagerProvider.get(),
            checkTermsVersionUseCaseProvider.get(),
            loadTermsAndConditionsUrlsUseCaseProvider.get(),
            saveVersionTermsAndConditionsUseCaseProvider.get(),
            fonSdkManagerProvider.get()));
  }

  /**
   * Only wraps the arguments in a new factory; no provider is asked for a value until get runs.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<DownloadConfigurationUseCase> downloadConfigurationUseCaseProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<ConnectedPlacesManager> connectedPlacesManagerProvider,
      Provider<CheckTermsVersionUseCase> checkTermsVersionUseCaseProvider,
      Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider,
      Provider<SaveVersionTermsAndConditionsUseCase> saveVersionTermsAndConditionsUseCaseProvider,
      Provider<FonSdkManager> fonSdkManagerProvider) {
    return new SplashPresenter_Factory(
        splashPresenterMembersInjector, downloadConfigurationUseCaseProvider, userInteractorProvider, passesServiceProvider, connectedPlacesManagerProvider, checkTermsVersionUseCaseProvider, loadTermsAndConditionsUrlsUseCaseProvider, saveVersionTermsAndConditionsUseCaseProvider, fonSdkManagerProvider);
  }
}
