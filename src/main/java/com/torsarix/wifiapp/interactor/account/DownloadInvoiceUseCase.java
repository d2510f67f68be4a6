/*
 * Downloads the invoice for a pass and returns the Uri it was saved to. The file name is built
 * from the pass name and its assigned date. The stored access token and the pass's source event id
 * go to the passes service, and the callback forwards the Uri or a payload-free error to the
 * notifier.
 */
package com.torsarix.wifiapp.interactor.account;

import android.net.Uri;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.listener.Listener;

import javax.inject.Inject;

public class DownloadInvoiceUseCase extends FonsieUseCase<Pass, Uri,Void> {

    private final PassesServiceImpl passesService;
    private final UserDatasource userDatasource;

    @Inject
    public DownloadInvoiceUseCase (final PassesServiceImpl passesService,
                                   final UserDatasource userDatasource) {
        this.passesService = passesService;
        this.userDatasource = userDatasource;
    }

    @Override
    protected void runInBackground(final Pass pass, final Notifier notifier) {
        // The date's slashes become underscores, and there is no separator before it: a name
        // "Pass" with date "10/11" gives "Pass10_11". getPassAssignedDate must not be null.
        String invoiceName = pass.getName() + pass.getPassAssignedDate().replace("/", "_");
        this.passesService.downloadInvoice(this.userDatasource.loadAccessToken(), pass.getSourceEventId(), invoiceName, new com.torsarix.wifiapp.util.listener.Listener<Uri, Void>() {
            @Override
            public void onSuccess(Uri invoiceUrl) {
                notifier.notifySuccess(invoiceUrl);
            }

            @Override
            public void onError(Void error) {
                notifier.notifyError(null);
            }
        });
    }
}
