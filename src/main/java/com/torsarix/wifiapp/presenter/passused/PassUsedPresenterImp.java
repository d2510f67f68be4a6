/*
 * Drives the used passes screen. Loading asks the passes use case for the account's passes and
 * shows the used ones in reverse of the received order. If the request fails, it shows locally
 * stored passes instead, after recomputing their remaining time from a stored last-update time and
 * the injected resources. Invoice download is gated: the external storage check runs first, and
 * only its success starts the download and, after it, opens the resulting Uri.
 */
package com.torsarix.wifiapp.presenter.passused;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.interactor.account.DownloadInvoiceUseCase;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.interactor.checkExternalStorage.CheckExternalStorageUseCase;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.view.activity.passused.PassUsedView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PassUsedPresenterImp extends FonsiePresenter implements PassUsedPresenter {

    private PassUsedView passUsedView;
    private GetPassesUseCase getPassesUseCase;
    private GetApplicabilitiesUseCase getApplicabilitiesUseCase;
    private DownloadInvoiceUseCase downloadInvoiceUseCase;
    /**
     * Assigned by the members injector after construction; read only when cached passes are
     * refreshed in the FAILURE branch.
     */
    @Inject
    Resources resources;
    private final CheckExternalStorageUseCase checkExternalStorageUseCase;

    @Inject
    public PassUsedPresenterImp(PassUsedView passUsedView, GetPassesUseCase getPassesUseCase,
                                GetApplicabilitiesUseCase getApplicabilitiesUseCase,
                                DownloadInvoiceUseCase downloadInvoiceUseCase,
                                CheckExternalStorageUseCase checkExternalStorageUseCase) {
        this.passUsedView = passUsedView;
        this.getPassesUseCase = getPassesUseCase;
        this.getApplicabilitiesUseCase = getApplicabilitiesUseCase;
        this.downloadInvoiceUseCase = downloadInvoiceUseCase;
        this.checkExternalStorageUseCase = checkExternalStorageUseCase;
    }

    @Override
    public void loadUsedPasses() {

        // No input is passed, hence null; SUCCESS carries the used passes, and ERROR carries an
        // error type plus cached data.
        getPassesUseCase.run(this, null, new FonsieUseCase.Listener<GetPassesUseCase.SUCCESS, GetPassesUseCase.ERROR>() {
            @Override
            public void onSuccess(GetPassesUseCase.SUCCESS passes) {
                List<Pass> receivedPasses = passes.getUsedPasses();
                // Reverses the list in place, so the list object held by the use case result is
                // changed. A null list reaches the view unchanged.
                if (receivedPasses != null) {
                    Collections.reverse(receivedPasses);
                }
                passUsedView.onUsedPassLoadSuccess(receivedPasses);
            }

            @Override
            public void onError(GetPassesUseCase.ERROR passes) {
                // NO_PASSES is shown as an empty success rather than an error, and FAILURE shows
                // the cached passes. An error type not listed here makes no view call.
                switch (passes.getErrorType()){
                    case NO_PASSES:
                        passUsedView.onUsedPassLoadSuccessEmpty();
                        break;
                    case FAILURE:
                        List<Pass> cachedPasses = passes.getLocalUsedPasses();
                        long lastUpdate = passes.getLastUsedDate();
                        // Each cached pass recomputes its remaining time from the stored
                        // last-update time before the view gets the list.
                        for (Pass pass :cachedPasses){
                            pass.updateRemainingTime(lastUpdate, resources);
                        }
                        passUsedView.onLocalPasses(cachedPasses);
                        break;
                }

            }

            @Override
            public void onException(Exception ex) {
                // Unlike a FAILURE error, an exception shows the failure state without any cached
                // passes.
                passUsedView.onUsedPassLoadFailure();
            }
        });
    }

    @Override
    public void clickOnApplicabilities(Pass pass) {
        // Error and exception callbacks do nothing, so a failed lookup shows no dialog.
        getApplicabilitiesUseCase.run(this, pass.getApplicabilities(), new FonsieUseCase.Listener<List<GetApplicabilitiesUseCase.Applicability>, Void>() {
            @Override
            public void onSuccess(List<GetApplicabilitiesUseCase.Applicability> applicabilities) {
                passUsedView.showApplicabilitiesDialog(applicabilities);
            }

            @Override
            public void onError(Void aVoid) {
                //TODO do something with this!
            }

            @Override
            public void onException(Exception e) {
                //TODO do something with this!
            }
        });
    }

    @Override
    public void checkPermissionAndDownloadInvoice(final Pass pass, Activity activity) {
        // The download starts only if the storage check succeeds; on error or exception the flow
        // ends with no view call.
        checkExternalStorageUseCase.run(this, activity, new FonsieUseCase.Listener<Void, Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                downloadInvoice(pass);
            }

            @Override
            public void onError(Void aVoid) {
            }

            @Override
            public void onException(Exception e) {
            }
        });
    }

    /**
     * Starts the loading animation before the request. Success opens the invoice Uri, while an
     * error result and an exception both show the same download error.
     */
    public void downloadInvoice(final Pass pass) {
        passUsedView.startAnimationLoading();
        downloadInvoiceUseCase.run(this, pass, new FonsieUseCase.Listener<Uri, Void>() {
            @Override
            public void onSuccess(Uri uri) {
                passUsedView.openInvoice(uri);
            }

            @Override
            public void onError(Void nothing) {
                passUsedView.showDownloadInvoiceError();
            }

            @Override
            public void onException(Exception ex) {
                passUsedView.showDownloadInvoiceError();
            }
        });
    }
}
