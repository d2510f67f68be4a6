/*
 * Reports the user's location as a string by reading the stored access token and asking the passes
 * service for the location. A null answer becomes an error with no payload, and anything else a
 * success.
 */
package com.torsarix.wifiapp.interactor.map;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import javax.inject.Inject;

public class GetMyLocationUseCase extends FonsieUseCase<Void, String, Void> {

    private PassesServiceImpl passesService;
    private UserDatasource userDatasource;

    @Inject
    public GetMyLocationUseCase(PassesServiceImpl passesService, UserDatasource userDatasource) {
        this.passesService = passesService;
        this.userDatasource = userDatasource;
    }

    @Override
    protected void runInBackground(final Void input, final Notifier notifier) {

        String accessToken = this.userDatasource.loadAccessToken();
        // The location comes back as the return value, so no callback is involved, and the token
        // is passed on exactly as it was loaded.
        String myLocation = this.passesService.getMyLocation(accessToken);

        if (myLocation == null) {
            notifier.notifyError(null);
        } else {
            notifier.notifySuccess(myLocation);
        }
    }

}
