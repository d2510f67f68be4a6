/*
 * Dagger members injector for GameScreen. It keeps one provider per dependency, and injectMembers
 * uses them to set the screen's analytics manager, user data source and device repository fields.
 * create and the constructor only store the providers, so nothing is fetched until injection. The
 * static inject methods each set a single field, for injecting fields one at a time.
 */
package com.lorsano.game;

import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameScreen_MembersInjector implements MembersInjector<GameScreen> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<UserDatasource> userDatasourceProvider;
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * The asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
   * anyway and fails with a NullPointerException on the first injection.
   */
  public GameScreen_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<GameScreen> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new GameScreen_MembersInjector(
        analyticsManagerProvider, userDatasourceProvider, deviceRepositoryProvider);
  }

  @Override
  public void injectMembers(GameScreen instance) {
    // A null target is rejected up front with an explicit message, instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.deviceRepository = deviceRepositoryProvider.get();
  }

  public static void injectAnalyticsManager(
      GameScreen instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectUserDatasource(
      GameScreen instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectDeviceRepository(
      GameScreen instance, Provider<DeviceRepository> deviceRepositoryProvider) {
    instance.deviceRepository = deviceRepositoryProvider.get();
  }
}
