/*
 * Builds GetPromoPassUseCase instances for Dagger. get() takes one instance from each of the five
 * providers in the order of the use case's constructor parameters and builds a new use case. It
 * then applies member injection before returning it. create() gives the same result as calling the
 * constructor and exists for static wiring code.
 */
package com.torsarix.wifiapp.interactor.map;

import android.content.res.Resources;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPromoPassUseCase_Factory implements Factory<GetPromoPassUseCase> {
  /**
   * Runs after the constructor, so injected fields are set only once all five constructor
   * dependencies are in place.
   */
  private final MembersInjector<GetPromoPassUseCase> getPromoPassUseCaseMembersInjector;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  /**
   * Supplies the analytics manager that the use case uses to record the detected country.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GetPromoPassUseCase_Factory(
      MembersInjector<GetPromoPassUseCase> getPromoPassUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<Resources> resourcesProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Every provider is checked here, but only with assertions enabled. Without them a null
    // provider shows up as a NullPointerException on the first get().
    assert getPromoPassUseCaseMembersInjector != null;
    this.getPromoPassUseCaseMembersInjector = getPromoPassUseCaseMembersInjector;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GetPromoPassUseCase get() {
    // The providers are queried on every call, so two use cases share a dependency only if its
    // provider returns a shared instance.
    return MembersInjectors.injectMembers(
        getPromoPassUseCaseMembersInjector,
        new GetPromoPassUseCase(
            passesServiceProvider.get(),
            userDatasourceProvider.get(),
            resourcesProvider.get(),
            configurationDataSourceProvider.get(),
            analyticsManagerProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and returns the factory through the Factory
   * interface.
   */
  public static Factory<GetPromoPassUseCase> create(
      MembersInjector<GetPromoPassUseCase> getPromoPassUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<Resources> resourcesProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GetPromoPassUseCase_Factory(
        getPromoPassUseCaseMembersInjector,
        passesServiceProvider,
        userDatasourceProvider,
        resourcesProvider,
        configurationDataSourceProvider,
        analyticsManagerProvider);
  }
}
