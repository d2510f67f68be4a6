/*
 * Dagger members injector for MainMenuScreen. It holds one provider each for the analytics
 * manager, user data source and device repository, and copies a freshly obtained value from each
 * into the screen's fields. MainMenuScreen's constructor reads these fields right after asking the
 * app component to inject it, so they must be set by then. The static inject methods set one field
 * at a time.
 */
package com.lorsano.game;

import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuScreen_MembersInjector implements MembersInjector<MainMenuScreen> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<UserDatasource> userDatasourceProvider;
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public MainMenuScreen_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    // With assertions disabled these checks vanish, and a null provider only surfaces as a
    // NullPointerException when injectMembers calls get.
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<MainMenuScreen> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new MainMenuScreen_MembersInjector(
        analyticsManagerProvider, userDatasourceProvider, deviceRepositoryProvider);
  }

  /**
   * Each call invokes get on every provider, so whether screens share instances depends on how
   * each provider is scoped.
   */
  @Override
  public void injectMembers(MainMenuScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.deviceRepository = deviceRepositoryProvider.get();
  }

  public static void injectAnalyticsManager(
      MainMenuScreen instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectUserDatasource(
      MainMenuScreen instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectDeviceRepository(
      MainMenuScreen instance, Provider<DeviceRepository> deviceRepositoryProvider) {
    instance.deviceRepository = deviceRepositoryProvider.get();
  }
}
