/*
 * Builds ShareAppPresenterImp for Dagger. get() takes the view and the referral code use case from
 * their providers and constructs the presenter. It then runs the members injector, which is the
 * step that sets the context field. Anything in the presenter that reads context depends on this
 * second step having run.
 */
package com.torsarix.wifiapp.presenter.share;

import com.torsarix.wifiapp.interactor.share.GetReferralCodeUseCase;
import com.torsarix.wifiapp.view.activity.share.ShareAppView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShareAppPresenterImp_Factory implements Factory<ShareAppPresenterImp> {
  /**
   * Supplies context after construction; get() applies it to each presenter before returning it.
   */
  private final MembersInjector<ShareAppPresenterImp> shareAppPresenterImpMembersInjector;

  private final Provider<ShareAppView> shareAppViewProvider;

  private final Provider<GetReferralCodeUseCase> getReferralCodeUseCaseProvider;

  public ShareAppPresenterImp_Factory(
      MembersInjector<ShareAppPresenterImp> shareAppPresenterImpMembersInjector,
      Provider<ShareAppView> shareAppViewProvider,
      Provider<GetReferralCodeUseCase> getReferralCodeUseCaseProvider) {
    // These checks run only with Java assertions enabled; otherwise the arguments are stored as
    // given.
    assert shareAppPresenterImpMembersInjector != null;
    this.shareAppPresenterImpMembersInjector = shareAppPresenterImpMembersInjector;
    assert shareAppViewProvider != null;
    this.shareAppViewProvider = shareAppViewProvider;
    assert getReferralCodeUseCaseProvider != null;
    this.getReferralCodeUseCaseProvider = getReferralCodeUseCaseProvider;
  }

  @Override
  public ShareAppPresenterImp get() {
    return MembersInjectors.injectMembers(
        shareAppPresenterImpMembersInjector,
        new ShareAppPresenterImp(shareAppViewProvider.get(), getReferralCodeUseCaseProvider.get()));
  }

  /**
   * Static way to obtain the factory, taking the same three arguments as the constructor.
   */
  public static Factory<ShareAppPresenterImp> create(
      MembersInjector<ShareAppPresenterImp> shareAppPresenterImpMembersInjector,
      Provider<ShareAppView> shareAppViewProvider,
      Provider<GetReferralCodeUseCase> getReferralCodeUseCaseProvider) {
    return new ShareAppPresenterImp_Factory(
        shareAppPresenterImpMembersInjector, shareAppViewProvider, getReferralCodeUseCaseProvider);
  }
}
