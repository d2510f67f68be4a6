/*
 * Fills the context field of an existing ShareAppPresenterImp from a Context provider.
 * injectMembers throws a NullPointerException for a null instance before reading the provider. The
 * static injectContext does the same assignment without that check.
 */
package com.torsarix.wifiapp.presenter.share;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareAppPresenterImp_MembersInjector
    implements MembersInjector<ShareAppPresenterImp> {
  private final Provider<Context> contextProvider;

  public ShareAppPresenterImp_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ShareAppPresenterImp> create(Provider<Context> contextProvider) {
    return new ShareAppPresenterImp_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ShareAppPresenterImp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so each presenter gets whatever Context the
    // provider supplies at that moment.
    instance.context = contextProvider.get();
  }

  public static void injectContext(ShareAppPresenterImp instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
