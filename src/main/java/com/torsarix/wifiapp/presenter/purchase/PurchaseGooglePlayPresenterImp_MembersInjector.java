/*
 * Fills the context field of an already built PurchaseGooglePlayPresenterImp from a Provider.
 * injectMembers is the path the factory uses, and it rejects a null instance; injectContext is a
 * static route that sets the same field without that check.
 */
package com.torsarix.wifiapp.presenter.purchase;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseGooglePlayPresenterImp_MembersInjector
    implements MembersInjector<PurchaseGooglePlayPresenterImp> {
  private final Provider<Context> contextProvider;

  public PurchaseGooglePlayPresenterImp_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PurchaseGooglePlayPresenterImp> create(
      Provider<Context> contextProvider) {
    return new PurchaseGooglePlayPresenterImp_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PurchaseGooglePlayPresenterImp instance) {
    // Failing here with a clear message avoids a less obvious error when the field is assigned on
    // a null reference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(
      PurchaseGooglePlayPresenterImp instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
