/*
 * Creates SaveVersionTermsAndConditionsUseCase instances for dependency injection. One provider is
 * kept for each of the four constructor arguments: terms service, user datasource, configuration
 * datasource and analytics manager. get() builds the use case from fresh provider values and then
 * passes it through the members injector before returning it. create() is a static shortcut that
 * simply calls the constructor, so both paths produce identical factories.
 */
package com.torsarix.wifiapp.interactor.termsconditions;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.terms.TermsAndConditionsServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SaveVersionTermsAndConditionsUseCase_Factory
    implements Factory<SaveVersionTermsAndConditionsUseCase> {
  /**
   * Applied after construction. The use case receives all of its dependencies through its
   * constructor, so this step only matters if field or method injection is added to it later.
   */
  private final MembersInjector<SaveVersionTermsAndConditionsUseCase>
      saveVersionTermsAndConditionsUseCaseMembersInjector;

  private final Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The parameter order must match create() and the provider fields, because get() reads the
   * providers in the order the use case constructor expects them.
   */
  public SaveVersionTermsAndConditionsUseCase_Factory(
      MembersInjector<SaveVersionTermsAndConditionsUseCase>
          saveVersionTermsAndConditionsUseCaseMembersInjector,
      Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Each null check uses assert, so it runs only when the JVM has assertions enabled.
    assert saveVersionTermsAndConditionsUseCaseMembersInjector != null;
    this.saveVersionTermsAndConditionsUseCaseMembersInjector =
        saveVersionTermsAndConditionsUseCaseMembersInjector;
    assert termsAndConditionsServiceProvider != null;
    this.termsAndConditionsServiceProvider = termsAndConditionsServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public SaveVersionTermsAndConditionsUseCase get() {
    // Every call gets a new value from each of the four providers and builds a new use case.
    // Swapping two of these arguments would not compile unless their types matched, so the order
    // here follows the constructor's declared parameter types.
    return MembersInjectors.injectMembers(
        saveVersionTermsAndConditionsUseCaseMembersInjector,
        new SaveVersionTermsAndConditionsUseCase(
            termsAndConditionsServiceProvider.get(),
            userDatasourceProvider.get(),
            configurationDataSourceProvider.get(),
            analyticsManagerProvider.get()));
  }

  /**
   * Passes every argument straight to the constructor. There is no caching, so each call returns a
   * new factory.
   */
  public static Factory<SaveVersionTermsAndConditionsUseCase> create(
      MembersInjector<SaveVersionTermsAndConditionsUseCase>
              saveVersionTermsAndConditionsUseCaseMembersInjector,
      Provider<TermsAndConditionsServiceImpl> termsAndConditionsServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SaveVersionTermsAndConditionsUseCase_Factory(
        saveVersionTermsAndConditionsUseCaseMembersInjector,
        termsAndConditionsServiceProvider,
        userDatasourceProvider,
        configurationDataSourceProvider,
        analyticsManagerProvider);
  }
}
