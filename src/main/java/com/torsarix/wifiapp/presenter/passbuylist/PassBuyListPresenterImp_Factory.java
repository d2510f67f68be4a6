/*
 * Dagger factory that builds a PassBuyListPresenterImp. Each get call asks every constructor
 * provider for a value, constructs the presenter, then runs the members injector so the device
 * repository field is set before the instance is returned. The members injector and the four
 * providers are held for the factory's lifetime. They are checked for null only by Java assert
 * statements.
 */
package com.torsarix.wifiapp.presenter.passbuylist;

import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.passbuylist.GetProductsUseCase;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PassBuyListPresenterImp_Factory
    implements Factory<PassBuyListPresenterImp> {
  /**
   * Applied to each new presenter to fill the field that the constructor does not take.
   */
  private final MembersInjector<PassBuyListPresenterImp> passBuyListPresenterImpMembersInjector;

  private final Provider<PassBuyListView> passBuyListViewProvider;

  private final Provider<GetProductsUseCase> getProductsUseCaseProvider;

  private final Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider;

  private final Provider<CheckLocationInteractor> checkLocationInteractorProvider;

  public PassBuyListPresenterImp_Factory(
      MembersInjector<PassBuyListPresenterImp> passBuyListPresenterImpMembersInjector,
      Provider<PassBuyListView> passBuyListViewProvider,
      Provider<GetProductsUseCase> getProductsUseCaseProvider,
      Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider,
      Provider<CheckLocationInteractor> checkLocationInteractorProvider) {
    // These checks run only when the JVM has assertions enabled; without them, a null argument is
    // stored as is.
    assert passBuyListPresenterImpMembersInjector != null;
    this.passBuyListPresenterImpMembersInjector = passBuyListPresenterImpMembersInjector;
    assert passBuyListViewProvider != null;
    this.passBuyListViewProvider = passBuyListViewProvider;
    assert getProductsUseCaseProvider != null;
    this.getProductsUseCaseProvider = getProductsUseCaseProvider;
    assert getApplicabilitiesUseCaseProvider != null;
    this.getApplicabilitiesUseCaseProvider = getApplicabilitiesUseCaseProvider;
    assert checkLocationInteractorProvider != null;
    this.checkLocationInteractorProvider = checkLocationInteractorProvider;
  }

  @Override
  public PassBuyListPresenterImp get() {
    // The order is fixed: the constructor arguments are resolved and the presenter is built first,
    // then member injection runs on it. MembersInjectors.injectMembers returns that same instance
    // once its fields are set.
    return MembersInjectors.injectMembers(
        passBuyListPresenterImpMembersInjector,
        new PassBuyListPresenterImp(
            passBuyListViewProvider.get(),
            getProductsUseCaseProvider.get(),
            getApplicabilitiesUseCaseProvider.get(),
            checkLocationInteractorProvider.get()));
  }

  /**
   * Static entry point that is equivalent to the constructor and returns the factory as its
   * Factory interface type.
   */
  public static Factory<PassBuyListPresenterImp> create(
      MembersInjector<PassBuyListPresenterImp> passBuyListPresenterImpMembersInjector,
      Provider<PassBuyListView> passBuyListViewProvider,
      Provider<GetProductsUseCase> getProductsUseCaseProvider,
      Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider,
      Provider<CheckLocationInteractor> checkLocationInteractorProvider) {
    return new PassBuyListPresenterImp_Factory(
        passBuyListPresenterImpMembersInjector,
        passBuyListViewProvider,
        getProductsUseCaseProvider,
        getApplicabilitiesUseCaseProvider,
        checkLocationInteractorProvider);
  }
}
