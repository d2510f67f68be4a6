package com.torsarix.connectivitysdk.manager;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.connectivitysdk.job.InternetCheckJobService;
import com.torsarix.connectivitysdk.job.PostponedCheckJobService;

/**
 * Schedules the two check jobs, identified by the tags "INTERNET_CHECK_JOB" and
 * "CONNECTIVITY_MAINTENANCE". Other classes cancel them by the same literals, so a tag must be
 * renamed everywhere at once.
 */
public class JobServiceManager {

    /**
     * The extra key used in the job extras to put the SSID
     */
    public static final String SSID_EXTRA = "ssid_extra";

    /**
     * The extra key used in the job extras to put the BSSID
     */
    public static final String BSSID_EXTRA = "bssid_extra";

    private static final String logTag = "JOB_SERVICE_MANAGER";
    private static final Class logClass = JobServiceManager.class;

    private FirebaseJobDispatcher dispatcher;

    /**
     * Default constructor for {@link JobServiceManager}
     *
     * @param dispatcher  the {@link FirebaseJobDispatcher} to manage the work of every JobService
     */
    public JobServiceManager(FirebaseJobDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Start a scheduling job of {@link InternetCheckJobService} to perform the internet verification
     * for the given network
     *
     * @param ssid the {@link String} of network SSID
     * @param bssid the {@link String} of network BSSID
     */
    public void startInternetCheckJobService(String ssid, String bssid) {
        // The job services read the network back under SSID_EXTRA and BSSID_EXTRA.
        Bundle appExtras = new Bundle();
        appExtras.putString(SSID_EXTRA, ssid);
        appExtras.putString(BSSID_EXTRA, bssid);

        // With no trigger set, the job is eligible to run right away. setReplaceCurrent(true)
        // makes a new connection replace a pending job with the same tag instead of queuing beside
        // it. UNTIL_NEXT_BOOT means a reboot drops the job.
        Job myJob = dispatcher.newJobBuilder()
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setReplaceCurrent(true)
                .setService(InternetCheckJobService.class)
                .setTag("INTERNET_CHECK_JOB")
                .setExtras(appExtras)
                .build();

        int result = dispatcher.schedule(myJob);
        // A scheduling failure is only logged, and the caller is not told.
        if (result != FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS) {
            FonLog.printDebug(logClass, logTag, "INTERNET_CHECK_JOB won't be started. A problem has just occurred");
        }
    }

    /**
     * Start a recurring scheduling job of {@link PostponedCheckJobService} to perform the internet verification
     * for the given network
     *
     * @param ssid the {@link String} of network SSID
     * @param bssid the {@link String} of network BSSID
     * @param timeWindowStart   the {@link int} with the start of the execution window
     * @param timeWindowEnd   the {@link int} with the end of the execution window
     */
    public void startPostponedCheckJobService(String ssid, String bssid, int timeWindowStart, int timeWindowEnd) {
        Bundle appExtras = new Bundle();
        appExtras.putString(SSID_EXTRA, ssid);
        appExtras.putString(BSSID_EXTRA, bssid);

        // The window is in seconds. With start = end = 300, the job recurs about every 5 minutes
        // until it is cancelled by its tag.
        Job myJob = dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(timeWindowStart, timeWindowEnd))
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setRecurring(true)
                .setReplaceCurrent(true)
                .setService(PostponedCheckJobService.class)
                .setTag("CONNECTIVITY_MAINTENANCE")
                .setExtras(appExtras)
                .build();

        int result = dispatcher.schedule(myJob);
        if (result != FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS) {
            FonLog.printDebug(logClass, logTag, "CONNECTIVITY_MAINTENANCE won't be started. A problem has just occurred");
        }
    }

    /**
     * Stop the current scheduling job of {@link JobService} for the given unique job tag
     *
     * @param jobUniqueTag the {@link String} of job tag to stop
     */
    public void stopJob(@NonNull String jobUniqueTag) {
        // Cancels only the job scheduled under exactly this tag.
        dispatcher.cancel(jobUniqueTag);
    }

}
