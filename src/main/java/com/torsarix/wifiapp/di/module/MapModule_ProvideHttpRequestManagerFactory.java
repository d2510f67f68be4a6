/*
 * Supplies the HttpRequestManager by resolving the Application and passing it to
 * MapModule.provideHttpRequestManager, throwing NullPointerException with the fixed message if
 * that returns null. The factory keeps no instance of its own. The @Singleton scope on the module
 * method is applied by the component around this factory, not inside it.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.connectivity.android.httprequest.HttpRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideHttpRequestManagerFactory implements Factory<HttpRequestManager> {
  private final MapModule module;

  private final Provider<Application> applicationProvider;

  public MapModule_ProvideHttpRequestManagerFactory(
      MapModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HttpRequestManager get() {
    return Preconditions.checkNotNull(
      module.provideHttpRequestManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpRequestManager> create(
      MapModule module, Provider<Application> applicationProvider) {
    return new MapModule_ProvideHttpRequestManagerFactory(module, applicationProvider);
  }
}
