/*
 * Schedules and cancels a recurring background job, run by WifiScanJobService, through one shared
 * FirebaseJobDispatcher. Callers get the shared manager from getInstance, must call init with a
 * Context before start, and use stop to cancel the job by the tag that start registered.
 */
package com.torsarix.analytics.job.wifiscan;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.torsarix.analytics.FonLog;

public class WifiScanJobManager {

    /**
     * Shared by start and stop; cancel finds the job only by this tag.
     */
    private static final String WIFI_SCAN_JOB_TAG = "wifi-scan-job";

    private static final String TAG = WifiScanJobManager.class.getName();

    private static WifiScanJobManager wifiScanJobManager = null;
    FirebaseJobDispatcher dispatcher;

    public static WifiScanJobManager getInstance() {
        // Created on the first call; later calls return the same object, so the dispatcher set by
        // init is kept.
        if (wifiScanJobManager == null) {
            wifiScanJobManager = new WifiScanJobManager();
        }

        return wifiScanJobManager;
    }


    public void init(Context context) {
        dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
    }

    public void start() {
        // Null until init runs; in that case nothing is scheduled and only an error is logged.
        if (dispatcher != null) {
            FonLog.d(TAG, "Wifi scan job start");
            // Replace-current with a fixed tag means repeated start calls keep one scheduled job
            // rather than adding more; the window asks for each run within 0 to 30 seconds.
            Job wifiScanJob = dispatcher.newJobBuilder()
                    .setTrigger(Trigger.executionWindow(0, 30))
                    .setRecurring(true)
                    .setLifetime(1)
                    .setReplaceCurrent(true)
                    .setService(WifiScanJobService.class)
                    .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                    .setTag(WIFI_SCAN_JOB_TAG)
                    .build();
            dispatcher.schedule(wifiScanJob);


        } else {
            FonLog.e(TAG, "Null Dispatcher");
        }
    }

    public void stop() {
        if (dispatcher != null) {
            dispatcher.cancel(WIFI_SCAN_JOB_TAG);
        }
    }
}
