/*
 * Dagger members injector that fills TermsAndConditionsServiceImpl.retrofitProxy from a Provider
 * by writing the package-visible field directly.
 */
package com.torsarix.wifiapp.model.repository.terms;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TermsAndConditionsServiceImpl_MembersInjector
    implements MembersInjector<TermsAndConditionsServiceImpl> {
  private final Provider<Retrofit> retrofitProxyProvider;

  public TermsAndConditionsServiceImpl_MembersInjector(Provider<Retrofit> retrofitProxyProvider) {
    assert retrofitProxyProvider != null;
    this.retrofitProxyProvider = retrofitProxyProvider;
  }

  public static MembersInjector<TermsAndConditionsServiceImpl> create(
      Provider<Retrofit> retrofitProxyProvider) {
    return new TermsAndConditionsServiceImpl_MembersInjector(retrofitProxyProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsServiceImpl instance) {
    // A null instance fails immediately with a clear NullPointerException instead of failing at
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofitProxy = retrofitProxyProvider.get();
  }

  /**
   * Static form for an existing instance that skips the null check. Each call asks the provider
   * for a Retrofit again rather than reusing one.
   */
  public static void injectRetrofitProxy(
      TermsAndConditionsServiceImpl instance, Provider<Retrofit> retrofitProxyProvider) {
    instance.retrofitProxy = retrofitProxyProvider.get();
  }
}
