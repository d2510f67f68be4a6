/*
 * Dagger factory for CheckExternalStorageUseCase. get() takes a PermissionsManager from the
 * provider, builds the use case with it, and runs the members injector on the result.
 */
package com.torsarix.wifiapp.interactor.checkExternalStorage;

import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckExternalStorageUseCase_Factory
    implements Factory<CheckExternalStorageUseCase> {
  private final MembersInjector<CheckExternalStorageUseCase> checkExternalStorageUseCaseMembersInjector;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public CheckExternalStorageUseCase_Factory(
      MembersInjector<CheckExternalStorageUseCase> checkExternalStorageUseCaseMembersInjector,
      Provider<PermissionsManager> permissionsManagerProvider) {
    // These null checks have no effect unless assertions are enabled.
    assert checkExternalStorageUseCaseMembersInjector != null;
    this.checkExternalStorageUseCaseMembersInjector = checkExternalStorageUseCaseMembersInjector;
    assert permissionsManagerProvider != null;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public CheckExternalStorageUseCase get() {
    // Each call yields a new use case. Whether the manager is shared between instances follows the
    // provider's scope, so the permission callbacks may reach a shared manager.
    return MembersInjectors.injectMembers(
        checkExternalStorageUseCaseMembersInjector,
        new CheckExternalStorageUseCase(permissionsManagerProvider.get()));
  }

  /**
   * Forwards to the constructor and returns the factory under its interface type.
   */
  public static Factory<CheckExternalStorageUseCase> create(
      MembersInjector<CheckExternalStorageUseCase> checkExternalStorageUseCaseMembersInjector,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new CheckExternalStorageUseCase_Factory(
        checkExternalStorageUseCaseMembersInjector, permissionsManagerProvider);
  }
}
