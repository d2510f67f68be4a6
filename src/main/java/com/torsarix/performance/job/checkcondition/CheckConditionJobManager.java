/*
 * Keeps one lazily created instance that schedules a recurring FirebaseJobDispatcher job for
 * CheckConditionJobService. start creates the dispatcher on its first call, converts the interval
 * to seconds and passes the Cognito id in the job extras. Every start uses the same tag and
 * replaces the current job, so a later call changes the schedule instead of adding a second job.
 * stop cancels by that tag, and it does nothing when start has never run.
 */
package com.torsarix.performance.job.checkcondition;

import android.content.Context;
import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.torsarix.performance.utils.FonLog;

/**
 * Schedules CheckConditionJobService, which submits the stored session reports, at the given
 * interval.
 */
public class CheckConditionJobManager {

    /**
     * The extras key under which the scheduled job carries the Cognito id.
     */
    public static final String EXTRA_COGNITO_ID = "extra_cognito_id";

    private static final String TAG = CheckConditionJobManager.class.getSimpleName();
    private static final String CHECK_CONDITION_JOB_TAG = "check-condition-job";

    private static CheckConditionJobManager instance;

    private FirebaseJobDispatcher dispatcher;

    private CheckConditionJobManager() {
    }

    public static synchronized CheckConditionJobManager getInstance() {
        if (instance == null) {
            instance = new CheckConditionJobManager();
        }
        return instance;
    }

    public void start(Context context, long intervalMillis, String cognitoId) {
        if (dispatcher == null) {
            // Uses the application context, so the dispatcher kept in the singleton does not hold
            // on to a caller's Activity.
            dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context.getApplicationContext()));
        }
        // Integer division drops the remainder: 90500 ms becomes 90 s, and anything under 1000 ms
        // becomes 0.
        int intervalSeconds = (int) (intervalMillis / 1000);
        Bundle extras = new Bundle();
        extras.putString(EXTRA_COGNITO_ID, cognitoId);
        // The window's start and end are the same value, which asks for the run at that offset.
        // The job repeats until the next reboot.
        Job job = dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(intervalSeconds, intervalSeconds))
                .setRecurring(true)
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setReplaceCurrent(true)
                .setService(CheckConditionJobService.class)
                .setTag(CHECK_CONDITION_JOB_TAG)
                .setExtras(extras)
                .build();
        dispatcher.schedule(job);
        FonLog.d(TAG, "Check condition job started every " + intervalSeconds + " s");
    }

    public void stop() {
        if (dispatcher != null) {
            // Without a dispatcher nothing was ever scheduled, so there is nothing to cancel.
            dispatcher.cancel(CHECK_CONDITION_JOB_TAG);
        }
    }
}
