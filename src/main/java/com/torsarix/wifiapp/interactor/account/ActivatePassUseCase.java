/*
 * Activates one pass, given its id, for the signed-in user. It loads the stored access token, asks
 * the passes service to activate the pass, and reports the outcome through the notifier. On
 * success it first clears the saved date and SSID of the last notification, then signals success
 * with no payload. Errors are passed on with no payload either.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.entity.passes.AccessPassParsed;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.listener.Listener;

import java.util.List;

import javax.inject.Inject;

public class ActivatePassUseCase extends FonsieUseCase<String, Void, Void> {

    private final PassesServiceImpl passesService;
    private final UserDatasource userDatasource;
    private final NotificationDatasource notificationDatasource;

    @Inject
    public ActivatePassUseCase(final PassesServiceImpl passesService, final UserDatasource userDatasource,
                               final NotificationDatasource notificationDatasource) {
        this.passesService = passesService;
        this.userDatasource = userDatasource;
        this.notificationDatasource = notificationDatasource;
    }

    @Override
    protected void runInBackground(String passId, final Notifier notifier) {
        // The service call takes a callback, so the notifier is invoked from the callback and not
        // from this method. The list of passes the service returns is ignored.
        this.passesService.activatePass(this.userDatasource.loadAccessToken(), passId,
                new com.torsarix.wifiapp.util.listener.Listener<List<AccessPassParsed>, Void>() {
                    @Override
                    public void onSuccess(List<AccessPassParsed> listPasses) {
                        // Clearing both values happens before notifySuccess, so anyone reacting to
                        // success already sees the reset state.
                        notificationDatasource.saveDateLastNotification(0L);
                        notificationDatasource.saveSsidLastNotification(null);
                        notifier.notifySuccess(null);
                    }

                    @Override
                    public void onError(Void error) {
                        notifier.notifyError(null);
                    }
                });
    }

}
