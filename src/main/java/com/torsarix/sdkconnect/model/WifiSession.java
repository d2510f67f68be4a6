/*
 * Records one Wi-Fi session as start and end values plus counts of bytes received and transmitted.
 * It implements Serializable, so Java serialization can write the whole object out.
 */
package com.torsarix.sdkconnect.model;

import java.io.Serializable;

public class WifiSession implements Serializable {

    private long start;
    private long end;
    private long bytesReceived;
    private long bytesTransmitted;

    /**
     * With no setters, an object built here keeps all four fields at 0.
     */
    public WifiSession() {}

    public WifiSession(long start, long end, long bytesReceived, long bytesTransmitted) {
        this.start = start;
        this.end = end;
        this.bytesReceived = bytesReceived;
        this.bytesTransmitted = bytesTransmitted;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public long getBytesTransmitted() {
        return bytesTransmitted;
    }

    @Override
    public String toString() {
        // Prints the raw numbers, e.g. new WifiSession(10, 20, 300, 40) gives
        // "WifiSession{start=10, end=20, bytesReceived=300, bytesTransmitted=40}".
        return "WifiSession{" +
                "start=" + start +
                ", end=" + end +
                ", bytesReceived=" + bytesReceived +
                ", bytesTransmitted=" + bytesTransmitted +
                '}';
    }
}
