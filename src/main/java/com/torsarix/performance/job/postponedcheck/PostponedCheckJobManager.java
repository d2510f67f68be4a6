/*
 * Keeps one instance, built with the context from the first getInstance call; later contexts are
 * ignored. start schedules a single non-recurring run of PostponedCheckJobService 60 seconds
 * later, under a fixed tag. stop cancels it by that tag.
 */
package com.torsarix.performance.job.postponedcheck;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.torsarix.performance.utils.FonLog;

/**
 * Schedules one retry of the active test (PostponedCheckJobService) a minute later.
 */
public class PostponedCheckJobManager {

    private static final String TAG = PostponedCheckJobManager.class.getSimpleName();
    private static final String POSTPONED_CHECK_JOB_TAG = "postponed-check-job";
    /**
     * The delay before the one retry; the same value is used as both the start and the end of the
     * execution window.
     */
    private static final int POSTPONE_SECONDS = 60;

    private static PostponedCheckJobManager instance;

    private final FirebaseJobDispatcher dispatcher;

    private PostponedCheckJobManager(Context context) {
        // The dispatcher is built once here with the application context, so stop works even
        // before start has been called.
        dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context.getApplicationContext()));
    }

    public static synchronized PostponedCheckJobManager getInstance(Context context) {
        if (instance == null) {
            instance = new PostponedCheckJobManager(context);
        }
        return instance;
    }

    public void start() {
        // setReplaceCurrent with a fixed tag means that a second start before the job runs
        // replaces the pending job instead of queueing another.
        Job job = dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(POSTPONE_SECONDS, POSTPONE_SECONDS))
                .setRecurring(false)
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setReplaceCurrent(true)
                .setService(PostponedCheckJobService.class)
                .setTag(POSTPONED_CHECK_JOB_TAG)
                .build();
        dispatcher.schedule(job);
        FonLog.d(TAG, "Postponed check job started");
    }

    public void stop() {
        dispatcher.cancel(POSTPONED_CHECK_JOB_TAG);
    }
}
