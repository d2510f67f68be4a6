/*
 * Schedules and cancels one recurring job under a fixed tag, which runs CacheJobService about once
 * a day. The dispatcher is created on the first start and reused after that. stop does nothing
 * until start has run once in this process.
 */
package com.torsarix.qoe.enhanced.apkb.job.cache;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.torsarix.qoe.enhanced.util.FonLog;

/**
 * Schedules the daily clean-up of the knowledge base cache.
 */
public class CacheJobServiceManager {

    private static final String TAG = "APKB_CACHE_JOB";
    private static final String CACHE_JOB_TAG = "apkb-cache-job";
    /**
     * 24 * 60 * 60 = 86400 seconds.
     */
    private static final int ONE_DAY_SECONDS = 24 * 60 * 60;

    private static CacheJobServiceManager instance;

    private FirebaseJobDispatcher dispatcher;

    private CacheJobServiceManager() {
    }

    public static synchronized CacheJobServiceManager getInstance() {
        if (instance == null) {
            instance = new CacheJobServiceManager();
        }
        return instance;
    }

    public void start(Context context) {
        if (dispatcher == null) {
            dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context.getApplicationContext()));
        }
        Job job = dispatcher.newJobBuilder()
                .setTrigger(Trigger.executionWindow(ONE_DAY_SECONDS, ONE_DAY_SECONDS))
                .setRecurring(true)
                .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                .setReplaceCurrent(true)
                .setService(CacheJobService.class)
                .setTag(CACHE_JOB_TAG)
                .build();
        dispatcher.schedule(job);
        FonLog.d(TAG, "Cache job started");
    }

    public void stop() {
        if (dispatcher != null) {
            dispatcher.cancel(CACHE_JOB_TAG);
            FonLog.d(TAG, "Cache job stopped");
        }
    }
}
