/*
 * Stores the caller's rated flag in the user data source, then reports success with no value.
 */
package com.torsarix.wifiapp.interactor.account;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import javax.inject.Inject;

public class RateAppCompletedUseCase extends FonsieUseCase<Boolean, Void, Void> {

    private final UserDatasource userDatasource;

    @Inject
    public RateAppCompletedUseCase(UserDatasource userDatasource) {
        this.userDatasource = userDatasource;
    }

    @Override
    protected void runInBackground(Boolean rated, FonsieUseCase<Boolean, Void, Void>.Notifier notifier) {
        // The flag is saved before success is reported, and it is passed on unchanged, including
        // false.
        userDatasource.saveUserRateApp(rated);
        notifier.notifySuccess(null);
    }
}
