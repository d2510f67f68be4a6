/*
 * Builds a new PermissionsManagerImpl on every get(), taking the Application from the injected
 * provider at that moment rather than at construction. The assert rejects a null provider only
 * when assertions are enabled, and create is a static shortcut to the constructor.
 */
package com.torsarix.wifiapp.model.manager.permission;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsManagerImpl_Factory implements Factory<PermissionsManagerImpl> {
    private final Provider<Application> applicationProvider;

    public PermissionsManagerImpl_Factory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;

        this.applicationProvider = applicationProvider;
    }

    @Override
    public PermissionsManagerImpl get() {

        return new PermissionsManagerImpl(applicationProvider.get());
    }

    public static Factory<PermissionsManagerImpl> create(Provider<Application> applicationProvider) {
        return new PermissionsManagerImpl_Factory(applicationProvider);
    }
}
