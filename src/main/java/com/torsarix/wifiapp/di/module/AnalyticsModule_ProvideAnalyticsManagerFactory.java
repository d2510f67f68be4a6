/*
 * Lets the component obtain an AnalyticsManager. It holds the module plus one Provider per
 * dependency; get() pulls each dependency and calls AnalyticsModule.provideAnalyticsManager. The
 * factory caches nothing, so one shared instance depends on how the component wraps it for the
 * @Singleton scope. create is the static way to build it, and the proxy method calls the provide
 * method directly with arguments that are already resolved.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsManagerFactory
    implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  public AnalyticsModule_ProvideAnalyticsManagerFactory(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
    // accepted here and fails with NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Each call resolves all four providers again, then throws NullPointerException with this
    // message if the module returns null, because the provide method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideAnalyticsManager(
            applicationProvider.get(),
            userDatasourceProvider.get(),
            deviceRepositoryProvider.get(),
            configurationDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but typed as the Factory interface that callers depend on.
   */
  public static Factory<AnalyticsManager> create(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    return new AnalyticsModule_ProvideAnalyticsManagerFactory(
        module,
        applicationProvider,
        userDatasourceProvider,
        deviceRepositoryProvider,
        configurationDataSourceProvider);
  }

  /** Proxies {@link AnalyticsModule#provideAnalyticsManager(Application, UserDatasource, DeviceRepository, ConfigurationDataSource)}. */
  public static AnalyticsManager proxyProvideAnalyticsManager(
      AnalyticsModule instance,
      Application application,
      UserDatasource userDatasource,
      DeviceRepository deviceRepository,
      ConfigurationDataSource configurationDataSource) {
    // Skips both the providers and the null check, so a null from the module passes straight
    // through.
    return instance.provideAnalyticsManager(
        application, userDatasource, deviceRepository, configurationDataSource);
  }
}
