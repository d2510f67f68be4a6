/*
 * Records on the server that the user has accepted the current terms and conditions version. The
 * version number is read from the stored configuration and sent with the user's access token
 * through the terms service. The service's result is passed to the use case notifier: the success
 * value is forwarded unchanged, and a failure is first logged as an analytics event and then
 * reported as an error with no payload.
 */
package com.torsarix.wifiapp.interactor.termsconditions;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.terms.TermsAndConditionsServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;

import javax.inject.Inject;

public class SaveVersionTermsAndConditionsUseCase extends FonsieUseCase<Void, Integer, Void> {

    private final TermsAndConditionsServiceImpl termsAndConditionsService;
    private final UserDatasource userDatasource;
    private ConfigurationDataSource configurationDataSource;
    private AnalyticsManager analyticsManager;

    @Inject
    public SaveVersionTermsAndConditionsUseCase(TermsAndConditionsServiceImpl termsAndConditionsService,
                                                UserDatasource userDatasource,
                                                ConfigurationDataSource configurationDataSource,
                                                AnalyticsManager analyticsManager) {
        this.termsAndConditionsService = termsAndConditionsService;
        this.userDatasource = userDatasource;
        this.configurationDataSource = configurationDataSource;
        this.analyticsManager = analyticsManager;
    }

    /**
     * The input is unused. The configuration lookup and the token load both run synchronously
     * before the service call, so a missing configuration fails here instead of reaching the
     * listener.
     */
    @Override
    protected void runInBackground(Void aVoid, final FonsieUseCase<Void, Integer, Void>.Notifier notifier) {

        // Last version terms and conditions
        int version = configurationDataSource.loadConfiguration().termsAndConditions.getVersion();

        // Call to service to validate version terms and conditions
        termsAndConditionsService.updateTermsAndConditionsVersion(userDatasource.loadAccessToken(), version, new com.torsarix.wifiapp.util.listener.Listener<Integer, Void>() {
            // The Integer from the service goes straight to the caller without being checked or
            // changed.
            @Override public void onSuccess(Integer data) {
                notifier.notifySuccess(data);
            }

            @Override public void onError(Void error) {
                // The event is tracked before the error is sent on, so it is recorded even if the
                // notifier's error handling throws.
                analyticsManager.track(Event.ERROR_TERMS_AND_CONDITIONS_ACCEPT);
                notifier.notifyError(null);
            }
        });
    }

}
