/*
 * Dagger factory for GetPassesUseCase. It holds a members injector and seven providers, one per
 * constructor argument. On each get() it asks every provider for an instance and passes them to
 * the constructor in the order the constructor declares them: passes service, resources, user
 * datasource, configuration datasource, passes datasource, notification datasource, application.
 * It then runs the members injector on the result. The static create method forwards its arguments
 * to the constructor unchanged, so the argument order must match the constructor's.
 */
package com.torsarix.wifiapp.interactor.account;

import android.app.Application;
import android.content.res.Resources;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.pass.datasource.PassesDataSource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetPassesUseCase_Factory implements Factory<GetPassesUseCase> {
  private final MembersInjector<GetPassesUseCase> getPassesUseCaseMembersInjector;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<PassesDataSource> passesDatasourceProvider;

  private final Provider<NotificationDatasource> notificationDatasourceProvider;

  private final Provider<Application> applicationProvider;

  public GetPassesUseCase_Factory(
      MembersInjector<GetPassesUseCase> getPassesUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<Resources> resourcesProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<PassesDataSource> passesDatasourceProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<Application> applicationProvider) {
    // Each null check runs only when the JVM has assertions enabled. Without them a null is stored
    // silently, and the failure appears on the first get(), when that provider or the injector is
    // dereferenced.
    assert getPassesUseCaseMembersInjector != null;
    this.getPassesUseCaseMembersInjector = getPassesUseCaseMembersInjector;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert passesDatasourceProvider != null;
    this.passesDatasourceProvider = passesDatasourceProvider;
    assert notificationDatasourceProvider != null;
    this.notificationDatasourceProvider = notificationDatasourceProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GetPassesUseCase get() {
    // A new use case is built on each call, and all seven providers are asked again. Whether the
    // data sources, resources or application are shared between instances is decided by the
    // providers, not here. The members injector runs after construction, so any field or method
    // injection it performs happens after the constructor has stored its arguments.
    return MembersInjectors.injectMembers(
        getPassesUseCaseMembersInjector,
        new GetPassesUseCase(
            passesServiceProvider.get(),
            resourcesProvider.get(),
            userDatasourceProvider.get(),
            configurationDataSourceProvider.get(),
            passesDatasourceProvider.get(),
            notificationDatasourceProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Takes the same eight arguments as the constructor, in the same order, and returns them wrapped
   * as a Factory. Callers can use it without referring to this class directly.
   */
  public static Factory<GetPassesUseCase> create(
      MembersInjector<GetPassesUseCase> getPassesUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<Resources> resourcesProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<PassesDataSource> passesDatasourceProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<Application> applicationProvider) {
    return new GetPassesUseCase_Factory(
        getPassesUseCaseMembersInjector,
        passesServiceProvider,
        resourcesProvider,
        userDatasourceProvider,
        configurationDataSourceProvider,
        passesDatasourceProvider,
        notificationDatasourceProvider,
        applicationProvider);
  }
}
