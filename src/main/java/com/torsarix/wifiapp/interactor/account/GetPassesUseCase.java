/*
 * Fetches the user's passes from the service, sorts them into unused and used lists, caches both,
 * and reports them. An empty result becomes a NO_PASSES error. A service failure becomes a FAILURE
 * error that carries the cached lists and their last-update times, so callers can still show old
 * data. For the first ACTIVE pass found, it schedules a wake-up alarm 20 minutes before that pass
 * runs out and records when it ends, unless an earlier recorded end is still in the future. The
 * first pending referral pass the user has not yet seen is also picked out; referralPassShown()
 * persists that it was seen.
 */
package com.torsarix.wifiapp.interactor.account;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.configuration.Configuration;
import com.torsarix.wifiapp.model.entity.configuration.PassConfiguration;
import com.torsarix.wifiapp.model.entity.passes.AccessPassParsed;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.pass.PassParser;
import com.torsarix.wifiapp.model.repository.pass.PassesServiceImpl;
import com.torsarix.wifiapp.model.repository.pass.datasource.PassesDataSource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.BurningPassAlarmReceiver;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.listener.Listener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Input is unused. Success and error carry the SUCCESS and ERROR types defined below.
 */
public class GetPassesUseCase extends FonsieUseCase<Void, GetPassesUseCase.SUCCESS, GetPassesUseCase.ERROR> {

    /**
     * The alarm fires this many minutes before the burning pass's remaining time runs out.
     */
    private static final int ALARM_REMAINING_MINUTES = 20;

    private final PassesServiceImpl passesService;
    private final Resources resources;
    private final UserDatasource userDatasource;
    private final ConfigurationDataSource configurationDataSource;
    private final PassesDataSource passesDatasource;
    private final NotificationDatasource notificationDatasource;
    private final Application application;

    @Inject
    public GetPassesUseCase(final PassesServiceImpl passesService,
                            final Resources resources,
                            final UserDatasource userDatasource,
                            final ConfigurationDataSource configurationDataSource,
                            final PassesDataSource passesDatasource,
                            final NotificationDatasource notificationDatasource,
                            final Application application) {
        this.passesService = passesService;
        this.resources = resources;
        this.userDatasource = userDatasource;
        this.configurationDataSource = configurationDataSource;
        this.passesDatasource = passesDatasource;
        this.notificationDatasource = notificationDatasource;
        this.application = application;
    }

    /**
     * Result of a successful fetch. isBurningPass is true whenever any ACTIVE pass was found, even
     * if no alarm was set.
     */
    public class SUCCESS {
        private final List<Pass> passesAvailable;
        private final List<Pass> usedPasses;
        private final boolean isAnyPassActiveOrAvailable;
        private final Pass newReferralPass;
        private boolean isBurningPass;

        public SUCCESS(List<Pass> passesAvailable, List<Pass> usedPasses, boolean isAnyPassActiveOrAvailable, Pass newReferralPass, boolean isBurningPass) {
            this.passesAvailable = passesAvailable;
            this.usedPasses = usedPasses;
            this.isAnyPassActiveOrAvailable = isAnyPassActiveOrAvailable;
            this.newReferralPass = newReferralPass;
            this.isBurningPass = isBurningPass;
        }

        public List<Pass> getUnusedPasses() {
            return passesAvailable;
        }

        public List<Pass> getUsedPasses() {
            return usedPasses;
        }

        public boolean isAnyPassActiveOrAvailable() {
            return isAnyPassActiveOrAvailable;
        }

        public Pass getNewReferralPass() {
            return newReferralPass;
        }

        public boolean isBurningPass() {
            return isBurningPass;
        }
    }

    /**
     * For NO_PASSES, the lists are null and the dates are 0. For FAILURE, they hold the cache that
     * savePasses wrote on the last success: false for unused, true for used.
     */
    public class ERROR {
        private final ERROR_TYPE errorType;
        private final List<Pass> localUnusedPasses;
        private final List<Pass> localUsedPasses;
        private final long lastUnusedDate;
        private final long lastUsedDate;

        public ERROR(ERROR_TYPE errorType, List<Pass> localUnusedPasses, List<Pass> usedPassesFromCache, long lastUnusedDate, long lastUsedDate) {
            this.errorType = errorType;
            this.localUnusedPasses = localUnusedPasses;
            this.localUsedPasses = usedPassesFromCache;
            this.lastUnusedDate = lastUnusedDate;
            this.lastUsedDate = lastUsedDate;
        }

        public ERROR_TYPE getErrorType() {
            return errorType;
        }

        public  List<Pass> getLocalUnusedPasses() {
            return localUnusedPasses;
        }

        public List<Pass> getLocalUsedPasses() {
            return localUsedPasses;
        }

        public long getLastUnusedDate() {
            return lastUnusedDate;
        }

        public long getLastUsedDate() {
            return lastUsedDate;
        }
    }

    public enum ERROR_TYPE {
        NO_PASSES, FAILURE
    }

    @Override
    protected void runInBackground(Void input, final Notifier notifier) {

        // Everything below runs inside the service callback, so the notifier is always called from
        // there.
        this.passesService.getUserPasses(userDatasource.loadAccessToken(), new com.torsarix.wifiapp.util.listener.Listener<List<AccessPassParsed>, Void>() {
            @Override
            public void onSuccess(List<AccessPassParsed> listPasses) {
                // A null list and an empty list are treated the same way, and nothing is parsed or
                // cached.
                if (listPasses == null || listPasses.isEmpty()) {
                    ERROR error = new ERROR(GetPassesUseCase.ERROR_TYPE.NO_PASSES, null, null, 0, 0);
                    notifier.notifyError(error);
                } else {
                    parseAvailablePasses(listPasses, notifier);
                }
            }

            @Override
            public void onError(Void errors) {
                // Falls back to the local cache, so a network failure still delivers the last
                // known passes together with their update times.
                ERROR error = new ERROR(ERROR_TYPE.FAILURE, passesDatasource.loadPasses(false),
                        passesDatasource.loadPasses(true), passesDatasource.loadLastUpdate(false),
                        passesDatasource.loadLastUpdate(true));
                notifier.notifyError(error);
            }
        });
    }

    /**
     * Package-private, and called only from the success callback. It does the sorting, the alarm,
     * the caching, and then the notification, in that order.
     */
    void parseAvailablePasses(List<AccessPassParsed> accessPassParsed, Notifier notifier) {
        boolean isAnyPassActiveOrAvailable = false;
        List<Pass> unusedPasses = new ArrayList<Pass>();
        List<Pass> usedPasses = new ArrayList<Pass>();
        Pass newReferralPass = null;
        Pass burningPass = null;
        // Local copy of the flag. Setting it to true inside the loop stops later referral passes
        // from being picked in this run, but it is not saved here.
        boolean referralPassShown = userDatasource.loadReferralPassShown();

        List<PassConfiguration> passesConfiguration = this.configurationDataSource.loadPassesConfiguration();
        Configuration configuration = configurationDataSource.loadConfiguration();

        for (AccessPassParsed accessPass : accessPassParsed) {
            String imagesUrl = null;
            // The images URL is optional. Without configuration, or without its passesInfo, the
            // parser receives null.
            if (configuration != null && configuration.passesInfo != null) {
                imagesUrl = configuration.passesInfo.getImagesUrl();
            }
            Pass pass = PassParser.parse(accessPass, resources, passesConfiguration, imagesUrl);
            switch (pass.getStatus()) {
                case PENDING:
                    unusedPasses.add(pass);
                    // ACTIVE deliberately falls through into AVAILABLE. An active pass therefore
                    // counts as active-or-available and goes into the unused list, and the first
                    // one seen is remembered as the burning pass.
                    break;
                case ACTIVE:
                    if (burningPass == null) {
                        burningPass = pass;
                    }
                case AVAILABLE:
                    isAnyPassActiveOrAvailable = true;
                    unusedPasses.add(pass);
                    break;
                case BURNT:
                // Burnt and expired passes both go into the used list.
                case EXPIRED:
                    usedPasses.add(pass);
                    break;
            }
            // For referral pass we will check 'additionalInfo' field in each pass until user see it.
            Pass.TYPE type = Pass.TYPE.get(accessPass.getAdditionalInfo());
            // Only a PENDING pass of type PROMO_REFERRER qualifies. The type is read from the raw
            // pass's additionalInfo, not from the parsed Pass.
            if (!referralPassShown && type == Pass.TYPE.PROMO_REFERRER && pass.getStatus() == Pass.STATUS.PENDING) {
                newReferralPass = pass;
                referralPassShown = true;
            }
        }

        long actualTime = System.currentTimeMillis();
        long burningPassEnd = notificationDatasource.loadBurningPassEndDate();


        // An end date of 0 means none has been stored. A stored end in the past means that pass is
        // over. A stored end still in the future skips this step, so the alarm and end date are
        // not reset on every refresh.
        if ((burningPass != null) && ((burningPassEnd == 0) || (burningPassEnd < actualTime))) {
            // Burning pass we are taking only pass that is burning first.

            Long secondsRemaining = burningPass.getPassSecondsRemaining();
            // Integer division truncates: 3000 s gives 50 − 20 = 30 minutes until the alarm, while
            // 1199 s gives 19 − 20 = −1.
            Long adviceMinutesRemaining = (secondsRemaining / 60 - ALARM_REMAINING_MINUTES);
            // At 20 minutes or less remaining, no alarm is set and no end date is saved.
            if (adviceMinutesRemaining > 0) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MINUTE, (Math.round(adviceMinutesRemaining)));
                // Formats the alarm time for the log only. It is not used for scheduling.
                String alarmDate = String.format("%1$tA %1$tb %1$td %1$tY at %1$tI:%1$tM %1$Tp", cal);
                FonLogger.i("BURNING PASS ALARM SET:", alarmDate);
                setAlarm(cal, burningPass.getName());


                // Records when the pass will run out: now plus the remaining seconds in
                // milliseconds, so 3000 s gives now + 3,000,000 ms. The check above compares
                // against this value.
                notificationDatasource.saveBurningPassEndDate(System.currentTimeMillis() + (secondsRemaining * 1000));
            }

        }

        // Both lists are cached before the success notification. The FAILURE path reads this
        // cache.
        this.passesDatasource.savePasses(usedPasses, true);
        this.passesDatasource.savePasses(unusedPasses, false);

        notifier.notifySuccess(new SUCCESS(unusedPasses, usedPasses, isAnyPassActiveOrAvailable, newReferralPass, (burningPass != null)));
    }


    /**
     * The only place in this class that saves the referral-shown flag. Until it is called, each
     * fetch can report the same referral pass again.
     */
    public void referralPassShown() {
        userDatasource.saveReferralPassShown(true);
    }

    /**
     * Schedules a broadcast to BurningPassAlarmReceiver at the given calendar time, with the pass
     * name as the "pass_name" extra.
     */
    private void setAlarm(Calendar targetCal, String burningPassName) {

        Intent intent = new Intent(application.getApplicationContext(), BurningPassAlarmReceiver.class);
        intent.putExtra("pass_name", burningPassName);

        // The request code and target are fixed, so every call produces a matching PendingIntent.
        // AlarmManager.set then replaces any earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(application.getApplicationContext(), 1, intent, 0);
        AlarmManager openAlarmManager = (AlarmManager) application.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        openAlarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
    }

}
