/*
 * Dagger members injector that sets CucaFormActivity's presenter field from a provider. Each
 * injection calls get() once, so the provider's scoping decides whether the instance is shared.
 */
package com.torsarix.wifiapp.view.activity.cuca;

import com.torsarix.wifiapp.presenter.cuca.CucaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CucaFormActivity_MembersInjector implements MembersInjector<CucaFormActivity> {
  private final Provider<CucaPresenter> cucaPresenterProvider;

  public CucaFormActivity_MembersInjector(Provider<CucaPresenter> cucaPresenterProvider) {
    // Only checked when Java assertions are enabled.
    assert cucaPresenterProvider != null;
    this.cucaPresenterProvider = cucaPresenterProvider;
  }

  public static MembersInjector<CucaFormActivity> create(
      Provider<CucaPresenter> cucaPresenterProvider) {
    return new CucaFormActivity_MembersInjector(cucaPresenterProvider);
  }

  @Override
  public void injectMembers(CucaFormActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs only after the null check above, so a null activity is rejected before the provider is
    // asked for an instance.
    instance.cucaPresenter = cucaPresenterProvider.get();
  }

  /**
   * Single-field helper with no null check; a null instance fails on the assignment.
   */
  public static void injectCucaPresenter(
      CucaFormActivity instance, Provider<CucaPresenter> cucaPresenterProvider) {
    instance.cucaPresenter = cucaPresenterProvider.get();
  }
}
