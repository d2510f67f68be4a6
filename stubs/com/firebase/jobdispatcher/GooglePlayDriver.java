// Stand-in for firebase-jobdispatcher (not served): runs the app's JobServices itself on the main
// thread at their trigger times (a Handler), instead of handing them to Google Play services.
package com.firebase.jobdispatcher;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver {

    private static final String TAG = "FJD.GooglePlayDriver";

    /** Scheduled jobs by tag; shared by every driver of the process, as the system scheduler is. */
    private static final Map<String, ScheduledJob> jobs = new HashMap<>();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    int schedule(Job job) {
        if (job.service == null || !isServiceDeclared(job.service)) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_BAD_SERVICE;
        }
        if (job.recurring && job.trigger.windowEnd <= 0) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_UNSUPPORTED_TRIGGER;
        }
        synchronized (jobs) {
            ScheduledJob current = jobs.get(job.tag);
            if (current != null) {
                if (!job.replaceCurrent) {
                    return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
                }
                current.stop();
            }
            ScheduledJob scheduled = new ScheduledJob(job);
            jobs.put(job.tag, scheduled);
            scheduled.postAfterSeconds(job.trigger.windowStart);
        }
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    int cancel(String tag) {
        synchronized (jobs) {
            ScheduledJob current = jobs.get(tag);
            if (current != null) {
                current.stop();
            }
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    /** A JobService only runs if the manifest declares it, as on a device. */
    private boolean isServiceDeclared(Class<? extends JobService> service) {
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, service), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Service not declared in the manifest: " + service.getName());
            return false;
        }
    }

    /** One scheduled job: its pending run on the handler and the service while it runs. */
    final class ScheduledJob implements Runnable {

        final Job job;
        private int retries;
        private JobService running;

        ScheduledJob(Job job) {
            this.job = job;
        }

        void postAfterSeconds(long seconds) {
            handler.postDelayed(this, seconds * 1000L);
        }

        @Override
        public void run() {
            synchronized (jobs) {
                if (jobs.get(job.tag) != this) {
                    return;
                }
            }
            JobService service = createService();
            running = service;
            if (!service.onStartJob(job)) {
                finish(service, false);
            }
        }

        /** Creates the service the way Android does: instance, attached to the app, onCreate. */
        private JobService createService() {
            JobService service;
            try {
                service = job.service.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Unable to instantiate service " + job.service.getName(), e);
            }
            Application application = context instanceof Application
                    ? (Application) context : ActivityThread.currentApplication();
            service.attach(context, null, job.service.getName(), null, application, null);
            service.scheduledJob = this;
            service.onCreate();
            return service;
        }

        /** The run has ended; may be called from any thread (jobFinished). */
        void finish(final JobService service, final boolean needsReschedule) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(service, needsReschedule);
                    }
                });
                return;
            }
            if (running != service) {
                return;
            }
            running = null;
            service.scheduledJob = null;
            service.onDestroy();
            synchronized (jobs) {
                if (jobs.get(job.tag) != this) {
                    return;
                }
                if (needsReschedule) {
                    retries++;
                    postAfterSeconds(job.retryStrategy.getBackoffSeconds(retries));
                } else if (job.recurring) {
                    retries = 0;
                    postAfterSeconds(job.trigger.windowEnd);
                } else {
                    jobs.remove(job.tag);
                }
            }
        }

        /** Cancelled or replaced: drops the pending run and stops the service if it runs. */
        void stop() {
            jobs.remove(job.tag);
            handler.removeCallbacks(this);
            final JobService service = running;
            if (service != null) {
                running = null;
                service.scheduledJob = null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        service.onStopJob(job);
                        service.onDestroy();
                    }
                });
            }
        }
    }
}
