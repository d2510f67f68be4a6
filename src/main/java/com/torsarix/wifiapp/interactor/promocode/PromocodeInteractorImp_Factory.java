/*
 * Builds a new PromocodeInteractorImp on every get() call by pulling each of its four dependencies
 * from a Provider and passing them to the constructor in parameter order. The constructor only
 * stores the providers, and create() is a static wrapper around it. Nothing is cached here, so any
 * sharing of instances depends on how the providers themselves are scoped.
 */
package com.torsarix.wifiapp.interactor.promocode;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.promocode.PromocodeServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromocodeInteractorImp_Factory implements Factory<PromocodeInteractorImp> {
  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<PromocodeServiceImpl> promocodeServiceProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  public PromocodeInteractorImp_Factory(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<PromocodeServiceImpl> promocodeServiceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, in get().
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert promocodeServiceProvider != null;
    this.promocodeServiceProvider = promocodeServiceProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
  }

  @Override
  public PromocodeInteractorImp get() {
    // Each Provider.get() is called at this point, so a dependency is resolved when the interactor
    // is built, not when the factory is built.
    return new PromocodeInteractorImp(
        userDatasourceProvider.get(),
        promocodeServiceProvider.get(),
        deviceRepositoryProvider.get(),
        configurationDataSourceProvider.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<PromocodeInteractorImp> create(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<PromocodeServiceImpl> promocodeServiceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    return new PromocodeInteractorImp_Factory(
        userDatasourceProvider,
        promocodeServiceProvider,
        deviceRepositoryProvider,
        configurationDataSourceProvider);
  }
}
