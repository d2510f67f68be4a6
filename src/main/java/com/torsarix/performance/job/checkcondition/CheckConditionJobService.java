/*
 * Handles a dispatched job. If the performance library reports that it is running, the job submits
 * reports on a background thread, using the cognito id taken from the job extras. It then finishes
 * the job without rescheduling. If the library is not running, the job ends at once.
 */
package com.torsarix.performance.job.checkcondition;

import android.annotation.TargetApi;
import android.os.Build;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.torsarix.performance.managers.PerformanceManager;
import com.torsarix.performance.receivers.JobSchedulerReceiver;
import com.torsarix.performance.utils.FonLog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CheckConditionJobService extends JobService {

    private static final String TAG = CheckConditionJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(final JobParameters job) {
        FonLog.d(TAG, "Job Started " + job.getTag());
        if (!((PerformanceManager) PerformanceManager.getInstance()).isRunning()) {
            FonLog.i(TAG, "Performance library is not running");
            // Returning false tells the dispatcher that no work is still pending for this job.
            return false;
        } else {
            final String cognitoId = job.getExtras().getString("extra_cognito_id");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    JobSchedulerReceiver.submitReports(getApplicationContext(), cognitoId);
                    jobFinished(job, false);
                }
            }).start();
            // Returning true keeps the job open until the worker thread calls jobFinished; passing
            // false there means the job is not retried.
            return true;
        }
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        FonLog.d(TAG, "Job Stopped " + job.getTag());
        return false;
    }
}
