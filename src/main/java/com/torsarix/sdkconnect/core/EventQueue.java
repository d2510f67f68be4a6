package com.torsarix.sdkconnect.core;

import java.util.LinkedList;

/**
 * Queue event used to store all incoming broadcast events if any
 *
 */
class EventQueue {
    /**
     * One process-wide FIFO. LinkedList is unsynchronized.
     */
    private static LinkedList<Object> queue = new LinkedList<>();

    static LinkedList getQueue() {
        return queue;
    }

}
