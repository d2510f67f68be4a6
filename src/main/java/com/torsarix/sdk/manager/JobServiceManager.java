/*
 * Schedules and cancels Firebase JobDispatcher jobs. Recurring jobs use a tag chosen by the
 * caller. Each blacklist-expiry job instead gets a random tag and carries the blacklist JSON in
 * its extras for DeleteBlacklistedJobService. Jobs built here last until the next boot and replace
 * any pending job with the same tag.
 */
package com.torsarix.sdk.manager;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.torsarix.sdk.job.DeleteBlacklistedJobService;
import com.torsarix.sdk.util.BlacklistUtil;
import com.torsarix.sdk.util.StringUtil;

public class JobServiceManager {

    public static final String BLACKLIST_EXTRA = "blacklist_extra";
    public static final String SSID_EXTRA = "ssid_extra";
    public static final String BSSID_EXTRA = "bssid_extra";

    private FirebaseJobDispatcher dispatcher;

    public JobServiceManager(FirebaseJobDispatcher dispatcher){
        this.dispatcher = dispatcher;
    }

    /**
     * Each run may start anywhere from 0 to secondsExecutionInterval seconds after its window
     * opens. Because replaceCurrent is set, calling again with the same tag replaces the existing
     * schedule instead of adding a second one.
     */
    public void startRecurrentJob(@NonNull Class<? extends JobService> jobClass,
                                  @NonNull String jobUniqueTag, int secondsExecutionInterval){

        Job job = dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(0, secondsExecutionInterval))
                .setRecurring(true)
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setReplaceCurrent(true)
                .setService(jobClass)
                .setTag(jobUniqueTag)
                .build();

        // mustSchedule throws instead of returning a result code when the dispatcher refuses the
        // job.
        dispatcher.mustSchedule(job);
    }

    public void startDeleteBlacklistJob(String json){

        // A fresh random tag on each call means separate calls normally schedule separate jobs
        // rather than replacing each other.
        String jobTag = StringUtil.getSaltString();

        Bundle extras = new Bundle();
        extras.putString(BLACKLIST_EXTRA,json);

        int windowStart = BlacklistUtil.getBlacklistTime();
        // Start and end are equal, so the job asks to run at one point,
        // BlacklistUtil.getBlacklistTime() seconds after scheduling.
        int windowEnd = windowStart;

        Job job = dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(windowStart, windowEnd))
                .setRecurring(false)
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setReplaceCurrent(true)
                .setService(DeleteBlacklistedJobService.class)
                .setTag(jobTag)
                .setExtras(extras)
                .build();

        dispatcher.mustSchedule(job);
    }

    /**
     * Cancels whatever job holds this tag. The random tags of blacklist jobs are never handed back
     * to callers.
     */
    public void stopJob(@NonNull String jobUniqueTag){
        dispatcher.cancel(jobUniqueTag);
    }
}
