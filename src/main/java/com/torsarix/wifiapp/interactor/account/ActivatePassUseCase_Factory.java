/*
 * Dagger factory that builds an ActivatePassUseCase. The constructor stores a members injector and
 * one provider for each constructor dependency. Each call to get() asks every provider for an
 * instance, passes them to the constructor in the order it declares them, and then runs the
 * members injector on the new object. The static create method only wraps the constructor, so
 * callers can obtain a Factory without naming this class.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivatePassUseCase_Factory implements Factory<ActivatePassUseCase> {
  private final MembersInjector<ActivatePassUseCase> activatePassUseCaseMembersInjector;

  private final Provider<PassesServiceImpl> passesServiceProvider;

  private final Provider<UserDatasource> userDatasourceProvider;

  private final Provider<NotificationDatasource> notificationDatasourceProvider;

  public ActivatePassUseCase_Factory(
      MembersInjector<ActivatePassUseCase> activatePassUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and fails later, on the first get().
    assert activatePassUseCaseMembersInjector != null;
    this.activatePassUseCaseMembersInjector = activatePassUseCaseMembersInjector;
    assert passesServiceProvider != null;
    this.passesServiceProvider = passesServiceProvider;
    assert userDatasourceProvider != null;
    this.userDatasourceProvider = userDatasourceProvider;
    assert notificationDatasourceProvider != null;
    this.notificationDatasourceProvider = notificationDatasourceProvider;
  }

  @Override
  public ActivatePassUseCase get() {
    // Every call builds a new use case, and the providers are asked again each time. Whether the
    // dependencies are shared between instances depends on the providers passed in.
    return MembersInjectors.injectMembers(
        activatePassUseCaseMembersInjector,
        new ActivatePassUseCase(
            passesServiceProvider.get(),
            userDatasourceProvider.get(),
            notificationDatasourceProvider.get()));
  }

  public static Factory<ActivatePassUseCase> create(
      MembersInjector<ActivatePassUseCase> activatePassUseCaseMembersInjector,
      Provider<PassesServiceImpl> passesServiceProvider,
      Provider<UserDatasource> userDatasourceProvider,
      Provider<NotificationDatasource> notificationDatasourceProvider) {
    return new ActivatePassUseCase_Factory(
        activatePassUseCaseMembersInjector,
        passesServiceProvider,
        userDatasourceProvider,
        notificationDatasourceProvider);
  }
}
