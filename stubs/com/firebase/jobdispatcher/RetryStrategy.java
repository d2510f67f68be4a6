// Stand-in for firebase-jobdispatcher (not served): the back-off of a job that asks to be retried.
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    static final int RETRY_POLICY_EXPONENTIAL = 1;
    static final int RETRY_POLICY_LINEAR = 2;

    /** Used when a job sets no strategy: 30 s, doubled on each retry, at most one hour. */
    static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(RETRY_POLICY_EXPONENTIAL, 30, 3600);

    /** 30 s more on each retry, at most one hour. */
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(RETRY_POLICY_LINEAR, 30, 3600);

    private final int policy;
    private final int initialBackoffSeconds;
    private final int maximumBackoffSeconds;

    private RetryStrategy(int policy, int initialBackoffSeconds, int maximumBackoffSeconds) {
        this.policy = policy;
        this.initialBackoffSeconds = initialBackoffSeconds;
        this.maximumBackoffSeconds = maximumBackoffSeconds;
    }

    /** Seconds to wait before the given retry (1 for the first). */
    long getBackoffSeconds(int retry) {
        long backoff;
        if (policy == RETRY_POLICY_LINEAR) {
            backoff = (long) initialBackoffSeconds * retry;
        } else {
            backoff = (long) initialBackoffSeconds << Math.min(retry - 1, 20);
        }
        return Math.min(backoff, maximumBackoffSeconds);
    }
}
