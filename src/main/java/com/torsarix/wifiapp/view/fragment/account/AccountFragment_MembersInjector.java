/*
 * Fills the injectable fields of an AccountFragment from seven javax.inject Providers passed in at
 * construction. The constructor, or the static create factory, stores the providers. injectMembers
 * then calls get() on each provider once and writes each result straight into the fragment's
 * fields, so those fields must be visible from this package. The static inject methods do the same
 * for one field with a provider the caller supplies, so a single dependency can be set without
 * touching the others.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;

import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.account.AccountPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountPresenter> accountPresenterProvider;

  /**
   * The passes and menu layout managers come from two distinct providers of the same type. The
   * type cannot tell them apart, so constructor argument position alone decides which provider
   * feeds which field.
   */
  private final Provider<LinearLayoutManager> linearLayoutManagerPassesProvider;

  private final Provider<LinearLayoutManager> linearLayoutManagerMenuProvider;

  private final Provider<LinearSnapHelper> linearSnapHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public AccountFragment_MembersInjector(
      Provider<AccountPresenter> accountPresenterProvider,
      Provider<LinearLayoutManager> linearLayoutManagerPassesProvider,
      Provider<LinearLayoutManager> linearLayoutManagerMenuProvider,
      Provider<LinearSnapHelper> linearSnapHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    // These asserts run only when the runtime has assertions enabled. Otherwise a null provider is
    // stored as is and fails with NullPointerException at the first injectMembers call.
    assert accountPresenterProvider != null;
    this.accountPresenterProvider = accountPresenterProvider;
    assert linearLayoutManagerPassesProvider != null;
    this.linearLayoutManagerPassesProvider = linearLayoutManagerPassesProvider;
    assert linearLayoutManagerMenuProvider != null;
    this.linearLayoutManagerMenuProvider = linearLayoutManagerMenuProvider;
    assert linearSnapHelperProvider != null;
    this.linearSnapHelperProvider = linearSnapHelperProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert firebaseRemoteConfigManagerProvider != null;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector as the MembersInjector
   * interface. Its argument order must match the constructor's, since swapping the two
   * LinearLayoutManager providers still compiles.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<AccountPresenter> accountPresenterProvider,
      Provider<LinearLayoutManager> linearLayoutManagerPassesProvider,
      Provider<LinearLayoutManager> linearLayoutManagerMenuProvider,
      Provider<LinearSnapHelper> linearSnapHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new AccountFragment_MembersInjector(
        accountPresenterProvider,
        linearLayoutManagerPassesProvider,
        linearLayoutManagerMenuProvider,
        linearSnapHelperProvider,
        analyticsManagerProvider,
        userDatasourceProvider,
        firebaseRemoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Rejects a null target up front with a descriptive message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in field declaration order, one get() per field per call. Injecting
    // the same fragment twice queries every provider again and overwrites all seven fields.
    instance.accountPresenter = accountPresenterProvider.get();
    instance.linearLayoutManagerPasses = linearLayoutManagerPassesProvider.get();
    instance.linearLayoutManagerMenu = linearLayoutManagerMenuProvider.get();
    instance.linearSnapHelper = linearSnapHelperProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.userDatasource = userDatasourceProvider.get();
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }

  /**
   * Sets only the presenter field and has no null check. Java evaluates the provider's get()
   * before it checks the target reference, so a null instance fails with NullPointerException only
   * after the provider has been queried.
   */
  public static void injectAccountPresenter(
      AccountFragment instance, Provider<AccountPresenter> accountPresenterProvider) {
    instance.accountPresenter = accountPresenterProvider.get();
  }

  /**
   * This and each remaining single-field injector follow the same pattern: one get() on the given
   * provider, written to the matching field of the given fragment.
   */
  public static void injectLinearLayoutManagerPasses(
      AccountFragment instance,
      Provider<LinearLayoutManager> linearLayoutManagerPassesProvider) {
    instance.linearLayoutManagerPasses = linearLayoutManagerPassesProvider.get();
  }

  public static void injectLinearLayoutManagerMenu(
      AccountFragment instance,
      Provider<LinearLayoutManager> linearLayoutManagerMenuProvider) {
    instance.linearLayoutManagerMenu = linearLayoutManagerMenuProvider.get();
  }

  public static void injectLinearSnapHelper(
      AccountFragment instance, Provider<LinearSnapHelper> linearSnapHelperProvider) {
    instance.linearSnapHelper = linearSnapHelperProvider.get();
  }

  public static void injectAnalyticsManager(
      AccountFragment instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectUserDatasource(
      AccountFragment instance, Provider<UserDatasource> userDatasourceProvider) {
    instance.userDatasource = userDatasourceProvider.get();
  }

  public static void injectFirebaseRemoteConfigManager(
      AccountFragment instance,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }
}
