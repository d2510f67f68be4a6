/*
 * Dagger members injector for PassBuyListActivity. It holds one Provider for each @Inject field,
 * and injectMembers pulls a value from each and writes it straight into the activity's
 * package-visible fields. onCreate reads these fields right after its inject call, so they must be
 * set by then. The static inject methods each set a single field from its provider.
 */
package com.torsarix.wifiapp.view.activity.passbuylist;

import android.support.v7.widget.LinearLayoutManager;

import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassBuyListActivity_MembersInjector implements MembersInjector<PassBuyListActivity> {
  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  private final Provider<PassBuyListPresenter> passBuyListPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public PassBuyListActivity_MembersInjector(
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<PassBuyListPresenter> passBuyListPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and throws later at get().
    assert linearLayoutManagerProvider != null;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    assert passBuyListPresenterProvider != null;
    this.passBuyListPresenterProvider = passBuyListPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert firebaseRemoteConfigManagerProvider != null;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  /**
   * Static factory that does exactly what the constructor does.
   */
  public static MembersInjector<PassBuyListActivity> create(
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<PassBuyListPresenter> passBuyListPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new PassBuyListActivity_MembersInjector(
        linearLayoutManagerProvider,
        passBuyListPresenterProvider,
        analyticsManagerProvider,
        firebaseRemoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(PassBuyListActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order. Whether get() returns a new or a shared object
    // depends on how each provider is bound.
    instance.linearLayoutManager = linearLayoutManagerProvider.get();
    instance.passBuyListPresenter = passBuyListPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }

  /**
   * Sets only this one field. A null instance throws on the field write.
   */
  public static void injectLinearLayoutManager(PassBuyListActivity instance,
      Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    instance.linearLayoutManager = linearLayoutManagerProvider.get();
  }

  public static void injectPassBuyListPresenter(PassBuyListActivity instance,
      Provider<PassBuyListPresenter> passBuyListPresenterProvider) {
    instance.passBuyListPresenter = passBuyListPresenterProvider.get();
  }

  public static void injectAnalyticsManager(PassBuyListActivity instance,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectFirebaseRemoteConfigManager(PassBuyListActivity instance,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }
}
