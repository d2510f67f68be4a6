/*
 * Top-level bean for one analytics event: identity fields, an event type and timestamp, a raw
 * attribute map, and nested Application, Sdk and Device objects. Apart from getEventType it has
 * only setters, so it is filled in step by step and then read as a whole by Gson.
 */
package com.torsarix.sdk.model.firehose;

import java.util.Map;

/**
 * One analytics event of the Firehose schema, serialized with Gson.
 */
public class FirehoseObject {

    /**
     * A primitive int, so an unset version serializes as 0; the Long timestamp stays null instead
     * and is left out by a default Gson instance.
     */
    private int version;
    private String userId;
    private String username;
    private String sessionId;
    private Long eventTimestamp;
    private String eventType;
    /**
     * A raw Map, so its keys and values are not type-checked at compile time.
     */
    private Map attributes;
    private Application application;
    private Sdk sdk;
    private Device device;

    public void setVersion(int version) {
        this.version = version;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEventTimestamp(Long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setAttributes(Map attributes) {
        this.attributes = attributes;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setSdk(Sdk sdk) {
        this.sdk = sdk;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
