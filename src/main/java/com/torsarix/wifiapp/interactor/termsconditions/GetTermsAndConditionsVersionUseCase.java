/*
 * Fetches the terms version recorded for the current user from the terms service, using the stored
 * access token, and passes it on unchanged. Unlike CheckTermsVersionUseCase, it does no comparison
 * with the configured version.
 */
package com.torsarix.wifiapp.interactor.termsconditions;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.repository.terms.TermsAndConditionsServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.listener.Listener;

import javax.inject.Inject;

public class GetTermsAndConditionsVersionUseCase extends FonsieUseCase<Void, Integer, Void> {

    private final TermsAndConditionsServiceImpl termsAndConditionsService;
    private final UserDatasource userDatasource;

    @Inject
    public GetTermsAndConditionsVersionUseCase(TermsAndConditionsServiceImpl termsAndConditionsService,
                                               UserDatasource userDatasource) {
        this.termsAndConditionsService =  termsAndConditionsService;
        this.userDatasource = userDatasource;
    }

    @Override
    protected void runInBackground(Void input, Notifier notifier) {

        termsAndConditionsService.getTermsAndConditionsVersion(userDatasource.loadAccessToken(),
                new com.torsarix.wifiapp.util.listener.Listener<Integer, Void>() {

                    @Override
                    public void onSuccess(Integer object) {
                        // The Integer is forwarded exactly as received, with no null check or
                        // conversion.
                        notifier.notifySuccess(object);
                    }

                    @Override
                    public void onError(Void object) {
                        // The service's error type is Void, so there is no detail to forward and
                        // the error is reported as null.
                        notifier.notifyError(null);
                    }
                }
        );

    }
}
