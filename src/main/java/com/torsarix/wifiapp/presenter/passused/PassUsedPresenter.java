/*
 * Contract for the used passes presenter: load them, show a pass's applicabilities, and download a
 * pass's invoice after a storage permission check.
 */
package com.torsarix.wifiapp.presenter.passused;

import android.app.Activity;

import com.torsarix.wifiapp.model.entity.Pass;

public interface PassUsedPresenter {

    void loadUsedPasses();

    void clickOnApplicabilities(Pass pass);

    void checkPermissionAndDownloadInvoice(Pass pass, Activity activity);

}
