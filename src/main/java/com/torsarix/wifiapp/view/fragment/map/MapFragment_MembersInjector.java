/*
 * Fills the injectable fields of a MapFragment from five providers. An instance holds all five
 * providers, given once through the constructor or create. Its injectMembers pulls one value from
 * each provider and writes it into the matching field. The static inject methods each set a single
 * field from a given provider. Whether get returns a new object or a shared one depends on how
 * each provider was bound, not on this class.
 */
package com.torsarix.wifiapp.view.fragment.map;

import android.content.res.Resources;

import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.map.MapPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapPresenter> mapPresenterProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Resources> resourcesProvider;

  public MapFragment_MembersInjector(
      Provider<MapPresenter> mapPresenterProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Resources> resourcesProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails only at its first get call.
    assert mapPresenterProvider != null;
    this.mapPresenterProvider = mapPresenterProvider;
    assert mapRepositoryProvider != null;
    this.mapRepositoryProvider = mapRepositoryProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<MapPresenter> mapPresenterProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Resources> resourcesProvider) {
    // Same as calling the constructor; the result is returned as the MembersInjector interface.
    return new MapFragment_MembersInjector(
        mapPresenterProvider,
        mapRepositoryProvider,
        userDatasourceProvider,
        analyticsManagerProvider,
        resourcesProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // A null fragment is rejected with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a provider's get throws, the fields before it are
    // already set and the rest keep their old values.
    instance.mapPresenter = mapPresenterProvider.get();
    instance.mapRepository = mapRepositoryProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.resources = resourcesProvider.get();
  }

  /**
   * Sets one field without the null check that injectMembers does; a null instance throws
   * NullPointerException at the assignment.
   */
  public static void injectMapPresenter(
      MapFragment instance, Provider<MapPresenter> mapPresenterProvider) {
    instance.mapPresenter = mapPresenterProvider.get();
  }

  public static void injectMapRepository(
      MapFragment instance, Provider<MapRepository> mapRepositoryProvider) {
    instance.mapRepository = mapRepositoryProvider.get();
  }

  public static void injectUserDatasource(
      MapFragment instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectAnalyticsManager(
      MapFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectResources(
      MapFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
