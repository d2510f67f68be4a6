// Stand-in for Google Play services (not usable under Robolectric): the outcome of an asynchronous call; listeners are called through the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /**
     * The listener is dropped when the activity stops before the task completes.
     */
    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
