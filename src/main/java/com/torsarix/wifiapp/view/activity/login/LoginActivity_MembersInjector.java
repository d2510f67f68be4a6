/*
 * Fills the four dependency fields of a LoginActivity from providers held since construction. A
 * caller gets an instance through create and calls injectMembers once the activity exists. Each
 * call pulls a value from every provider in a fixed order: presenter, analytics, user datasource,
 * then device repository. Whether the same object is reused across calls depends on the providers,
 * not on this class. The static inject methods each set one field from a provider passed in,
 * without the null check that injectMembers applies.
 */
package com.torsarix.wifiapp.view.activity.login;

import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.login.LoginPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    // These asserts run only when assertions are enabled in the VM. Otherwise a null provider is
    // stored as is and only surfaces as a NullPointerException when get is called on it in
    // injectMembers.
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new LoginActivity_MembersInjector(
        loginPresenterProvider,
        analyticsManagerProvider,
        userDatasourceProvider,
        deviceRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects a null activity up front with a descriptive message, before any provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried on every call, so calling injectMembers twice can replace the
    // fields with different objects.
    instance.loginPresenter = loginPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.deviceRepository = deviceRepositoryProvider.get();
  }

  /**
   * The single-field variants take the provider as an argument and do not check the instance. A
   * null activity therefore throws a plain NullPointerException on the assignment.
   */
  public static void injectLoginPresenter(
      LoginActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      LoginActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectUserDatasource(
      LoginActivity instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectDeviceRepository(
      LoginActivity instance, Provider<DeviceRepository> deviceRepositoryProvider) {
    instance.deviceRepository = deviceRepositoryProvider.get();
  }
}
