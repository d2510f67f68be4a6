/*
 * Builds DownloadConfigurationUseCase for dependency injection. Each get call asks every Provider
 * for its dependency, constructs a new use case with them in constructor order, and then passes it
 * through the members injector before returning it. The static create method is the entry point
 * the injection graph uses to obtain this factory.
 */
package com.torsarix.wifiapp.interactor.remoteconfiguration;

import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.zendesk.datasource.ZendeskDataSource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DownloadConfigurationUseCase_Factory implements Factory<DownloadConfigurationUseCase> {
  /**
   * Applied to each new instance after construction, so any field or method injection the use case
   * declares happens before it is handed out.
   */
  private final MembersInjector<DownloadConfigurationUseCase> downloadConfigurationUseCaseMembersInjector;
  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;
  private final Provider<ZendeskDataSource> zendeskDataSourceProvider;
  private final Provider<DeviceRepository> deviceRepositoryProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public DownloadConfigurationUseCase_Factory(
      MembersInjector<DownloadConfigurationUseCase> downloadConfigurationUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<ZendeskDataSource> zendeskDataSourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is kept
    // and fails later when get is called.
    assert downloadConfigurationUseCaseMembersInjector != null;
    this.downloadConfigurationUseCaseMembersInjector = downloadConfigurationUseCaseMembersInjector;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert zendeskDataSourceProvider != null;
    this.zendeskDataSourceProvider = zendeskDataSourceProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public DownloadConfigurationUseCase get() {
    // The Providers are queried on every call, so whether the dependencies are shared across use
    // cases depends on how each Provider is scoped.
    return MembersInjectors.injectMembers(
        downloadConfigurationUseCaseMembersInjector, new DownloadConfigurationUseCase(
            configurationDataSourceProvider.get(),
            zendeskDataSourceProvider.get(),
            deviceRepositoryProvider.get(),
            analyticsManagerProvider.get()));
  }

  /**
   * Same as calling the constructor, typed as the Factory interface.
   */
  public static Factory<DownloadConfigurationUseCase> create(
      MembersInjector<DownloadConfigurationUseCase> downloadConfigurationUseCaseMembersInjector,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<ZendeskDataSource> zendeskDataSourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new DownloadConfigurationUseCase_Factory(
        downloadConfigurationUseCaseMembersInjector,
        configurationDataSourceProvider,
        zendeskDataSourceProvider,
        deviceRepositoryProvider,
        analyticsManagerProvider);
  }
}
