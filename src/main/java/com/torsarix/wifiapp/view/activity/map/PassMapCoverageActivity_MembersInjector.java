/*
 * Sets the five @Inject fields of PassMapCoverageActivity from Providers. The constructor, reached
 * directly or through create, stores one Provider per dependency. injectMembers calls get on each
 * and assigns the result straight to the activity's package-private field. Each static inject
 * method does the same for a single field. Because the fields are assigned directly, they must
 * stay non-private and the activity must stay in this package.
 */
package com.torsarix.wifiapp.view.activity.map;

import android.content.res.Resources;

import com.torsarix.wifiapp.model.repository.map.MapRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.map.PassMapCoveragePresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassMapCoverageActivity_MembersInjector implements MembersInjector<PassMapCoverageActivity> {
  private final Provider<PassMapCoveragePresenter> passMapCoveragePresenterProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * These asserts only run when Java assertions are enabled. Otherwise a null provider is stored
   * and fails only when injectMembers calls get on it.
   */
  public PassMapCoverageActivity_MembersInjector(Provider<PassMapCoveragePresenter> passMapCoveragePresenterProvider, Provider<MapRepository> mapRepositoryProvider, Provider<UserDatasource> userDatasourceProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Resources> resourcesProvider) {  
    assert passMapCoveragePresenterProvider != null;
    this.passMapCoveragePresenterProvider = passMapCoveragePresenterProvider;
    assert mapRepositoryProvider != null;
    this.mapRepositoryProvider = mapRepositoryProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<PassMapCoverageActivity> create(Provider<PassMapCoveragePresenter> passMapCoveragePresenterProvider, Provider<MapRepository> mapRepositoryProvider, Provider<UserDatasource> userDatasourceProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<Resources> resourcesProvider) {  
      return new PassMapCoverageActivity_MembersInjector(passMapCoveragePresenterProvider, mapRepositoryProvider, userDatasourceProvider, analyticsManagerProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(PassMapCoverageActivity instance) {
    // Unlike the asserts, this check always runs and throws with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per field on each injection, so the provider's scope decides whether the
    // activity receives a shared instance or a new one.
    instance.passMapCoveragePresenter = passMapCoveragePresenterProvider.get();
    instance.mapRepository = mapRepositoryProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.resources = resourcesProvider.get();
  }

  /**
   * Assigns one field without checking instance for null, so a null activity throws a
   * NullPointerException from the assignment.
   */
  public static void injectPassMapCoveragePresenter(PassMapCoverageActivity instance, Provider<PassMapCoveragePresenter> passMapCoveragePresenterProvider) {
    instance.passMapCoveragePresenter = passMapCoveragePresenterProvider.get();
  }

  public static void injectMapRepository(PassMapCoverageActivity instance, Provider<MapRepository> mapRepositoryProvider) {
    instance.mapRepository = mapRepositoryProvider.get();
  }

  public static void injectUserDatasource(PassMapCoverageActivity instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectAnalyticsManager(PassMapCoverageActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectResources(PassMapCoverageActivity instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
