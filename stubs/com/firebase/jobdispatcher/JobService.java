// Stand-in for firebase-jobdispatcher (not served): the Service a job runs in; GooglePlayDriver creates and starts it.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /** The run that started this service; set by GooglePlayDriver before onStartJob. */
    GooglePlayDriver.ScheduledJob scheduledJob;

    /**
     * Called on the main thread when the job is due. Returns true if work goes on in the
     * background, in which case jobFinished must be called when it is done.
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * Called when the job is cancelled while it runs. Returns true if it should be retried.
     */
    public abstract boolean onStopJob(JobParameters job);

    /** Ends a job whose onStartJob returned true; needsReschedule retries it per its RetryStrategy. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        GooglePlayDriver.ScheduledJob current = scheduledJob;
        if (current != null && current.job == job) {
            current.finish(this, needsReschedule);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
