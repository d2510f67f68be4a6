/*
 * Fills the four @Inject fields of PassAvailableFragment from providers. The constructor or create
 * stores one provider per field; injectMembers then calls each provider's get() once and assigns
 * the results in a fixed order. The static inject methods set a single field from a given
 * provider. Fields are assigned directly, so the fragment's fields must be non-private and this
 * class must share its package.
 */
package com.torsarix.wifiapp.view.fragment.passavailable;

import android.support.v7.widget.LinearLayoutManager;

import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.passavailable.PassAvailablePresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassAvailableFragment_MembersInjector implements MembersInjector<PassAvailableFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks every provider again.
   */
  private final Provider<LinearLayoutManager> linearLayoutManagerAvailablePassesProvider;

  private final Provider<PassAvailablePresenter> passAvailablePresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  public PassAvailableFragment_MembersInjector(
      Provider<LinearLayoutManager> linearLayoutManagerAvailablePassesProvider,
      Provider<PassAvailablePresenter> passAvailablePresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    // The asserts only run with assertions enabled; otherwise a null provider is stored and fails
    // with NullPointerException when injectMembers calls get() on it.
    assert linearLayoutManagerAvailablePassesProvider != null;
    this.linearLayoutManagerAvailablePassesProvider = linearLayoutManagerAvailablePassesProvider;
    assert passAvailablePresenterProvider != null;
    this.passAvailablePresenterProvider = passAvailablePresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
  }

  public static MembersInjector<PassAvailableFragment> create(
      Provider<LinearLayoutManager> linearLayoutManagerAvailablePassesProvider,
      Provider<PassAvailablePresenter> passAvailablePresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider) {
    return new PassAvailableFragment_MembersInjector(
        linearLayoutManagerAvailablePassesProvider,
        passAvailablePresenterProvider,
        analyticsManagerProvider,
        userDatasourceProvider);
  }

  @Override
  public void injectMembers(PassAvailableFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.linearLayoutManagerAvailablePasses = linearLayoutManagerAvailablePassesProvider.get();
    instance.passAvailablePresenter = passAvailablePresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
  }

  /**
   * Sets one field from the given provider; unlike injectMembers, these helpers do not check the
   * fragment for null.
   */
  public static void injectLinearLayoutManagerAvailablePasses(
      PassAvailableFragment instance,
      Provider<LinearLayoutManager> linearLayoutManagerAvailablePassesProvider) {
    instance.linearLayoutManagerAvailablePasses = linearLayoutManagerAvailablePassesProvider.get();
  }

  public static void injectPassAvailablePresenter(
      PassAvailableFragment instance,
      Provider<PassAvailablePresenter> passAvailablePresenterProvider) {
    instance.passAvailablePresenter = passAvailablePresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      PassAvailableFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectUserDatasource(
      PassAvailableFragment instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }
}
