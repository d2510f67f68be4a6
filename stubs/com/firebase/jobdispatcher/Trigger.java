// Stand-in for firebase-jobdispatcher (not served): when a job may run, in seconds after scheduling.
package com.firebase.jobdispatcher;

public final class Trigger {

    /** Run as soon as possible (a job built without a trigger). */
    static final Trigger NOW = new Trigger(0, 0);

    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    /**
     * The job runs between windowStart and windowEnd seconds from now; a recurring job then
     * repeats every windowEnd seconds.
     */
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
