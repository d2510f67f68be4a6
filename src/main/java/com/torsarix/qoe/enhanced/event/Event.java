/*
 * Pairs each QoE event constant with the dotted, lower-case event name that getName returns, e.g.
 * EVENT_CACHE_MATCH gives "qoe.cache.match".
 */
package com.torsarix.qoe.enhanced.event;

/**
 * QoE events recorded for the analytics stream.
 */
public enum Event {
    EVENT_ACTIVITY("qoe.activity"),
    EVENT_ADVISE("qoe.advise"),
    EVENT_SCORE_FEEDBACK("qoe.score.feedback"),
    EVENT_CACHE_MATCH("qoe.cache.match");

    private final String name;

    Event(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
