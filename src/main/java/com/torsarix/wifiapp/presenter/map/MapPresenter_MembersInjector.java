/*
 * Sets MapPresenter's deviceRepository field after construction, taking a value from the
 * DeviceRepository provider on every injection; MapPresenter_Factory calls it right after building
 * each presenter.
 */
package com.torsarix.wifiapp.presenter.map;

import com.torsarix.wifiapp.model.repository.device.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
    private final Provider<DeviceRepository> deviceRepositoryProvider;

    public MapPresenter_MembersInjector(Provider<DeviceRepository> deviceRepositoryProvider) {
        assert deviceRepositoryProvider != null;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    public static MembersInjector<MapPresenter> create(Provider<DeviceRepository> deviceRepositoryProvider) {
        return new MapPresenter_MembersInjector(deviceRepositoryProvider);
    }

    @Override
    public void injectMembers(MapPresenter instance) {
        // A null instance is rejected explicitly, unlike the assert-only check in the constructor,
        // so this error appears whatever the JVM assertion setting.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.deviceRepository = this.deviceRepositoryProvider.get();
        }
    }

    /**
     * Static variant that injects the field directly; it has no null check, so a null instance
     * fails with the JVM's own NullPointerException.
     */
    public static void injectDeviceRepository(MapPresenter instance, Provider<DeviceRepository> deviceRepositoryProvider) {
        instance.deviceRepository = deviceRepositoryProvider.get();
    }
}
