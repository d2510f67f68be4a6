/*
 * Schedules and cancels recurring Firebase JobDispatcher jobs, each identified by a string tag.
 */
package com.torsarix.sdkconnect.manager;

import android.support.annotation.NonNull;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;

public class JobServiceManager {

    private FirebaseJobDispatcher dispatcher;

    public JobServiceManager(FirebaseJobDispatcher firebaseJobDispatcher) {
        this.dispatcher = firebaseJobDispatcher;
    }

    public void startJob(@NonNull Class<? extends JobService> jobServiceClass, @NonNull String tag, int intervalSeconds) {
        // The execution window of 0 to intervalSeconds lets each run start any time within that
        // many seconds, and recurring repeats it. Replace-current makes a second start with the
        // same tag replace the existing job rather than add another.
        Job job = dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(0, intervalSeconds))
                .setRecurring(true)
                .setLifetime(1)
                .setReplaceCurrent(true)
                .setService(jobServiceClass)
                .setTag(tag)
                .build();
        // mustSchedule throws if the dispatcher cannot schedule the job, instead of returning a
        // result code.
        dispatcher.mustSchedule(job);
    }

    public void stopJob(@NonNull String tag) {
        // Cancels by the same tag that was given to startJob.
        dispatcher.cancel(tag);
    }
}
