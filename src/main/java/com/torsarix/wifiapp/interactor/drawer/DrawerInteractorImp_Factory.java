/*
 * Dagger factory that builds a new DrawerInteractorImp on every get(), passing it whatever the
 * held FonSdkManager provider returns at that moment; create simply calls the constructor.
 */
package com.torsarix.wifiapp.interactor.drawer;

import com.torsarix.wifiapp.connectivity.FonSdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawerInteractorImp_Factory implements Factory<DrawerInteractorImp> {
    private final Provider<FonSdkManager> fonSdkManagerProvider;

    public DrawerInteractorImp_Factory(Provider<FonSdkManager> fonSdkManagerProvider) {
        // Checked only when Java assertions are enabled.
        assert fonSdkManagerProvider != null;
        this.fonSdkManagerProvider = fonSdkManagerProvider;
    }

    @Override
    public DrawerInteractorImp get() {
        return new DrawerInteractorImp(fonSdkManagerProvider.get());
    }

    public static Factory<DrawerInteractorImp> create(Provider<FonSdkManager> fonSdkManagerProvider) {
        return new DrawerInteractorImp_Factory(fonSdkManagerProvider);
    }
}
