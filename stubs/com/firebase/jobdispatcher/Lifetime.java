// Stand-in for firebase-jobdispatcher (not served): how long a scheduled job is kept.
package com.firebase.jobdispatcher;

public final class Lifetime {

    /** The job is dropped when the device reboots (the only lifetime the callers use). */
    public static final int UNTIL_NEXT_BOOT = 1;

    private Lifetime() {
    }
}
