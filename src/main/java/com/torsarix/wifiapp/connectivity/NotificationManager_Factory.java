/*
 * Dagger factory for NotificationManager: each get() constructs a new instance with the
 * application from its provider, then runs the members injector to fill its @Inject fields. Any
 * scoping of the result is applied by the component around this factory.
 */
package com.torsarix.wifiapp.connectivity;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationManager_Factory implements Factory<NotificationManager> {
  private final MembersInjector<NotificationManager> notificationManagerMembersInjector;

  private final Provider<Application> applicationProvider;

  public NotificationManager_Factory(
      MembersInjector<NotificationManager> notificationManagerMembersInjector,
      Provider<Application> applicationProvider) {
    assert notificationManagerMembersInjector != null;
    this.notificationManagerMembersInjector = notificationManagerMembersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    // Construction comes first and injection second, so the injected fields are null only inside
    // the constructor.
    return MembersInjectors.injectMembers(
        notificationManagerMembersInjector, new NotificationManager(applicationProvider.get()));
  }

  public static Factory<NotificationManager> create(
      MembersInjector<NotificationManager> notificationManagerMembersInjector,
      Provider<Application> applicationProvider) {
    return new NotificationManager_Factory(notificationManagerMembersInjector, applicationProvider);
  }
}
