/*
 * Assembles the FonSdkManager from eleven collaborators, among them the Application,
 * UserDatasource, the two notification managers, InitSdkSubscriberManager,
 * StateChangeSubscriberManager, ConfigurationDataSource and CheckLocationInteractor. The
 * constructor only stores the AppModule and one provider per collaborator. get() resolves every
 * provider and passes the results by position to AppModule.provideFonSdkManager, then rejects a
 * null result. create is the static path for building the factory. The proxy lets a caller pass
 * instances it already holds straight to the module method.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.wifiapp.connectivity.ConnectedPlacesManager;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.connectivity.InitSdkSubscriberManager;
import com.torsarix.wifiapp.connectivity.NotificationManager;
import com.torsarix.wifiapp.connectivity.PassNearToBurntAdvisorManager;
import com.torsarix.wifiapp.connectivity.ProximityNotificationManager;
import com.torsarix.wifiapp.connectivity.StateChangeSubscriberManager;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.NetworkAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFonSdkManagerFactory implements Factory<FonSdkManager> {
  /**
   * Only get() uses this module; the static proxy takes its own AppModule argument instead.
   */
  private final AppModule module;

  /**
   * Every provider field is asked again on each get(), so whether a collaborator is shared or
   * freshly built depends on how that provider is scoped, not on this factory.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ProximityNotificationManager> proximityNotificationManagerProvider;

  private final Provider<NetworkAnalyticsManager> networkAnalyticsManagerProvider;

  private final Provider<InitSdkSubscriberManager> initSdkSubscriberManagerProvider;

  private final Provider<StateChangeSubscriberManager> stateChangeSubscriberManagerProvider;

  private final Provider<ConfigurationDataSource> configurationDataSourceProvider;

  private final Provider<ConnectedPlacesManager> connectedPlacesManagerProvider;

  private final Provider<CheckLocationInteractor> checkLocationInteractorProvider;

  private final Provider<PassNearToBurntAdvisorManager> passNearToBurntAdvisorManagerProvider;

  /**
   * Nothing is resolved or built here: the arguments are only stored, so a failing collaborator
   * shows up at get(), not when the factory is constructed.
   */
  public AppModule_ProvideFonSdkManagerFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ProximityNotificationManager> proximityNotificationManagerProvider,
      Provider<NetworkAnalyticsManager> networkAnalyticsManagerProvider,
      Provider<InitSdkSubscriberManager> initSdkSubscriberManagerProvider,
      Provider<StateChangeSubscriberManager> stateChangeSubscriberManagerProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<ConnectedPlacesManager> connectedPlacesManagerProvider,
      Provider<CheckLocationInteractor> checkLocationInteractorProvider,
      Provider<PassNearToBurntAdvisorManager> passNearToBurntAdvisorManagerProvider) {
    // These null checks run only with assertions enabled; with them disabled, a null provider is
    // stored and the failure appears as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert proximityNotificationManagerProvider != null;
    this.proximityNotificationManagerProvider = proximityNotificationManagerProvider;
    assert networkAnalyticsManagerProvider != null;
    this.networkAnalyticsManagerProvider = networkAnalyticsManagerProvider;
    assert initSdkSubscriberManagerProvider != null;
    this.initSdkSubscriberManagerProvider = initSdkSubscriberManagerProvider;
    assert stateChangeSubscriberManagerProvider != null;
    this.stateChangeSubscriberManagerProvider = stateChangeSubscriberManagerProvider;
    assert configurationDataSourceProvider != null;
    this.configurationDataSourceProvider = configurationDataSourceProvider;
    assert connectedPlacesManagerProvider != null;
    this.connectedPlacesManagerProvider = connectedPlacesManagerProvider;
    assert checkLocationInteractorProvider != null;
    this.checkLocationInteractorProvider = checkLocationInteractorProvider;
    assert passNearToBurntAdvisorManagerProvider != null;
    this.passNearToBurntAdvisorManagerProvider = passNearToBurntAdvisorManagerProvider;
  }

  @Override
  public FonSdkManager get() {
    // Java evaluates arguments left to right, so the providers are called in the order listed: the
    // Application is resolved first and the PassNearToBurntAdvisorManager last. If one provider
    // throws, none after it is called and the module method is never reached. A null returned by
    // the module makes Preconditions.checkNotNull throw NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
      module.provideFonSdkManager(
        applicationProvider.get(),
        userDatasourceProvider.get(),
        notificationManagerProvider.get(),
        proximityNotificationManagerProvider.get(),
        networkAnalyticsManagerProvider.get(),
        initSdkSubscriberManagerProvider.get(),
        stateChangeSubscriberManagerProvider.get(),
        configurationDataSourceProvider.get(),
        connectedPlacesManagerProvider.get(),
        checkLocationInteractorProvider.get(),
        passNearToBurntAdvisorManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Adds nothing beyond the constructor; it takes the module first and then the eleven providers
   * in the same order as the constructor.
   */
  public static Factory<FonSdkManager> create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ProximityNotificationManager> proximityNotificationManagerProvider,
      Provider<NetworkAnalyticsManager> networkAnalyticsManagerProvider,
      Provider<InitSdkSubscriberManager> initSdkSubscriberManagerProvider,
      Provider<StateChangeSubscriberManager> stateChangeSubscriberManagerProvider,
      Provider<ConfigurationDataSource> configurationDataSourceProvider,
      Provider<ConnectedPlacesManager> connectedPlacesManagerProvider,
      Provider<CheckLocationInteractor> checkLocationInteractorProvider,
      Provider<PassNearToBurntAdvisorManager> passNearToBurntAdvisorManagerProvider) {
    // Each argument is forwarded unchanged. Because every provider has a distinct type argument,
    // putting two of them in the wrong positions would fail to compile rather than cross-wire the
    // fields.
    return new AppModule_ProvideFonSdkManagerFactory(
        module,
        applicationProvider,
        userDatasourceProvider,
        notificationManagerProvider,
        proximityNotificationManagerProvider,
        networkAnalyticsManagerProvider,
        initSdkSubscriberManagerProvider,
        stateChangeSubscriberManagerProvider,
        configurationDataSourceProvider,
        connectedPlacesManagerProvider,
        checkLocationInteractorProvider,
        passNearToBurntAdvisorManagerProvider);
  }

  /** Proxies {@link AppModule#provideFonSdkManager(Application, UserDatasource, NotificationManager, ProximityNotificationManager, NetworkAnalyticsManager, InitSdkSubscriberManager, StateChangeSubscriberManager, ConfigurationDataSource, ConnectedPlacesManager, CheckLocationInteractor, PassNearToBurntAdvisorManager)}. */
  public static FonSdkManager proxyProvideFonSdkManager(
      AppModule instance,
      Application application,
      UserDatasource userDatasource,
      NotificationManager notificationManager,
      ProximityNotificationManager proximityNotificationManager,
      NetworkAnalyticsManager networkAnalyticsManager,
      InitSdkSubscriberManager initSdkSubscriberManager,
      StateChangeSubscriberManager stateChangeSubscriberManager,
      ConfigurationDataSource configurationDataSource,
      ConnectedPlacesManager connectedPlacesManager,
      CheckLocationInteractor checkLocationInteractor,
      PassNearToBurntAdvisorManager passNearToBurntAdvisorManager) {
    // Uses the caller's instances as given, so no provider is consulted, and unlike get() a null
    // from the module is returned without a check.
    return instance.provideFonSdkManager(
      application,
      userDatasource,
      notificationManager,
      proximityNotificationManager,
      networkAnalyticsManager,
      initSdkSubscriberManager,
      stateChangeSubscriberManager,
      configurationDataSource,
      connectedPlacesManager,
      checkLocationInteractor,
      passNearToBurntAdvisorManager);
  }
}
