/*
 * For a user who is not sharing, and whose stored burning pass has ended or was never saved,
 * fetches the user's passes and reports the outcome to analytics. It reads the sharing flag from
 * UserDatasource and the end time from NotificationDatasource. It then hands the fetch to
 * GetPassesUseCase, passing itself as the presenter and an anonymous listener. The listener tracks
 * an event when no pass is burning or when the fetch fails, and it logs exceptions.
 */
package com.torsarix.wifiapp.connectivity;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.interactor.account.GetPassesUseCase;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;

import javax.inject.Inject;

public class PassNearToBurntAdvisorManager extends FonsiePresenter<FonsiePresenter.View> {

    private static final String TAG = ProximityNotificationManager.class.getCanonicalName();

    private GetPassesUseCase getPassesUseCase;
    private NotificationDatasource notificationDatasource;
    private UserDatasource userDatasource;

    private AnalyticsManager analyticsManager;

    @Inject
    public PassNearToBurntAdvisorManager(GetPassesUseCase getPassesUseCase,
                                         UserDatasource userDatasource,
                                         NotificationDatasource notificationDatasource,
                                         AnalyticsManager analyticsManager) {
        this.getPassesUseCase = getPassesUseCase;
        this.notificationDatasource = notificationDatasource;
        this.userDatasource = userDatasource;
        this.analyticsManager = analyticsManager;
    }

    public void checkPendingToBurntPass() {
        // Sharing users are skipped entirely: no passes are requested and nothing is tracked.
        if(!userDatasource.loadIsSharingUser()) {
            long actualTime = System.currentTimeMillis();
            // The stored value is compared with wall-clock milliseconds, so it must be an epoch
            // time in milliseconds; 0 stands for no stored date.
            long burningPassEnd = notificationDatasource.loadBurningPassEndDate();
            // Only query passes when no stored burning pass is still running
            if (burningPassEnd == 0 || burningPassEnd < actualTime) {
                // With the current time at 2000, a stored end of 1500 or 0 reaches this fetch,
                // while a stored end of 3000 skips it.
                getPassesUseCase.run(this, null, new FonsieUseCase.Listener<GetPassesUseCase.SUCCESS, GetPassesUseCase.ERROR>() {
                    @Override
                    public void onSuccess(GetPassesUseCase.SUCCESS success) {
                        // A successful fetch with no burning pass is tracked as connected without
                        // active passes; a burning pass triggers no event.
                        if (!success.isBurningPass()) {
                            analyticsManager.track(Event.ERROR_CONNECTED_NO_ACTIVE_PASSES);
                        }
                    }

                    @Override
                    public void onError(GetPassesUseCase.ERROR error) {
                        // The reason attribute is the error type's toString text, so renaming the
                        // error type values changes what analytics records.
                        analyticsManager.track(Event.ERROR_CONNECTED_NO_INTERNET, Attribute.REASON, error.getErrorType().toString());
                    }

                    @Override
                    public void onException(Exception e) {
                        FonLogger.e(TAG, "getUserPasses", e);
                    }
                });
            }
        }
    }

}
