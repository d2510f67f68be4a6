/*
 * Assigns nine collaborators, from the network client to the analytics manager, into the fields of
 * a LoginInteractorImpl after it has been built. The constructor, or the static create wrapper,
 * stores one Provider per field. injectMembers then pulls a value from each provider and writes it
 * directly into the instance, so those fields must be reachable from this package. The static
 * inject methods each do the same for a single field, so a caller can set fields one at a time and
 * in any order.
 */
package com.torsarix.wifiapp.interactor.login;

import android.content.res.Resources;

import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginInteractorImpl_MembersInjector implements MembersInjector<LoginInteractorImpl> {

  /**
   * One provider per injected field. Each is kept for the injector's lifetime and queried again on
   * every injection, so whether an instance receives a shared or a fresh object depends on how
   * that provider was bound.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<SettingsDatasource> settingsDatasourceProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<FonSdkManager> fonSdkManagerProvider;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider is stored and
   * fails only later, when injectMembers calls get on it.
   */
  public LoginInteractorImpl_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<Resources> resourcesProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<SettingsDatasource> settingsDatasourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<FonSdkManager> fonSdkManagerProvider,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert settingsDatasourceProvider != null;
    this.settingsDatasourceProvider = settingsDatasourceProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert fonSdkManagerProvider != null;
    this.fonSdkManagerProvider = fonSdkManagerProvider;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static entry point that wraps the constructor and returns only the MembersInjector interface,
   * so callers depend on nothing but injectMembers.
   */
  public static MembersInjector<LoginInteractorImpl> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Resources> resourcesProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<SettingsDatasource> settingsDatasourceProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<FonSdkManager> fonSdkManagerProvider,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new LoginInteractorImpl_MembersInjector(retrofitProvider, resourcesProvider, userInteractorProvider, settingsDatasourceProvider, configurationDataSourceProvider, fonSdkManagerProvider, passesServiceProvider, userDatasourceProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(LoginInteractorImpl instance) {
    // Fails fast before any provider is queried, so a null target never causes provider side
    // effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order with one get per field. If a provider throws partway
    // through, the fields before it are already set and the rest keep their previous values.
    instance.retrofit = retrofitProvider.get();
    instance.resources = resourcesProvider.get();
    instance.userInteractor = userInteractorProvider.get();
    instance.settingsDatasource = settingsDatasourceProvider.get();
    instance.configurationDataSource = configurationDataSourceProvider.get();
    instance.fonSdkManager = fonSdkManagerProvider.get();
    instance.passesService = passesServiceProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Single-field variants of the assignments in injectMembers. They have no null check, so a null
   * instance fails with a NullPointerException on the field write.
   */
  public static void injectRetrofit(LoginInteractorImpl instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectResources(LoginInteractorImpl instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectUserInteractor(LoginInteractorImpl instance, Provider<UserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectSettingsDatasource(LoginInteractorImpl instance, Provider<SettingsDatasource> settingsDatasourceProvider) {
    instance.settingsDatasource = settingsDatasourceProvider.get();
  }

  public static void injectConfigurationDataSource(LoginInteractorImpl instance, Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    instance.configurationDataSource = configurationDataSourceProvider.get();
  }

  public static void injectFonSdkManager(LoginInteractorImpl instance, Provider<FonSdkManager> fonSdkManagerProvider) {
    instance.fonSdkManager = fonSdkManagerProvider.get();
  }

  public static void injectPassesService(LoginInteractorImpl instance, Provider<PassesServiceImpl> passesServiceProvider) {
    instance.passesService = passesServiceProvider.get();
  }

  public static void injectUserDatasource(LoginInteractorImpl instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectAnalyticsManager(LoginInteractorImpl instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
