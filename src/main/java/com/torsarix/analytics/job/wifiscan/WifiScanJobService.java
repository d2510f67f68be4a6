/*
 * Job service the dispatcher starts for the wifi scan job; each run does its scan synchronously
 * inside onStartJob.
 */
package com.torsarix.analytics.job.wifiscan;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.analytics.FonLog;
import com.torsarix.analytics.geolocation.receivers.WifiScanReceiver;

public class WifiScanJobService extends JobService {

    public WifiScanJobService() {
    }

    @Override
    public boolean onStartJob(JobParameters job) {
        FonLog.i("WifiScanJobService", "onStartJob)");
        // Runs the background wifi scan
        WifiScanReceiver.onReceiveBackground(getApplicationContext());
        // False tells the dispatcher the work already finished here, so no jobFinished call
        // follows.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // True asks the dispatcher to retry the job if it is stopped early.
        return true;
    }

}
