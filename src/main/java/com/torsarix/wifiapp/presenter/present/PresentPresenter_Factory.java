/*
 * Supplies PresentPresenter instances through the Dagger Factory contract. get() first builds the
 * presenter with an interactor taken from the provider, then runs the members injector on it, so
 * field injection always comes after construction. create() is the static way to wire the two
 * providers into a factory.
 */
package com.torsarix.wifiapp.presenter.present;

import com.torsarix.wifiapp.interactor.promocode.PromocodeInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresentPresenter_Factory implements Factory<PresentPresenter> {
  private final MembersInjector<PresentPresenter> presentPresenterMembersInjector;

  private final Provider<PromocodeInteractor> promocodeInteractorProvider;

  public PresentPresenter_Factory(
      MembersInjector<PresentPresenter> presentPresenterMembersInjector,
      Provider<PromocodeInteractor> promocodeInteractorProvider) {
    // The asserts only run when assertions are enabled; otherwise a null provider is stored and
    // the failure shows up only when get() dereferences it.
    assert presentPresenterMembersInjector != null;
    this.presentPresenterMembersInjector = presentPresenterMembersInjector;
    assert promocodeInteractorProvider != null;
    this.promocodeInteractorProvider = promocodeInteractorProvider;
  }

  @Override
  public PresentPresenter get() {
    // Each call builds a new presenter and asks the provider again, so whether presenters share
    // one interactor depends on that provider's scoping.
    return MembersInjectors.injectMembers(
        presentPresenterMembersInjector,
        new PresentPresenter(promocodeInteractorProvider.get()));
  }

  public static Factory<PresentPresenter> create(
      MembersInjector<PresentPresenter> presentPresenterMembersInjector,
      Provider<PromocodeInteractor> promocodeInteractorProvider) {
    return new PresentPresenter_Factory(presentPresenterMembersInjector, promocodeInteractorProvider);
  }
}
