/*
 * Drives the available passes screen: loads unused passes, activates a pending pass, shows
 * applicabilities and downloads invoices, each through a use case whose listener maps success,
 * error and exception to PassAvailableView calls. Every use case is run with this presenter as its
 * first argument. The injected Resources field is set by members injection after construction, and
 * the cached-pass path in loadAvailablesPasses relies on it. Invoice download can start through
 * the storage check or directly through downloadInvoice.
 */
package com.torsarix.wifiapp.presenter.passavailable;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.interactor.account.ActivatePassUseCase;
import com.torsarix.wifiapp.interactor.account.DownloadInvoiceUseCase;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.interactor.checkExternalStorage.CheckExternalStorageUseCase;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.view.activity.passavailable.PassAvailableView;

import java.util.List;

import javax.inject.Inject;

public class PassAvailablePresenter  extends FonsiePresenter {

    @Inject
    Resources resources;

    private final PassAvailableView passAvailableView;
    private final GetPassesUseCase getPassesUseCase;
    private final ActivatePassUseCase activatePassUseCase;
    private final GetApplicabilitiesUseCase getApplicabilitiesUseCase;
    private final DownloadInvoiceUseCase downloadInvoiceUseCase;
    private final CheckExternalStorageUseCase checkExternalStorageUseCase;

    @Inject
    public PassAvailablePresenter(PassAvailableView passAvailableView, GetPassesUseCase getPassesUseCase, ActivatePassUseCase activatePassUseCase, GetApplicabilitiesUseCase getApplicabilitiesUseCase, DownloadInvoiceUseCase downloadInvoiceUseCase, CheckExternalStorageUseCase checkExternalStorageUseCase) {
        this.passAvailableView = passAvailableView;
        this.getPassesUseCase = getPassesUseCase;
        this.activatePassUseCase = activatePassUseCase;
        this.getApplicabilitiesUseCase = getApplicabilitiesUseCase;
        this.downloadInvoiceUseCase = downloadInvoiceUseCase;
        this.checkExternalStorageUseCase = checkExternalStorageUseCase;
    }

    public void loadAvailablesPasses() {
        getPassesUseCase.run(this, null, new FonsieUseCase.Listener<GetPassesUseCase.SUCCESS, GetPassesUseCase.ERROR>() {
            @Override
            public void onSuccess(GetPassesUseCase.SUCCESS success) {
                passAvailableView.onAvailablePassLoadSuccess(success.getUnusedPasses());
            }

            @Override
            public void onError(GetPassesUseCase.ERROR error) {
                // An error is not always a failure: NO_PASSES shows the empty state, FAILURE falls
                // back to locally stored unused passes, and any other type leaves the view
                // unchanged.
                switch (error.getErrorType()){
                    case NO_PASSES:
                        passAvailableView.onAvailablePassLoadSuccessEmpty();
                        break;
                    case FAILURE:
                        List<Pass> cachedPasses = error.getLocalUnusedPasses();
                        // Each cached pass has its remaining time updated in place from the stored
                        // last-update value before the list goes to the view; this uses resources,
                        // which must already be injected.
                        long lastUpdate = error.getLastUnusedDate();
                        for (Pass pass : cachedPasses) {
                            pass.updateRemainingTime(lastUpdate,resources);
                        }
                        passAvailableView.onLocalPasses(cachedPasses);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onException(Exception exception) {
                // Exceptions, unlike typed errors, always show the generic load failure.
                passAvailableView.onAvailablePassLoadFailure();
            }
        });
    }

    public void activatePass(final Pass pass) {
        // Only PENDING passes are activated; for any other status the call returns without
        // starting the loading animation or notifying the view.
        if(pass.getStatus() == Pass.STATUS.PENDING) {
            passAvailableView.startAnimationLoading();
            activatePassUseCase.run(this, pass.getPassId(), new FonsieUseCase.Listener<Void, Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    passAvailableView.onActivatePassSuccess();
                }

                @Override
                public void onError(Void aVoid) {
                    // A typed error and an exception both end in the same activation failure
                    // callback.
                    passAvailableView.onActivatePassFailure();
                }

                @Override
                public void onException(Exception exception) {
                    passAvailableView.onActivatePassFailure();
                }
            });
        }
    }

    public void clickOnApplicabilities(Pass pass) {
        // The pass's applicabilities are resolved by the use case, and only a successful result
        // reaches the view, as a dialog.
        getApplicabilitiesUseCase.run(this, pass.getApplicabilities(), new FonsieUseCase.Listener<List<GetApplicabilitiesUseCase.Applicability>, Void>() {
                @Override
                public void onSuccess(List<GetApplicabilitiesUseCase.Applicability> applicabilities) {
                    passAvailableView.showApplicabilitiesDialog(applicabilities);
                }

                @Override
                public void onError(Void aVoid) {

                }

                @Override
                public void onException(Exception exception) {

                }
            });
    }

    public void checkPermissionAndDownloadInvoice(final Pass pass, Activity activity) {
        // The activity is handed to the storage check; the download starts only from its success
        // callback.
        checkExternalStorageUseCase.run(this, activity, new FonsieUseCase.Listener<Void, Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                downloadInvoice(pass);
            }

            @Override
            public void onError(Void aVoid) {

            }

            @Override
            public void onException(Exception exception) {

            }
        });
    }

    /**
     * Public, so it can also run without the storage check; it starts the loading animation, then
     * either opens the invoice at the returned Uri or shows the download error for both a typed
     * error and an exception.
     */
    public void downloadInvoice(Pass pass) {
        passAvailableView.startAnimationLoading();
        downloadInvoiceUseCase.run(this, pass, new FonsieUseCase.Listener<Uri,Void>() {
            @Override
            public void onSuccess(Uri invoiceUri) {
                passAvailableView.openInvoice(invoiceUri);
            }

            @Override
            public void onError(Void aVoid) {
                passAvailableView.showDownloadInvoiceError();
            }

            @Override
            public void onException(Exception exception) {
                passAvailableView.showDownloadInvoiceError();
            }

        });
    }


}
