/*
 * Fills the two injected fields of ZendeskDataSource from providers. injectMembers sets both and
 * pulls a new value from each provider on every call, while the static helpers each set one field
 * straight from a provider you pass in.
 */
package com.torsarix.wifiapp.model.repository.zendesk.datasource;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ZendeskDataSource_MembersInjector implements MembersInjector<ZendeskDataSource> {
  private final Provider<Application> applicationProvider;
  /**
   * This field carries no qualifier of its own, so which Retrofit gets injected depends entirely
   * on the provider passed to create.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ZendeskDataSource_MembersInjector(Provider<Application> applicationProvider,
      Provider<Retrofit> retrofitProvider) {  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ZendeskDataSource> create(Provider<Application> applicationProvider, Provider<Retrofit> retrofitProvider) {  
      return new ZendeskDataSource_MembersInjector(applicationProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(ZendeskDataSource instance) {  
    // Failing here with a clear message is better than a bare NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectApplication(ZendeskDataSource instance, Provider<Application> applicationProvider) {  
    instance.application = applicationProvider.get();
  }

  public static void injectRetrofit(ZendeskDataSource instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }
}
