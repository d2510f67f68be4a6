/*
 * Decides whether the terms screen must be shown. It asks the terms service, with the stored
 * access token, for the version the user accepted, then compares it with the version in the
 * locally loaded configuration. The decision and the current version are reported together in a
 * SUCCESS object. The result comes back through the listener callback, so the notifier is called
 * from there rather than directly in runInBackground, and a service error becomes a null error
 * notification.
 */
package com.torsarix.wifiapp.interactor.termsconditions;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.terms.TermsAndConditionsServiceImpl;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.listener.Listener;

import javax.inject.Inject;

public class CheckTermsVersionUseCase extends FonsieUseCase<Void, CheckTermsVersionUseCase.SUCCESS, Void> {

    private ConfigurationDataSource configurationDataSource;
    private final TermsAndConditionsServiceImpl termsAndConditionsService;
    private final UserDatasource userDatasource;

    @Inject
    public CheckTermsVersionUseCase(ConfigurationDataSource configurationDataSource,
                                    TermsAndConditionsServiceImpl termsAndConditionsService,
                                    UserDatasource userDatasource) {
        this.configurationDataSource = configurationDataSource;
        this.termsAndConditionsService =  termsAndConditionsService;
        this.userDatasource = userDatasource;
    }

    @Override
    protected void runInBackground(Void input, Notifier notifier) {

        // The access token is read at call time rather than kept in a field, so each run uses
        // whatever token is stored at that moment.
        termsAndConditionsService.getTermsAndConditionsVersion(userDatasource.loadAccessToken(),
                new com.torsarix.wifiapp.util.listener.Listener<Integer, Void>() {

                    // Shows the screen only when the configured version is strictly greater. For
                    // example, current 3 with accepted 2 gives true, while accepted 3 or 4 gives
                    // false. termsAccepted is unboxed for the comparison, so a null value would
                    // throw a NullPointerException here.
                    @Override
                    public void onSuccess(Integer termsAccepted) {
                        //Get current value
                        int currentTermsVersion = configurationDataSource.loadConfiguration()
                                .termsAndConditions.getVersion();

                        //Check if current version is newer than terms accepted
                        notifier.notifySuccess(
                                new SUCCESS(currentTermsVersion > termsAccepted,
                                        currentTermsVersion
                                ));
                    }

                    @Override
                    public void onError(Void object) {
                        // The service error payload is a Void, so nothing is passed on and the
                        // caller just gets a null error.
                        notifier.notifyError(null);
                    }
                }
        );

    }

    /**
     * This class is the response object for the use case.
     * It has a boolean that controls if should be shown the terms screen and the current version of
     * the terms and conditions.
     */
    public class SUCCESS {
        boolean showTermsScreen;
        int currentVersion;

        /**
         * As a non-static inner class, each SUCCESS needs an enclosing use case instance; the
         * callback inside runInBackground supplies it implicitly.
         */
        public SUCCESS(boolean showTermsScreen, int currentVersion) {
            this.showTermsScreen = showTermsScreen;
            this.currentVersion = currentVersion;
        }

        public boolean isShowTermsScreen() { return showTermsScreen; }

        public void setShowTermsScreen(boolean showTermsScreen) {
            this.showTermsScreen = showTermsScreen;
        }

        public int getCurrentVersion() {
            return currentVersion;
        }

        public void setCurrentVersion(int currentVersion) {
            this.currentVersion = currentVersion;
        }
    }
}
