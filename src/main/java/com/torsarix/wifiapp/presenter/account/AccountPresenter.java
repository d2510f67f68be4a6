/*
 * Presenter for the account screen that runs use cases and pushes their results to its View.
 * update() reloads the passes and the visibility of the rate card. loadPasses drives the loading
 * animation, the pass lists and the referral dialog, and activatePass calls it again after a
 * successful activation. Every listener callback calls getView(), so a view must still be attached
 * when results arrive. Resources is injected after the constructor runs, so it is null inside the
 * constructor.
 */
package com.torsarix.wifiapp.presenter.account;

import android.content.res.Resources;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.interactor.account.GetShareTheAppStatusUseCase;
import com.torsarix.wifiapp.interactor.account.GetShowRateAppCardUseCase;
import com.torsarix.wifiapp.interactor.account.RateAppCompletedUseCase;
import com.torsarix.wifiapp.model.entity.Account;
import com.torsarix.wifiapp.model.entity.Pass;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AccountPresenter extends FonsiePresenter<AccountPresenter.View> {

    /**
     * This field is filled by AccountPresenter_MembersInjector after construction, and all string
     * lookups in the listeners depend on it.
     */
    @Inject
    Resources resources;
    private GetPassesUseCase getPassesUseCase;
    private ActivatePassUseCase activatePassUseCase;
    private GetApplicabilitiesUseCase getApplicabilitiesUseCase;
    private GetShowRateAppCardUseCase getShowRateAppCardUseCase;
    private RateAppCompletedUseCase rateAppCompletedUseCase;
    private GetShareTheAppStatusUseCase getShareTheAppStatusUseCase;
    /**
     * Set to true on the first loadPasses call and never cleared in this class, so later reloads
     * do not start the animation again through loadPasses.
     */
    private boolean loadingShown;

    @Inject
    public AccountPresenter(GetPassesUseCase getPassesUseCase,
                            com.torsarix.wifiapp.interactor.account.ActivatePassUseCase activatePassUseCase,
                            GetApplicabilitiesUseCase getApplicabilitiesUseCase,
                            GetShowRateAppCardUseCase getShowRateAppCardUseCase,
                            RateAppCompletedUseCase rateAppCompletedUseCase,
                            GetShareTheAppStatusUseCase getShareTheAppStatusUseCase) {
        this.getPassesUseCase = getPassesUseCase;
        this.activatePassUseCase = activatePassUseCase;
        this.getApplicabilitiesUseCase = getApplicabilitiesUseCase;
        this.getShowRateAppCardUseCase = getShowRateAppCardUseCase;
        this.rateAppCompletedUseCase = rateAppCompletedUseCase;
        this.getShareTheAppStatusUseCase = getShareTheAppStatusUseCase;
    }

    @Override
    protected void update() {
        // The superclass update runs first, and then both loads start independently of each other.
        super.update();

        loadPasses();
        checkRateAppCardVisible();
    }

    /**
     * Pass, code and buy entries are always added in that order, and share is appended last only
     * when the use case reports true. Errors and exceptions show the menu without the share entry.
     */
    public void loadMenuElements() {

        // The use case reports a Boolean on success and no error payload.
        getShareTheAppStatusUseCase.run(this, null, new FonsieUseCase.Listener<Boolean, Void>() {
            @Override
            public void onSuccess(Boolean result) {
                List<Account> accountLinks = new ArrayList<>();
                accountLinks.add(new Account(R.drawable.ic_pass_30, resources.getString(R.string.ACC_item1_pass_label)));
                accountLinks.add(new Account(R.drawable.ic_gift_30, resources.getString(R.string.ACC_item2_code_label)));
                accountLinks.add(new Account(R.drawable.ic_buyapass_30, resources.getString(R.string.ACC_item3_buy_label)));

                if (result) {
                    accountLinks.add(new Account(R.drawable.ic_share_30, resources.getString(R.string.ACC_item4_share_label)));
                }

                getView().showAccountItems(accountLinks);
            }

            @Override
            public void onError(Void error) {
                onSuccess(false);
            }

            @Override
            public void onException(Exception e) {
                onSuccess(false);
            }
        });
    }

    /**
     * If the animation has already started once, a repeated call only runs the use case again.
     */
    public void loadPasses() {
        if (!this.loadingShown) {
            this.loadingShown = true;
            getView().startAnimationLoading();
        }

        getPassesUseCase.run(this, null, new FonsieUseCase.Listener<GetPassesUseCase.SUCCESS, GetPassesUseCase.ERROR>() {
            @Override
            public void onSuccess(GetPassesUseCase.SUCCESS result) {
                // This choice between the two view callbacks is made before the unused-pass list
                // is delivered, and the list is delivered in both cases.
                if (result.isAnyPassActiveOrAvailable()) {
                    getView().onAvailableOrActivePassFound();
                } else {
                    getView().onAvailableOrActivePassNotFound();
                }
                getView().onAvailablePassLoadSuccess(result.getUnusedPasses());
                // A referral pass causes both the dialog and a call to referralPassShown, and both
                // happen on every success that carries such a pass.
                if (result.getNewReferralPass() != null) {
                    getView().showNewReferralDialog(result.getNewReferralPass());
                    getPassesUseCase.referralPassShown();
                }
            }

            @Override
            public void onError(GetPassesUseCase.ERROR error) {
                // NO_PASSES shows the empty state, and FAILURE falls back to the locally stored
                // passes. Any other error type makes no view call.
                switch (error.getErrorType()) {
                    case NO_PASSES:
                        getView().onAvailablePassLoadSuccessEmpty();
                        break;
                    case FAILURE:
                        List<Pass> localPasses = error.getLocalUnusedPasses();
                        // Each local pass gets its remaining time recalculated against this date
                        // before display. The Pass objects in the error are changed in place.
                        long internetDate = error.getLastUnusedDate();

                        for (Pass pass : localPasses) {
                            pass.updateRemainingTime(internetDate, resources);
                        }
                        getView().onLocalPasses(localPasses);

                        break;
                }
            }

            @Override
            public void onException(Exception e) {
                getView().onAvailablePassLoadFailure();
            }

        });
    }

    /**
     * Only a PENDING pass is activated; for any other status the method does nothing and makes no
     * view call. It starts the animation itself, without going through loadingShown.
     */
    public void activatePass(Pass pass) {
        if (pass.getStatus() == Pass.STATUS.PENDING) {
            getView().startAnimationLoading();
            activatePassUseCase.run(this, pass.getPassId(), new FonsieUseCase.Listener<Void, Void>() {
                @Override
                public void onSuccess(Void result) {
                    // Reloading after activation refreshes the pass list with the new status.
                    loadPasses();
                }

                @Override
                public void onError(Void error) {
                    // This class never calls stopAnimationLoading, so ending the animation after a
                    // failure is up to the View.
                    getView().onActivatePassFailure();
                }

                @Override
                public void onException(Exception e) {
                    getView().onActivatePassFailure();
                }
            });
        }
    }

    public void checkRateAppCardVisible() {
        // Only a success changes the card; an error or an exception leaves the card as it was.
        getShowRateAppCardUseCase.run(this, null, new FonsieUseCase.Listener<Boolean, Void>() {
            @Override
            public void onSuccess(Boolean result) {
                getView().showRateCard(result);
            }

            @Override
            public void onError(Void error) {

            }

            @Override
            public void onException(Exception e) {

            }
        });
    }

    public void updateRateAppCompleted(boolean ratingCompleted) {
        // The call is fire-and-forget, and none of its callbacks tell the view anything.
        rateAppCompletedUseCase.run(this, ratingCompleted, new FonsieUseCase.Listener<Void, Void>() {
            @Override
            public void onSuccess(Void result) {

            }

            @Override
            public void onError(Void error) {

            }

            @Override
            public void onException(Exception e) {

            }
        });
    }

    /**
     * These are the callbacks the presenter sends results through; the implementing screen owns
     * how each one is shown.
     */
    public interface View extends FonsiePresenter.View {

        void showRateCard(Boolean show);

        void showAccountItems(List<Account> list);

        void startAnimationLoading();

        void stopAnimationLoading();

        void showPassSuccess();

        void showPassEmpty();

        void showPassError();

        void showApplicabilitiesDialog(List<GetApplicabilitiesUseCase.Applicability> applicabilities);

        void onLocalPasses(List<Pass> localPasses);

        void onAvailablePassLoadSuccess(List<Pass> unusedPasses);

        void onAvailablePassLoadSuccessEmpty();

        void onAvailablePassLoadFailure();

        void onActivatePassFailure();

        void onAvailableOrActivePassFound();

        void onAvailableOrActivePassNotFound();

        void showNewReferralDialog(Pass newPass);
    }

}
