/*
 * Fills the five injected fields of DrawerActivity from Dagger providers. create and the
 * constructor only store the providers. injectMembers then asks each provider for a value and
 * assigns it straight to the activity's package-private field, which is why this class lives in
 * the same package. The static inject methods each set a single field with the same provider call.
 * injectMembers can run any number of times and calls get() again each time.
 */
package com.torsarix.wifiapp.view.activity.drawer;

import android.content.res.Resources;

import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.drawer.DrawerPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DrawerPresenter> drawerPresenterProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public DrawerActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    // These checks run only when assertions are enabled in the runtime; otherwise a null provider
    // is stored and fails with a NullPointerException at the first get().
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert firebaseRemoteConfigManagerProvider != null;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  public static MembersInjector<DrawerActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new DrawerActivity_MembersInjector(
        analyticsManagerProvider,
        drawerPresenterProvider,
        resourcesProvider,
        userDatasourceProvider,
        firebaseRemoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(DrawerActivity instance) {
    // A null activity gets an explicit NullPointerException with a message, instead of one raised
    // by the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, so whether the activity shares an instance with other
    // users depends on that provider's scope.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.drawerPresenter = drawerPresenterProvider.get();
    instance.resources = resourcesProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }

  /**
   * Each static helper sets just one field, in the same way injectMembers does, but without its
   * null check on the instance.
   */
  public static void injectAnalyticsManager(
      DrawerActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectDrawerPresenter(
      DrawerActivity instance, Provider<DrawerPresenter> drawerPresenterProvider) {
    instance.drawerPresenter = drawerPresenterProvider.get();
  }

  public static void injectResources(
      DrawerActivity instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectUserDatasource(
      DrawerActivity instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectFirebaseRemoteConfigManager(
      DrawerActivity instance,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }
}
