/*
 * Screen contract that adds to PassAvailableListener. It lets a caller show and hide a loading
 * animation, hand over locally held passes, and report success, error or an empty result. It can
 * also show an applicabilities dialog and open an invoice by Uri or report a failed download.
 */
package com.torsarix.wifiapp.view.activity.passavailable;

import android.net.Uri;

import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.presenter.passavailable.PassAvailableListener;

import java.util.List;

/**
 * PassAvailable view.
 */

public interface PassAvailableView extends PassAvailableListener {

    void startAnimationLoading();

    void stopAnimationLoading();

    void onLocalPasses(List<Pass> localPasses);

    void showAvailablePassSuccess();

    void showAvailablePassError();

    void showAvailablePassEmpty();
    void showDownloadInvoiceError();
    void showApplicabilitiesDialog(List<GetApplicabilitiesUseCase.Applicability> applicabilities);

    void openInvoice(Uri path);

}
