/*
 * Dagger factory that makes a PermissionsManager by passing the Application from its provider to
 * PermissionModule.providePermissionsManager. It rejects a null result.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.wifiapp.model.manager.permission.PermissionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionModule_ProvidePermissionsManagerFactory
    implements Factory<PermissionsManager> {
  private final PermissionModule module;

  private final Provider<Application> applicationProvider;

  public PermissionModule_ProvidePermissionsManagerFactory(
      PermissionModule module, Provider<Application> applicationProvider) {
    // These asserts apply only with assertions enabled; otherwise a null is kept and fails in
    // get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PermissionsManager get() {
    // This class keeps no instance, so every get() call runs the module method again. Any sharing
    // under @Singleton must come from whatever holds this factory.
    return Preconditions.checkNotNull(
        module.providePermissionsManager(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionsManager> create(
      PermissionModule module, Provider<Application> applicationProvider) {
    return new PermissionModule_ProvidePermissionsManagerFactory(module, applicationProvider);
  }
}
