/*
 * Fills the four dependency fields of an already built NotificationManager from Dagger providers,
 * rather than passing them through its constructor. A caller makes one injector with create,
 * holding one provider per dependency, then calls injectMembers on each target object. The static
 * single-field methods let code set one dependency at a time. All of them write straight to fields
 * of NotificationManager, so those fields must be reachable from this package and cannot be
 * private.
 */
package com.torsarix.wifiapp.connectivity;

import android.content.res.Resources;

import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The four providers are fixed at construction and used by every injectMembers call, so one
 * injector can fill many NotificationManager objects.
 */
public final class NotificationManager_MembersInjector implements MembersInjector<NotificationManager> {
  private final Provider<NotificationDatasource> notificationDatasourceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SettingsDatasource> settingsDatasourceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  public NotificationManager_MembersInjector(
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<Resources> resourcesProvider,
      Provider<SettingsDatasource> settingsDatasourceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    // These null checks run only when Java assertions are enabled; with assertions off, a null
    // provider is stored and fails later at its first get call.
    assert notificationDatasourceProvider != null;
    this.notificationDatasourceProvider = notificationDatasourceProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert settingsDatasourceProvider != null;
    this.settingsDatasourceProvider = settingsDatasourceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  public static MembersInjector<NotificationManager> create(
      Provider<NotificationDatasource> notificationDatasourceProvider,
      Provider<Resources> resourcesProvider,
      Provider<SettingsDatasource> settingsDatasourceProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    // The providers are passed on in constructor order; each has a different type parameter, so
    // swapping two arguments fails to compile.
    return new NotificationManager_MembersInjector(
        notificationDatasourceProvider,
        resourcesProvider,
        settingsDatasourceProvider,
        userDatasourceProvider);
  }

  @Override
  public void injectMembers(NotificationManager instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs once per call, so whether the object gets a shared or a fresh
    // dependency is decided by that provider.
    instance.notificationDatasource = notificationDatasourceProvider.get();
    instance.resources = resourcesProvider.get();
    instance.settingsDatasource = settingsDatasourceProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the instance, so a null target raises
   * a plain NullPointerException on the field write.
   */
  public static void injectNotificationDatasource(
      NotificationManager instance,
      Provider<NotificationDatasource> notificationDatasourceProvider) {
    instance.notificationDatasource = notificationDatasourceProvider.get();
  }

  public static void injectResources(
      NotificationManager instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectSettingsDatasource(
      NotificationManager instance,
      Provider<SettingsDatasource> settingsDatasourceProvider) {
    instance.settingsDatasource = settingsDatasourceProvider.get();
  }

  public static void injectUserDatasource(
      NotificationManager instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }
}
