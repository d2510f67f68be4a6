/*
 * Job that asks the SDK's Firehose manager to submit all stored data when dispatched. Runs that
 * arrive within 200 ms of the previous run are dropped, and submission is skipped if the SDK or
 * manager is absent.
 */
package com.torsarix.sdk.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdk.api.FonSdkApiImpl;
import com.torsarix.sdk.manager.firehose.FirehoseManager;

/**
 * Analytics Connection Job Service class
 */

public class AnalyticConnectionJobService extends JobService {
    public static final String JOB_UNIQUE_TAG = "ANALYTICS-CONN-JOB";
    public static final int JOB_SCHEDULER_INTERVAL_SECONDS = 86400; // 1 day
    private static final String LOG_TAG = "ANALY-CONN-JOB";
    private static final Class LOG_CLASS = AnalyticConnectionJobService.class;
    private static final long MIN_INTERVAL_MILLIS = 200; //200ms
    /**
     * Per-instance, not static, so throttling only holds while this service object is reused;
     * starting at 0 lets the first run always pass.
     */
    private long lastRunMillis = 0;

    @Override
    public boolean onStartJob(JobParameters job) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Processing analytic connection job service");
        // Example: last run at 1000 ms and now at 1150 ms gives 950 > 1000, false, so the job is
        // ignored.
        if(System.currentTimeMillis() - MIN_INTERVAL_MILLIS > lastRunMillis) {
            lastRunMillis = System.currentTimeMillis();
            if (FonSdkApiImpl.getInstance() !=null) {
                FirehoseManager firehoseManager = FonSdkApiImpl.getInstance().getFirehoseManager();
                if(firehoseManager != null) {
                    firehoseManager.submitAllDataToAmazonJobTrigger();
                }
            }
        } else {
            FonLog.printDebug(LOG_CLASS, LOG_TAG, "Ignoring analytic connection job service");
        }
        // False tells the dispatcher no work is still running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        FonLog.printDebug(LOG_CLASS, LOG_TAG, "Stopping analytic connection job service");
        // True asks the dispatcher to reschedule the job if it is stopped early.
        return true;
    }

}
