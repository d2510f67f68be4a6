/*
 * Dagger members injector that fills the four @Inject fields of MyApp from providers fixed at
 * construction. The component calls injectMembers once with the application, and it reads each
 * provider in field order. The static inject methods each set a single field from a provider given
 * by the caller.
 */
package com.torsarix.wifiapp;

import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApp_MembersInjector implements MembersInjector<MyApp> {
  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<SettingsDatasource> settingsDatasourceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FonSdkManager> fonSdkManagerProvider;

  public MyApp_MembersInjector(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<SettingsDatasource> settingsDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FonSdkManager> fonSdkManagerProvider) {
    // The asserts only run when assertions are enabled; without them a null provider is stored and
    // only fails when injectMembers calls get() on it.
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert settingsDatasourceProvider != null;
    this.settingsDatasourceProvider = settingsDatasourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert fonSdkManagerProvider != null;
    this.fonSdkManagerProvider = fonSdkManagerProvider;
  }

  public static MembersInjector<MyApp> create(
      Provider<UserDatasource> userDatasourceProvider,
      Provider<SettingsDatasource> settingsDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FonSdkManager> fonSdkManagerProvider) {
    return new MyApp_MembersInjector(
        userDatasourceProvider,
        settingsDatasourceProvider,
        analyticsManagerProvider,
        fonSdkManagerProvider);
  }

  @Override
  public void injectMembers(MyApp instance) {
    // A null instance fails here with a clear message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time; whether the object is shared with other users depends on
    // how the component scopes that provider.
    instance.userDatasource = userDatasourceProvider.get();
    instance.settingsDatasource = settingsDatasourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.fonSdkManager = fonSdkManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do not check the instance, so a null one
   * throws NullPointerException on the assignment.
   */
  public static void injectUserDatasource(
      MyApp instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectSettingsDatasource(
      MyApp instance, Provider<SettingsDatasource> settingsDatasourceProvider) {
    instance.settingsDatasource = settingsDatasourceProvider.get();
  }

  public static void injectAnalyticsManager(
      MyApp instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectFonSdkManager(
      MyApp instance, Provider<FonSdkManager> fonSdkManagerProvider) {
    instance.fonSdkManager = fonSdkManagerProvider.get();
  }
}
