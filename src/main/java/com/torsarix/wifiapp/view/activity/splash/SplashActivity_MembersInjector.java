/*
 * Fills the four @Inject fields of SplashActivity from Dagger providers. The providers are
 * captured once in the constructor or through create. Each injectMembers call pulls one value from
 * every provider and assigns it straight to the activity's fields, which is why those fields
 * cannot be private. The static inject methods each set a single field from a provider passed in
 * at call time.
 */
package com.torsarix.wifiapp.view.activity.splash;

import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.presenter.splash.SplashPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> splashPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> splashPresenterProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ConfigurationDataSource> configurationDataSourceProvider, Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later with NullPointerException at get().
    assert splashPresenterProvider != null;
    this.splashPresenterProvider = splashPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert firebaseRemoteConfigManagerProvider != null;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning only the MembersInjector interface.
   */
  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> splashPresenterProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ConfigurationDataSource> configurationDataSourceProvider, Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {  
      return new SplashActivity_MembersInjector(splashPresenterProvider, analyticsManagerProvider, configurationDataSourceProvider, firebaseRemoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {  
    // A null activity fails fast here with a message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each provider again, so whether the activity shares instances with other
    // objects depends on how each provider is scoped.
    instance.splashPresenter = splashPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.configurationDataSource = configurationDataSourceProvider.get();
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not null-check the instance, so a null one fails
   * with a plain NullPointerException on the field write.
   */
  public static void injectSplashPresenter(SplashActivity instance, Provider<SplashPresenter> splashPresenterProvider) {
    instance.splashPresenter = splashPresenterProvider.get();
  }

  public static void injectAnalyticsManager(SplashActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectConfigurationDataSource(SplashActivity instance, Provider<ConfigurationDataSource> configurationDataSourceProvider) {
    instance.configurationDataSource = configurationDataSourceProvider.get();
  }

  public static void injectFirebaseRemoteConfigManager(SplashActivity instance, Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }
}
