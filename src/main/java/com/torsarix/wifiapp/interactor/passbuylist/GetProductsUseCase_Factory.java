/*
 * Builds GetProductsUseCase instances for Dagger. On each get() it takes one value from each of
 * the four providers, passes them to the constructor in parameter order, and then runs the members
 * injector on the new object. create() wraps the same five arguments into a factory.
 */
package com.torsarix.wifiapp.interactor.passbuylist;

import android.content.res.Resources;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * This {@link Factory} creates instances of {@link GetProductsUseCase}
 * by injecting its dependencies using {@link GetProductsUseCase_Factory#getProductsUseCaseMembersInjector}.
 */
public final class GetProductsUseCase_Factory implements Factory<GetProductsUseCase> {
  /**
   * Applied after construction, for whatever members injection GetProductsUseCase needs beyond its
   * constructor.
   */
  private final MembersInjector<GetProductsUseCase> getProductsUseCaseMembersInjector;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<Resources> resourcesProvider;

  public GetProductsUseCase_Factory(
      MembersInjector<GetProductsUseCase> getProductsUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<Resources> resourcesProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside get().
    assert getProductsUseCaseMembersInjector != null;
    this.getProductsUseCaseMembersInjector = getProductsUseCaseMembersInjector;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public GetProductsUseCase get() {
    // Each call builds a new use case. Whether the dependencies are shared between calls depends
    // only on what the providers return.
    return MembersInjectors.injectMembers(
        getProductsUseCaseMembersInjector,
        new GetProductsUseCase(
            passesServiceProvider.get(),
            userDatasourceProvider.get(),
            configurationDataSourceProvider.get(),
            resourcesProvider.get()));
  }

  /**
   * Same as calling the constructor; it exists so callers can depend on the Factory interface.
   */
  public static Factory<GetProductsUseCase> create(
      MembersInjector<GetProductsUseCase> getProductsUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<Resources> resourcesProvider) {
    return new GetProductsUseCase_Factory(
        getProductsUseCaseMembersInjector,
        passesServiceProvider,
        userDatasourceProvider,
        configurationDataSourceProvider,
        resourcesProvider);
  }
}
