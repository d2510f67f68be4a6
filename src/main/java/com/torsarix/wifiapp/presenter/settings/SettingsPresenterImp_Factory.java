/*
 * Builds SettingsPresenterImp for Dagger. Each get() takes the view, the interactor and the terms
 * use case from their providers and constructs a new presenter. It then runs the members injector
 * on that presenter before returning it. Construction and member injection are therefore two
 * separate steps, in that fixed order.
 */
package com.torsarix.wifiapp.presenter.settings;

import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.termsconditions.LoadTermsAndConditionsUrlsUseCase;
import com.torsarix.wifiapp.view.fragment.settings.SettingsView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingsPresenterImp_Factory implements Factory<SettingsPresenterImp> {
  /**
   * Applied to each new instance only after its constructor has run, so anything it injects is not
   * yet set while the constructor executes.
   */
  private final MembersInjector<SettingsPresenterImp> settingsPresenterImpMembersInjector;

  private final Provider<SettingsView> settingsViewProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<LoadTermsAndConditionsUrlsUseCase>
      loadTermsAndConditionsUrlsUseCaseProvider;

  public SettingsPresenterImp_Factory(
      MembersInjector<SettingsPresenterImp> settingsPresenterImpMembersInjector,
      Provider<SettingsView> settingsViewProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider) {
    // Each check runs only with Java assertions enabled; without them the arguments are stored as
    // given.
    assert settingsPresenterImpMembersInjector != null;
    this.settingsPresenterImpMembersInjector = settingsPresenterImpMembersInjector;
    assert settingsViewProvider != null;
    this.settingsViewProvider = settingsViewProvider;
    assert settingsInteractorProvider != null;
    this.settingsInteractorProvider = settingsInteractorProvider;
    assert loadTermsAndConditionsUrlsUseCaseProvider != null;
    this.loadTermsAndConditionsUrlsUseCaseProvider = loadTermsAndConditionsUrlsUseCaseProvider;
  }

  @Override
  public SettingsPresenterImp get() {
    // MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        settingsPresenterImpMembersInjector,
        new SettingsPresenterImp(
            settingsViewProvider.get(),
            settingsInteractorProvider.get(),
            loadTermsAndConditionsUrlsUseCaseProvider.get()));
  }

  /**
   * Static way to obtain the factory; it wires the same four arguments as the constructor.
   */
  public static Factory<SettingsPresenterImp> create(
      MembersInjector<SettingsPresenterImp> settingsPresenterImpMembersInjector,
      Provider<SettingsView> settingsViewProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<LoadTermsAndConditionsUrlsUseCase> loadTermsAndConditionsUrlsUseCaseProvider) {
    return new SettingsPresenterImp_Factory(
        settingsPresenterImpMembersInjector,
        settingsViewProvider,
        settingsInteractorProvider,
        loadTermsAndConditionsUrlsUseCaseProvider);
  }
}
