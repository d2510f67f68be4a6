/*
 * Dagger Factory that builds ProximityNotificationManager from thirteen providers and a
 * MembersInjector. The constructor and the static create method take the same arguments in the
 * same order and only store them. get() pulls one value from each provider, passes them to the
 * manager's constructor in its parameter order, and then hands the new object to the members
 * injector before returning it. Nothing is cached in this class, so every get() call builds a new
 * instance and calls every provider again.
 */
package com.torsarix.wifiapp.connectivity;

import android.app.Application;
import android.content.res.Resources;

import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.map.GetMyLocationUseCase;
import com.torsarix.wifiapp.interactor.map.GetPromoPassUseCase;
import com.torsarix.wifiapp.interactor.passbuylist.GetProductsUseCase;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory interface so a component can request instances through get(); no
 * scoping to a single instance happens in this class.
 */
public final class ProximityNotificationManager_Factory implements Factory<ProximityNotificationManager> {
  /**
   * Runs field and method injection on each new instance after its constructor has returned.
   */
  private final MembersInjector<ProximityNotificationManager>
      proximityNotificationManagerMembersInjector;

  /**
   * One provider per constructor parameter of ProximityNotificationManager, declared in the same
   * order as that constructor's parameters.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NotificationDatasource> notificationDatasourceProvider;

  private final Provider<GetPassesUseCase> getPassesUseCaseProvider;

  private final Provider<GetPromoPassUseCase> getPromoPassUseCaseProvider;

  private final Provider<GetProductsUseCase> getProductsUseCaseProvider;

  private final Provider<ConfigurationDataSource> configurationDatasourceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<CheckLocationInteractor> checkLocationInteractorProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ActivatePassUseCase> activatePassUseCaseProvider;

  private final Provider<GetMyLocationUseCase> getMyLocationUseCaseProvider;

  /**
   * Each argument is checked with assert, which only runs when Java assertions are enabled. With
   * assertions off, a null provider is stored anyway and only fails with a NullPointerException
   * when get() is called.
   */
  public ProximityNotificationManager_Factory(
      MembersInjector<ProximityNotificationManager> proximityNotificationManagerMembersInjector,
      Provider<Application> applicationProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<GetPassesUseCase> getPassesUseCaseProvider,
      Provider<GetPromoPassUseCase> getPromoPassUseCaseProvider,
      Provider<GetProductsUseCase> getProductsUseCaseProvider,
      Provider<ConfigurationDataSource> configurationDatasourceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<CheckLocationInteractor> checkLocationInteractorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ActivatePassUseCase> activatePassUseCaseProvider,
      Provider<GetMyLocationUseCase> getMyLocationUseCaseProvider) {
    assert proximityNotificationManagerMembersInjector != null;
    this.proximityNotificationManagerMembersInjector =
        proximityNotificationManagerMembersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert notificationDatasourceProvider != null;
    this.notificationDatasourceProvider = notificationDatasourceProvider;
    assert getPassesUseCaseProvider != null;
    this.getPassesUseCaseProvider = getPassesUseCaseProvider;
    assert getPromoPassUseCaseProvider != null;
    this.getPromoPassUseCaseProvider = getPromoPassUseCaseProvider;
    assert getProductsUseCaseProvider != null;
    this.getProductsUseCaseProvider = getProductsUseCaseProvider;
    assert configurationDatasourceProvider != null;
    this.configurationDatasourceProvider = configurationDatasourceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert checkLocationInteractorProvider != null;
    this.checkLocationInteractorProvider = checkLocationInteractorProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert activatePassUseCaseProvider != null;
    this.activatePassUseCaseProvider = activatePassUseCaseProvider;
    assert getMyLocationUseCaseProvider != null;
    this.getMyLocationUseCaseProvider = getMyLocationUseCaseProvider;
  }

  @Override
  public ProximityNotificationManager get() {
    // Providers are called in the constructor's parameter order, so any provider with side effects
    // runs in that order. injectMembers runs after construction and returns the injected instance,
    // which is what callers receive.
    return MembersInjectors.injectMembers(
        proximityNotificationManagerMembersInjector,
        new ProximityNotificationManager(
            applicationProvider.get(),
            notificationDatasourceProvider.get(),
            getPassesUseCaseProvider.get(),
            getPromoPassUseCaseProvider.get(),
            getProductsUseCaseProvider.get(),
            configurationDatasourceProvider.get(),
            userDatasourceProvider.get(),
            checkLocationInteractorProvider.get(),
            deviceRepositoryProvider.get(),
            resourcesProvider.get(),
            analyticsManagerProvider.get(),
            activatePassUseCaseProvider.get(),
            getMyLocationUseCaseProvider.get()));
  }

  /**
   * Static counterpart of the constructor: it takes the same arguments in the same order and
   * returns the new factory typed as the Factory interface.
   */
  public static Factory<ProximityNotificationManager> create(
      MembersInjector<ProximityNotificationManager> proximityNotificationManagerMembersInjector,
      Provider<Application> applicationProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<GetPassesUseCase> getPassesUseCaseProvider,
      Provider<GetPromoPassUseCase> getPromoPassUseCaseProvider,
      Provider<GetProductsUseCase> getProductsUseCaseProvider,
      Provider<ConfigurationDataSource> configurationDatasourceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<CheckLocationInteractor> checkLocationInteractorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ActivatePassUseCase> activatePassUseCaseProvider,
      Provider<GetMyLocationUseCase> getMyLocationUseCaseProvider) {
    return new ProximityNotificationManager_Factory(
        proximityNotificationManagerMembersInjector,
        applicationProvider,
        notificationDatasourceProvider,
        getPassesUseCaseProvider,
        getPromoPassUseCaseProvider,
        getProductsUseCaseProvider,
        configurationDatasourceProvider,
        userDatasourceProvider,
        checkLocationInteractorProvider,
        deviceRepositoryProvider,
        resourcesProvider,
        analyticsManagerProvider,
        activatePassUseCaseProvider,
        getMyLocationUseCaseProvider);
  }
}
