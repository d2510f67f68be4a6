/*
 * Dagger factory that creates a HowItWorksPresenter with its no-argument constructor and then runs
 * the members injector over it. Any field or method injection for the class or its parent
 * therefore happens after construction.
 */
package com.torsarix.wifiapp.presenter.howitwork;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HowItWorksPresenter_Factory implements Factory<HowItWorksPresenter> {
  private final MembersInjector<HowItWorksPresenter> howItWorksPresenterMembersInjector;

  public HowItWorksPresenter_Factory(
      MembersInjector<HowItWorksPresenter> howItWorksPresenterMembersInjector) {
    assert howItWorksPresenterMembersInjector != null;
    this.howItWorksPresenterMembersInjector = howItWorksPresenterMembersInjector;
  }

  @Override
  public HowItWorksPresenter get() {
    // Each get() returns a new instance; this factory caches nothing.
    return MembersInjectors.injectMembers(
        howItWorksPresenterMembersInjector, new HowItWorksPresenter());
  }

  public static Factory<HowItWorksPresenter> create(
      MembersInjector<HowItWorksPresenter> howItWorksPresenterMembersInjector) {
    return new HowItWorksPresenter_Factory(howItWorksPresenterMembersInjector);
  }
}
