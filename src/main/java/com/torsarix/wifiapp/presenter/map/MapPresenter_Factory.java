/*
 * Builds a fully wired MapPresenter for Dagger. The factory holds one Provider for each
 * constructor dependency, plus a MembersInjector. Each get() call asks every provider for a value,
 * constructs the presenter, and then runs the injector to fill its field-injected members, which
 * for MapPresenter is the deviceRepository field. Construction comes first so that field injection
 * acts on a finished object. The class keeps no cache of its own, so whether dependencies are
 * shared between presenters depends only on the providers handed to create.
 */
package com.torsarix.wifiapp.presenter.map;

import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.map.GetMapDistancesUseCase;
import com.torsarix.wifiapp.interactor.map.GetMinPriceUseCase;
import com.torsarix.wifiapp.interactor.map.GetPromoPassUseCase;
import com.torsarix.wifiapp.interactor.map.GetScanUseCase;
import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.view.fragment.map.MapView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
    /**
     * Applied after construction in get(); it supplies the members that the MapPresenter
     * constructor does not take.
     */
    private final MembersInjector<MapPresenter> mapPresenterMembersInjector;
    /**
     * The eleven providers from here down map one-to-one, in declaration order, onto the
     * MapPresenter constructor parameters used in get().
     */
    private final Provider<MapView> mapViewProvider;
    private final Provider<MapInteractor> mapInteractorProvider;
    private final Provider<CheckLocationInteractor> checkLocationInteractorProvider;
    private final Provider<SettingsInteractor> settingsInteractorProvider;
    private final Provider<UserDatasource> userDatasourceProvider;
    private final Provider<GetMinPriceUseCase> getMinPriceUseCaseProvider;
    private final Provider<GetPromoPassUseCase> getPromoPassUseCaseProvider;
    private final Provider<GetMapDistancesUseCase> getMapDistancesUseCaseProvider;
    private final Provider<GetScanUseCase> getScanUseCaseProvider;
    private final Provider<ActivatePassUseCase> activatePassUseCaseProvider;
    private final Provider<FonSdkManager> fonSdkManagerProvider;

    /**
     * Only stores the injector and the providers without calling any of them, so no dependency is
     * created until get() runs.
     */
    public MapPresenter_Factory(
            MembersInjector<MapPresenter> mapPresenterMembersInjector,
            Provider<MapView> mapViewProvider,
            Provider<MapInteractor> mapInteractorProvider,
            Provider<CheckLocationInteractor> checkLocationInteractorProvider,
            Provider<SettingsInteractor> settingsInteractorProvider,
            Provider<UserDatasource> userDatasourceProvider,
            Provider<GetMinPriceUseCase> getMinPriceUseCaseProvider,
            Provider<GetPromoPassUseCase> getPromoPassUseCaseProvider,
            Provider<GetMapDistancesUseCase> getMapDistancesUseCaseProvider,
            Provider<GetScanUseCase> getScanUseCaseProvider,
            Provider<ActivatePassUseCase> activatePassUseCaseProvider,
            Provider<FonSdkManager> fonSdkManagerProvider) {
        // Each assert rejects a null argument only when the JVM runs with assertions enabled;
        // otherwise the null is stored and shows up as a NullPointerException at the first get().
        assert mapPresenterMembersInjector != null;
        this.mapPresenterMembersInjector = mapPresenterMembersInjector;
        assert mapViewProvider != null;
        this.mapViewProvider = mapViewProvider;
        assert mapInteractorProvider != null;
        this.mapInteractorProvider = mapInteractorProvider;
        assert checkLocationInteractorProvider != null;
        this.checkLocationInteractorProvider = checkLocationInteractorProvider;
        assert settingsInteractorProvider != null;
        this.settingsInteractorProvider = settingsInteractorProvider;
        assert userDatasourceProvider != null;
        this.userDatasourceProvider = userDatasourceProvider;
        assert getMinPriceUseCaseProvider != null;
        this.getMinPriceUseCaseProvider = getMinPriceUseCaseProvider;
        assert getPromoPassUseCaseProvider != null;
        this.getPromoPassUseCaseProvider = getPromoPassUseCaseProvider;
        assert getMapDistancesUseCaseProvider != null;
        this.getMapDistancesUseCaseProvider = getMapDistancesUseCaseProvider;
        assert getScanUseCaseProvider != null;
        this.getScanUseCaseProvider = getScanUseCaseProvider;
        assert activatePassUseCaseProvider != null;
        this.activatePassUseCaseProvider = activatePassUseCaseProvider;
        assert fonSdkManagerProvider != null;
        this.fonSdkManagerProvider = fonSdkManagerProvider;
    }

    @Override
    public MapPresenter get() {
        // Every call builds a new MapPresenter: the provider get() calls are evaluated left to
        // right as constructor arguments, and an exception from any of them aborts before the
        // injector runs. MembersInjectors.injectMembers hands the new instance to the injector and
        // returns that same instance.
        return MembersInjectors.injectMembers(
                mapPresenterMembersInjector,
                new MapPresenter(
                        mapViewProvider.get(),
                        mapInteractorProvider.get(),
                        checkLocationInteractorProvider.get(),
                        settingsInteractorProvider.get(),
                        userDatasourceProvider.get(),
                        getMinPriceUseCaseProvider.get(),
                        getPromoPassUseCaseProvider.get(),
                        getMapDistancesUseCaseProvider.get(),
                        getScanUseCaseProvider.get(),
                        activatePassUseCaseProvider.get(),
                        fonSdkManagerProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor, returning the factory typed only as
     * Factory<MapPresenter>.
     */
    public static Factory<MapPresenter> create(
            MembersInjector<MapPresenter> mapPresenterMembersInjector,
            Provider<MapView> mapViewProvider,
            Provider<MapInteractor> mapInteractorProvider,
            Provider<CheckLocationInteractor> checkLocationInteractorProvider,
            Provider<SettingsInteractor> settingsInteractorProvider,
            Provider<UserDatasource> userDatasourceProvider,
            Provider<GetMinPriceUseCase> getMinPriceUseCaseProvider,
            Provider<GetPromoPassUseCase> getPromoPassUseCaseProvider,
            Provider<GetMapDistancesUseCase> getMapDistancesUseCaseProvider,
            Provider<GetScanUseCase> getScanUseCaseProvider,
            Provider<ActivatePassUseCase> activatePassUseCaseProvider,
            Provider<FonSdkManager> fonSdkManagerProvider) {
        return new MapPresenter_Factory(
                mapPresenterMembersInjector,
                mapViewProvider,
                mapInteractorProvider,
                checkLocationInteractorProvider,
                settingsInteractorProvider,
                userDatasourceProvider,
                getMinPriceUseCaseProvider,
                getPromoPassUseCaseProvider,
                getMapDistancesUseCaseProvider,
                getScanUseCaseProvider,
                activatePassUseCaseProvider,
                fonSdkManagerProvider);
    }
}
