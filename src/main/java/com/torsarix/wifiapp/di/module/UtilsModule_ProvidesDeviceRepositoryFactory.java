/*
 * Dagger factory that builds a DeviceRepository by giving the Application from its provider to
 * UtilsModule.providesDeviceRepository. A static proxy method calls the same module method
 * directly.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;

import com.torsarix.wifiapp.model.repository.device.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidesDeviceRepositoryFactory
    implements Factory<DeviceRepository> {
  private final UtilsModule module;

  private final Provider<Application> applicationProvider;

  public UtilsModule_ProvidesDeviceRepositoryFactory(
      UtilsModule module, Provider<Application> applicationProvider) {
    // These asserts run only when assertions are enabled, so without them a null provider fails
    // only later in get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceRepository get() {
    // Each call fetches the Application and builds a new repository through the module, because
    // the binding is unscoped and nothing is cached here. A null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesDeviceRepository(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceRepository> create(
      UtilsModule module, Provider<Application> applicationProvider) {
    return new UtilsModule_ProvidesDeviceRepositoryFactory(module, applicationProvider);
  }

  /** Proxies {@link UtilsModule#providesDeviceRepository(Application)}. */
  public static DeviceRepository proxyProvidesDeviceRepository(
      UtilsModule instance, Application application) {
    // Calls the module with the given Application directly, with no null check on the result.
    return instance.providesDeviceRepository(application);
  }
}
