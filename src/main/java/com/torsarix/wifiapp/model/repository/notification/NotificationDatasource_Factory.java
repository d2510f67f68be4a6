/*
 * Dagger factory that builds a new NotificationDatasource on each get() from the Application its
 * provider returns. create() wraps a provider in a new factory.
 */
package com.torsarix.wifiapp.model.repository.notification;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDatasource_Factory implements Factory<NotificationDatasource> {
  private final Provider<Application> applicationProvider;

  public NotificationDatasource_Factory(Provider<Application> applicationProvider) {
    // The assert is checked only when JVM assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationDatasource get() {
    // The provider is queried on every call, and nothing is cached here.
    return new NotificationDatasource(applicationProvider.get());
  }

  public static Factory<NotificationDatasource> create(Provider<Application> applicationProvider) {
    return new NotificationDatasource_Factory(applicationProvider);
  }
}
