// Stand-in for Google Play services (not usable under Robolectric): a result worked out on first demand; await() blocks for it, setResultCallback() delivers it through the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    private R result;

    /**
     * Works out the result; called once, on the thread that first asks for it.
     */
    protected abstract R calculate();

    private synchronized R get() {
        if (result == null) {
            result = calculate();
        }
        return result;
    }

    public R await() {
        return get();
    }

    /**
     * The result is worked out locally, so it is there well within any timeout.
     */
    public R await(long time, TimeUnit unit) {
        return get();
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(get());
            }
        });
    }
}
