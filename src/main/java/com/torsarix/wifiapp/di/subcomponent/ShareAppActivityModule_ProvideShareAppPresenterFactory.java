/*
 * Supplies a ShareAppPresenter to Dagger: get obtains a ShareAppPresenterImp from
 * presenterProvider, hands it to ShareAppActivityModule.provideShareAppPresenter and rejects a
 * null result. The create method builds the factory from the module and the provider.
 * proxyProvideShareAppPresenter calls the module method directly with an existing instance and
 * skips the null check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.share.ShareAppPresenter;
import com.torsarix.wifiapp.presenter.share.ShareAppPresenterImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareAppActivityModule_ProvideShareAppPresenterFactory
    implements Factory<ShareAppPresenter> {
  private final ShareAppActivityModule module;

  private final Provider<ShareAppPresenterImp> presenterProvider;

  public ShareAppActivityModule_ProvideShareAppPresenterFactory(
      ShareAppActivityModule module, Provider<ShareAppPresenterImp> presenterProvider) {
    // These checks apply only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShareAppPresenter get() {
    // Each call asks presenterProvider for an instance, and the factory keeps nothing between
    // calls. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideShareAppPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareAppPresenter> create(
      ShareAppActivityModule module, Provider<ShareAppPresenterImp> presenterProvider) {
    return new ShareAppActivityModule_ProvideShareAppPresenterFactory(module, presenterProvider);
  }

  /**
   * Proxies {@link ShareAppActivityModule#provideShareAppPresenter(ShareAppPresenterImp)}.
   */
  public static ShareAppPresenter proxyProvideShareAppPresenter(
      ShareAppActivityModule instance, ShareAppPresenterImp presenter) {
    return instance.provideShareAppPresenter(presenter);
  }
}
