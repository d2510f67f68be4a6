/*
 * Implements Dagger's MembersInjector for RecoverPasswordActivity. It holds a Provider each for
 * Resources, the presenter and AnalyticsManager, and injectMembers assigns one value from each to
 * the matching package-private field of the activity. The static inject methods set one field at a
 * time from a given Provider.
 */
package com.torsarix.wifiapp.view.activity.recoverpassword;

import android.content.res.Resources;

import com.torsarix.wifiapp.presenter.recoverpassword.RecoverPasswordPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoverPasswordActivity_MembersInjector implements MembersInjector<RecoverPasswordActivity> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<RecoverPasswordPresenter> recoverPasswordPresenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public RecoverPasswordActivity_MembersInjector(
      Provider<Resources> resourcesProvider,
      Provider<RecoverPasswordPresenter> recoverPasswordPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert recoverPasswordPresenterProvider != null;
    this.recoverPasswordPresenterProvider = recoverPasswordPresenterProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<RecoverPasswordActivity> create(
      Provider<Resources> resourcesProvider,
      Provider<RecoverPasswordPresenter> recoverPasswordPresenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RecoverPasswordActivity_MembersInjector(
        resourcesProvider, recoverPasswordPresenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(RecoverPasswordActivity instance) {
    // A null activity is rejected before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so a Provider that throws leaves the later fields
    // unset.
    instance.resources = resourcesProvider.get();
    instance.recoverPasswordPresenter = recoverPasswordPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  /**
   * Static helpers set one field each without creating an injector; each calls get() anew, so
   * scoping decides whether values are shared.
   */
  public static void injectResources(
      RecoverPasswordActivity instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectRecoverPasswordPresenter(
      RecoverPasswordActivity instance,
      Provider<RecoverPasswordPresenter> recoverPasswordPresenterProvider) {
    instance.recoverPasswordPresenter = recoverPasswordPresenterProvider.get();
  }

  public static void injectAnalyticsManager(
      RecoverPasswordActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
