package com.torsarix.connectivity.android.receivers.model;

/**
 * The kinds of alarm the ReceiversManager schedules; the alarm subscribers get the one that went
 * off.
 */
public enum Alarm {
    SCAN
}
