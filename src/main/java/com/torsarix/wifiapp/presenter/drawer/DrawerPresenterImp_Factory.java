/*
 * Creates DrawerPresenterImp objects for Dagger. It holds one provider per constructor argument
 * plus a members injector. Each get() call asks every provider for its value and passes the values
 * to the presenter constructor in declaration order. It then runs the members injector on the new
 * object before returning it. The static create method only forwards its nine arguments to the
 * constructor, so both routes yield the same factory. Unlike the two presenter factories above,
 * which only call a constructor, this one also performs member injection after construction.
 */
package com.torsarix.wifiapp.presenter.drawer;

import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.account.GetShareTheAppStatusUseCase;
import com.torsarix.wifiapp.interactor.drawer.DrawerInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.places.datasource.PlacesPreferencesDataSource;
import com.torsarix.wifiapp.view.activity.drawer.DrawerView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DrawerPresenterImp_Factory implements Factory<DrawerPresenterImp> {
  /**
   * Applied to every presenter right after construction, so any field or method injection it does
   * runs once the constructor arguments are already in place.
   */
  private final MembersInjector<DrawerPresenterImp> drawerPresenterImpMembersInjector;

  private final Provider<DrawerView> drawerViewProvider;

  private final Provider<DrawerInteractor> drawerInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<SettingsInteractor> settingsInteractorProvider;

  private final Provider<NotificationDatasource> notificationDatasourceProvider;

  private final Provider<PlacesPreferencesDataSource> placesPreferencesDataSourceProvider;

  private final Provider<FonSdkManager> fonSdkManagerProvider;

  private final Provider<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseProvider;

  public DrawerPresenterImp_Factory(
      MembersInjector<DrawerPresenterImp> drawerPresenterImpMembersInjector,
      Provider<DrawerView> drawerViewProvider,
      Provider<DrawerInteractor> drawerInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<PlacesPreferencesDataSource> placesPreferencesDataSourceProvider,
      Provider<FonSdkManager> fonSdkManagerProvider,
      Provider<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseProvider) {
    // Each argument is checked with assert, which runs only when assertions are enabled. With
    // assertions off, a null provider or injector throws later, when get() first uses it.
    assert drawerPresenterImpMembersInjector != null;
    this.drawerPresenterImpMembersInjector = drawerPresenterImpMembersInjector;
    assert drawerViewProvider != null;
    this.drawerViewProvider = drawerViewProvider;
    assert drawerInteractorProvider != null;
    this.drawerInteractorProvider = drawerInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert settingsInteractorProvider != null;
    this.settingsInteractorProvider = settingsInteractorProvider;
    assert notificationDatasourceProvider != null;
    this.notificationDatasourceProvider = notificationDatasourceProvider;
    assert placesPreferencesDataSourceProvider != null;
    this.placesPreferencesDataSourceProvider = placesPreferencesDataSourceProvider;
    assert fonSdkManagerProvider != null;
    this.fonSdkManagerProvider = fonSdkManagerProvider;
    assert getShareTheAppStatusUseCaseProvider != null;
    this.getShareTheAppStatusUseCaseProvider = getShareTheAppStatusUseCaseProvider;
  }

  @Override
  public DrawerPresenterImp get() {
    // injectMembers returns the instance it was given, so the caller gets the newly built
    // presenter with its members already injected. No presenter is reused between calls.
    return MembersInjectors.injectMembers(
        drawerPresenterImpMembersInjector,
        new DrawerPresenterImp(
            drawerViewProvider.get(),
            drawerInteractorProvider.get(),
            userInteractorProvider.get(),
            settingsInteractorProvider.get(),
            notificationDatasourceProvider.get(),
            placesPreferencesDataSourceProvider.get(),
            fonSdkManagerProvider.get(),
            getShareTheAppStatusUseCaseProvider.get()));
  }

  /**
   * Offers the same construction as the public constructor, taking the members injector and the
   * eight providers in the same order.
   */
  public static Factory<DrawerPresenterImp> create(
      MembersInjector<DrawerPresenterImp> drawerPresenterImpMembersInjector,
      Provider<DrawerView> drawerViewProvider,
      Provider<DrawerInteractor> drawerInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<SettingsInteractor> settingsInteractorProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<PlacesPreferencesDataSource> placesPreferencesDataSourceProvider,
      Provider<FonSdkManager> fonSdkManagerProvider,
      Provider<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseProvider) {
    return new DrawerPresenterImp_Factory(
        drawerPresenterImpMembersInjector,
        drawerViewProvider,
        drawerInteractorProvider,
        userInteractorProvider,
        settingsInteractorProvider,
        notificationDatasourceProvider,
        placesPreferencesDataSourceProvider,
        fonSdkManagerProvider,
        getShareTheAppStatusUseCaseProvider);
  }
}
