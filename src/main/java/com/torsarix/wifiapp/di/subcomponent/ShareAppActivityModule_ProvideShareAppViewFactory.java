/*
 * Supplies the ShareAppView held by ShareAppActivityModule: get returns the result of
 * provideShareAppView after a null check. The create method wraps the module in a factory, and the
 * proxy method calls the module directly without the check.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.share.ShareAppView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareAppActivityModule_ProvideShareAppViewFactory
    implements Factory<ShareAppView> {
  private final ShareAppActivityModule module;

  public ShareAppActivityModule_ProvideShareAppViewFactory(ShareAppActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShareAppView get() {
    // If the module was built with a null view, this throws NullPointerException with this
    // message, because provideShareAppView returns that field unchanged.
    return Preconditions.checkNotNull(
        module.provideShareAppView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareAppView> create(ShareAppActivityModule module) {
    return new ShareAppActivityModule_ProvideShareAppViewFactory(module);
  }

  /** Proxies {@link ShareAppActivityModule#provideShareAppView()}. */
  public static ShareAppView proxyProvideShareAppView(ShareAppActivityModule instance) {
    return instance.provideShareAppView();
  }
}
