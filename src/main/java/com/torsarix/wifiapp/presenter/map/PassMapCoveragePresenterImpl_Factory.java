/*
 * Builds PassMapCoveragePresenterImpl for Dagger. get() pulls the view, the interactor and the
 * boundary use case from their providers, passes them to the @Inject constructor in that order,
 * then runs the members injector on the new object and returns it. Nothing is cached, so each
 * get() yields a new presenter, and any sharing of dependencies comes from the providers supplied
 * to create.
 */
package com.torsarix.wifiapp.presenter.map;

import com.torsarix.wifiapp.interactor.map.GetBoundaryUseCase;
import com.torsarix.wifiapp.interactor.map.MapInteractor;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PassMapCoveragePresenterImpl_Factory implements Factory<PassMapCoveragePresenterImpl> {
    /**
     * Applied to every new presenter before get() returns it.
     */
    private final MembersInjector<PassMapCoveragePresenterImpl> passMapCoveragePresenterImplMembersInjector;
    private final Provider<PassMapCoverageView> passMapCoverageViewProvider;
    private final Provider<MapInteractor> mapInteractorProvider;
    private final Provider<GetBoundaryUseCase> getBoundaryUseCaseProvider;

    public PassMapCoveragePresenterImpl_Factory(MembersInjector<PassMapCoveragePresenterImpl> passMapCoveragePresenterImplMembersInjector, Provider<PassMapCoverageView> passMapCoverageViewProvider, Provider<MapInteractor> mapInteractorProvider, Provider<GetBoundaryUseCase> getBoundaryUseCaseProvider) {
        // Checked only with assertions enabled; a null stored here surfaces at the first get().
        assert passMapCoveragePresenterImplMembersInjector != null;

        this.passMapCoveragePresenterImplMembersInjector = passMapCoveragePresenterImplMembersInjector;
        assert passMapCoverageViewProvider != null;

        this.passMapCoverageViewProvider = passMapCoverageViewProvider;
        assert mapInteractorProvider != null;

        this.mapInteractorProvider = mapInteractorProvider;
        assert getBoundaryUseCaseProvider != null;

        this.getBoundaryUseCaseProvider = getBoundaryUseCaseProvider;
    }

    @Override
    public PassMapCoveragePresenterImpl get() {
        // Providers are called in argument order, view first, so a failing provider stops
        // construction before the later providers are asked.
        return MembersInjectors.injectMembers(this.passMapCoveragePresenterImplMembersInjector, new PassMapCoveragePresenterImpl(this.passMapCoverageViewProvider.get(), this.mapInteractorProvider.get(), this.getBoundaryUseCaseProvider.get()));
    }

    /**
     * Static shortcut for the constructor that exposes the result only as
     * Factory<PassMapCoveragePresenterImpl>.
     */
    public static Factory<PassMapCoveragePresenterImpl> create(MembersInjector<PassMapCoveragePresenterImpl> passMapCoveragePresenterImplMembersInjector, Provider<PassMapCoverageView> passMapCoverageViewProvider, Provider<MapInteractor> mapInteractorProvider, Provider<GetBoundaryUseCase> getBoundaryUseCaseProvider) {
        return new PassMapCoveragePresenterImpl_Factory(passMapCoveragePresenterImplMembersInjector, passMapCoverageViewProvider, mapInteractorProvider, getBoundaryUseCaseProvider);
    }

}
