// Stand-in for Google Play services (not usable under Robolectric): makes a Task and completes it with a result or an exception.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {

    private final CompletableTask task = new CompletableTask();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    /**
     * A null exception is accepted here and leaves the task successful, while Play services
     * rejects a null exception.
     */
    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    private final class CompletableTask extends Task<TResult> {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
        private final List<ActivityStopWatcher> watchers = new ArrayList<>();
        private boolean complete;
        private Exception exception;

        void complete(TResult result, Exception exception) {
            List<OnCompleteListener<TResult>> toCall;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                this.exception = exception;
                toCall = new ArrayList<>(listeners);
                listeners.clear();
                for (ActivityStopWatcher watcher : watchers) {
                    watcher.stopWatching();
                }
                watchers.clear();
            }
            for (OnCompleteListener<TResult> listener : toCall) {
                post(listener);
            }
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final Activity activity, final OnCompleteListener<TResult> listener) {
            synchronized (this) {
                if (!complete) {
                    listeners.add(listener);
                    ActivityStopWatcher watcher = new ActivityStopWatcher(activity, listener);
                    watchers.add(watcher);
                    activity.getApplication().registerActivityLifecycleCallbacks(watcher);
                    return this;
                }
            }
            post(listener);
            return this;
        }

        private void post(final OnCompleteListener<TResult> listener) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(CompletableTask.this);
                }
            });
        }

        private synchronized void drop(ActivityStopWatcher watcher) {
            listeners.remove(watcher.listener);
            watchers.remove(watcher);
            watcher.stopWatching();
        }

        /**
         * Drops the activity's listener when the activity stops, and then stops watching.
         */
        private final class ActivityStopWatcher implements Application.ActivityLifecycleCallbacks {

            private final Activity activity;
            private final OnCompleteListener<TResult> listener;

            ActivityStopWatcher(Activity activity, OnCompleteListener<TResult> listener) {
                this.activity = activity;
                this.listener = listener;
            }

            @Override
            public void onActivityStopped(Activity stopped) {
                if (stopped == activity) {
                    drop(this);
                }
            }

            void stopWatching() {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        }
    }
}
