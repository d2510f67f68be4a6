/*
 * Sets the device repository field on a PassBuyListPresenterImp from a provider. The instance
 * method uses the held provider and rejects a null target. The static helper uses a provider
 * supplied by the caller.
 */
package com.torsarix.wifiapp.presenter.passbuylist;

import com.torsarix.wifiapp.model.repository.device.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassBuyListPresenterImp_MembersInjector
    implements MembersInjector<PassBuyListPresenterImp> {
  /**
   * Read on every injection, so each presenter gets whatever the provider returns at that moment.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public PassBuyListPresenterImp_MembersInjector(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    // Runs only when assertions are enabled; otherwise a null provider is stored.
    assert deviceRepositoryProvider != null;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<PassBuyListPresenterImp> create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new PassBuyListPresenterImp_MembersInjector(deviceRepositoryProvider);
  }

  @Override
  public void injectMembers(PassBuyListPresenterImp instance) {
    // Fails with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceRepository = deviceRepositoryProvider.get();
  }

  /**
   * The static variant takes its provider as an argument and does not check the instance for null.
   */
  public static void injectDeviceRepository(
      PassBuyListPresenterImp instance, Provider<DeviceRepository> deviceRepositoryProvider) {
    instance.deviceRepository = deviceRepositoryProvider.get();
  }
}
