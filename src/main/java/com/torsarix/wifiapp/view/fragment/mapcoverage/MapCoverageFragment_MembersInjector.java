/*
 * Fills the five @Inject fields of MapCoverageFragment from Providers. The constructor, or the
 * create factory, stores one provider per field. injectMembers then pulls a value from each
 * provider into the fragment on every call, and the static inject methods set a single field from
 * a given provider without touching the others.
 */
package com.torsarix.wifiapp.view.fragment.mapcoverage;

import android.content.res.Resources;

import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.mapcoverage.MapCoveragePresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapCoverageFragment_MembersInjector implements MembersInjector<MapCoverageFragment> {
  private final Provider<MapCoveragePresenter> mapCoveragePresenterProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public MapCoverageFragment_MembersInjector(
      Provider<MapCoveragePresenter> mapCoveragePresenterProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Java assert statements run only when assertions are enabled, so otherwise a null provider is
    // stored silently and fails later at get().
    assert mapCoveragePresenterProvider != null;
    this.mapCoveragePresenterProvider = mapCoveragePresenterProvider;
    assert mapRepositoryProvider != null;
    this.mapRepositoryProvider = mapRepositoryProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<MapCoverageFragment> create(
      Provider<MapCoveragePresenter> mapCoveragePresenterProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MapCoverageFragment_MembersInjector(
        mapCoveragePresenterProvider,
        mapRepositoryProvider,
        userDatasourceProvider,
        resourcesProvider,
        analyticsManagerProvider);
  }

  @Override
  public void injectMembers(MapCoverageFragment instance) {
    // A null fragment fails here, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called anew on each injection, so whether fields share an instance across fragments
    // is up to each provider.
    instance.mapCoveragePresenter = mapCoveragePresenterProvider.get();
    instance.mapRepository = mapRepositoryProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.resources = resourcesProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Unlike injectMembers, there is no explicit null check on the instance, so a null fragment
   * fails at the field assignment.
   */
  public static void injectMapCoveragePresenter(
      MapCoverageFragment instance,
      Provider<MapCoveragePresenter> mapCoveragePresenterProvider) {
    instance.mapCoveragePresenter = mapCoveragePresenterProvider.get();
  }

  public static void injectMapRepository(
      MapCoverageFragment instance,
      Provider<MapRepository> mapRepositoryProvider) {
    instance.mapRepository = mapRepositoryProvider.get();
  }

  public static void injectUserDatasource(
      MapCoverageFragment instance,
      Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectResources(
      MapCoverageFragment instance,
      Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectAnalyticsManager(
      MapCoverageFragment instance,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
