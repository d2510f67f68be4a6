/*
 * Dagger factory that builds AccountPresenter by constructor injection from six use-case providers
 * and then runs the members injector to set its Resources field. That order means resources is
 * still null while the constructor runs and is set before get() returns. Each get() call pulls a
 * value from every provider and returns a new presenter. Whether the use cases are shared between
 * presenters depends on how their providers are bound.
 */
package com.torsarix.wifiapp.presenter.account;

import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.interactor.account.GetShareTheAppStatusUseCase;
import com.torsarix.wifiapp.interactor.account.GetShowRateAppCardUseCase;
import com.torsarix.wifiapp.interactor.account.RateAppCompletedUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  /**
   * This injector is applied after construction to supply the field-injected Resources.
   */
  private final MembersInjector<AccountPresenter> accountPresenterMembersInjector;
  private final Provider<GetPassesUseCase> getPassesUseCaseProvider;
  private final Provider<ActivatePassUseCase> activatePassUseCaseProvider;
  private final Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider;
  private final Provider<GetShowRateAppCardUseCase> getShowRateAppCardUseCaseProvider;
  private final Provider<RateAppCompletedUseCase> rateAppCompletedUseCaseProvider;
  private final Provider<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseProvider;

  public AccountPresenter_Factory(MembersInjector<AccountPresenter> accountPresenterMembersInjector, Provider<GetPassesUseCase> getPassesUseCaseProvider, Provider<ActivatePassUseCase> activatePassUseCaseProvider, Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider, Provider<GetShowRateAppCardUseCase> getShowRateAppCardUseCaseProvider, Provider<RateAppCompletedUseCase> rateAppCompletedUseCaseProvider, Provider<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseProvider) {  
    // Each of these null checks runs only when Java assertions are enabled; otherwise a null
    // provider surfaces later as a NullPointerException in get().
    assert accountPresenterMembersInjector != null;
    this.accountPresenterMembersInjector = accountPresenterMembersInjector;
    assert getPassesUseCaseProvider != null;
    this.getPassesUseCaseProvider = getPassesUseCaseProvider;
    assert activatePassUseCaseProvider != null;
    this.activatePassUseCaseProvider = activatePassUseCaseProvider;
    assert getApplicabilitiesUseCaseProvider != null;
    this.getApplicabilitiesUseCaseProvider = getApplicabilitiesUseCaseProvider;
    assert getShowRateAppCardUseCaseProvider != null;
    this.getShowRateAppCardUseCaseProvider = getShowRateAppCardUseCaseProvider;
    assert rateAppCompletedUseCaseProvider != null;
    this.rateAppCompletedUseCaseProvider = rateAppCompletedUseCaseProvider;
    assert getShareTheAppStatusUseCaseProvider != null;
    this.getShareTheAppStatusUseCaseProvider = getShareTheAppStatusUseCaseProvider;
  }

  @Override
  public AccountPresenter get() {  
    // The provider arguments follow the constructor's parameter order. All six types differ, so
    // putting them in the wrong order would fail to compile rather than inject the wrong use case.
    return MembersInjectors.injectMembers(accountPresenterMembersInjector, new AccountPresenter(getPassesUseCaseProvider.get(), activatePassUseCaseProvider.get(), getApplicabilitiesUseCaseProvider.get(), getShowRateAppCardUseCaseProvider.get(), rateAppCompletedUseCaseProvider.get(), getShareTheAppStatusUseCaseProvider.get()));
  }

  /**
   * This static creator takes the same arguments as the constructor and returns the instance typed
   * as the Factory interface.
   */
  public static Factory<AccountPresenter> create(MembersInjector<AccountPresenter> accountPresenterMembersInjector, Provider<GetPassesUseCase> getPassesUseCaseProvider, Provider<ActivatePassUseCase> activatePassUseCaseProvider, Provider<GetApplicabilitiesUseCase> getApplicabilitiesUseCaseProvider, Provider<GetShowRateAppCardUseCase> getShowRateAppCardUseCaseProvider, Provider<RateAppCompletedUseCase> rateAppCompletedUseCaseProvider, Provider<GetShareTheAppStatusUseCase> getShareTheAppStatusUseCaseProvider) {  
      return new AccountPresenter_Factory(accountPresenterMembersInjector, getPassesUseCaseProvider, activatePassUseCaseProvider, getApplicabilitiesUseCaseProvider, getShowRateAppCardUseCaseProvider, rateAppCompletedUseCaseProvider, getShareTheAppStatusUseCaseProvider);
  }
}
