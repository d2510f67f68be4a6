/*
 * Fills SignupActivity's four injected fields from Dagger providers. create or the constructor
 * stores one provider per field, and injectMembers calls each provider's get and assigns the
 * result. Every injection therefore takes its values from whatever scope the providers have, and
 * the static methods set a single field the same way.
 */
package com.torsarix.wifiapp.view.activity.signup;

import android.content.res.Resources;

import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.presenter.signup.SignupPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  private final Provider<SignupPresenter> signupPresenterProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public SignupActivity_MembersInjector(
          Provider<SignupPresenter> signupPresenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    // The asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails later, inside injectMembers.
    assert signupPresenterProvider != null;
    this.signupPresenterProvider = signupPresenterProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert firebaseRemoteConfigManagerProvider != null;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  public static MembersInjector<SignupActivity> create(
          Provider<SignupPresenter> signupPresenterProvider,
      Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new SignupActivity_MembersInjector(
        signupPresenterProvider,
        resourcesProvider,
        analyticsManagerProvider,
        firebaseRemoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    // A null target fails fast with an explicit message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched at injection time, not at construction, so each call to injectMembers
    // asks the providers again.
    instance.signupPresenter = signupPresenterProvider.get();
    instance.resources = resourcesProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }

  /**
   * These single-field variants take the provider per call and do not check the instance for null.
   */
  public static void injectSignupPresenter(
      SignupActivity instance, Provider<SignupPresenter> signupPresenterProvider) {
    instance.signupPresenter = signupPresenterProvider.get();
  }

  public static void injectResources(
      SignupActivity instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectAnalyticsManager(
      SignupActivity instance, Provider<AnalyticsManager> analyticsManagerProvider) {
    instance.analyticsManager = analyticsManagerProvider.get();
  }

  public static void injectFirebaseRemoteConfigManager(
      SignupActivity instance,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    instance.firebaseRemoteConfigManager = firebaseRemoteConfigManagerProvider.get();
  }
}
