/*
 * Dagger factory that creates a new CucaInteractorImpl on each get() call, taking its ticket
 * datasource, user datasource, device repository and location interactor from four providers
 * supplied at construction. create is a static shortcut for the constructor, and the factory holds
 * the providers for its whole lifetime.
 */
package com.torsarix.wifiapp.interactor.cuca;

import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.model.repository.cuca.datasource.CucaDatasource;
import com.torsarix.wifiapp.model.repository.device.DeviceRepository;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CucaInteractorImpl_Factory implements Factory<CucaInteractorImpl> {
    private final Provider<CucaDatasource> cucaDatasourceProvider;

    private final Provider<UserDatasource> userDatasourceProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<CheckLocationInteractor> checkLocationInteractorProvider;

    public CucaInteractorImpl_Factory(Provider<CucaDatasource> cucaDatasourceProvider, Provider<UserDatasource> userDatasourceProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<CheckLocationInteractor> checkLocationInteractorProvider) {
        // The asserts run only with Java assertions enabled; without them a null provider is kept
        // and fails later inside get().
        assert cucaDatasourceProvider != null;
        this.cucaDatasourceProvider = cucaDatasourceProvider;
        assert userDatasourceProvider != null;
        this.userDatasourceProvider = userDatasourceProvider;
        assert deviceRepositoryProvider != null;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        assert checkLocationInteractorProvider != null;
        this.checkLocationInteractorProvider = checkLocationInteractorProvider;
    }

    @Override
    public CucaInteractorImpl get() {
        // Each get() queries all four providers again, in constructor argument order, so the
        // interactor's dependencies are shared or fresh exactly as those providers decide.
        return new CucaInteractorImpl(cucaDatasourceProvider.get(), userDatasourceProvider.get(), deviceRepositoryProvider.get(), checkLocationInteractorProvider.get());
    }

    public static Factory<CucaInteractorImpl> create(Provider<CucaDatasource> cucaDatasourceProvider, Provider<UserDatasource> userDatasourceProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<CheckLocationInteractor> checkLocationInteractorProvider) {
        return new CucaInteractorImpl_Factory(cucaDatasourceProvider, userDatasourceProvider, deviceRepositoryProvider, checkLocationInteractorProvider);
    }
}
