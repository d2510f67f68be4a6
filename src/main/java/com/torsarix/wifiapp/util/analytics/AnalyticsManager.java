/*
 * Contract for the app's analytics. Events are sent through track overloads, each taking an Event
 * plus a map or up to five Attribute and value pairs. Other methods handle subscription events,
 * Amazon event submission, AppsFlyer setup, Mixpanel user profile changes and reset, and
 * configuration updates.
 */
package com.torsarix.wifiapp.util.analytics;

import android.app.Application;

import com.torsarix.wifiapp.model.entity.configuration.Configuration;

import java.util.Map;

public interface AnalyticsManager {
    void initialize();
    void track(Event event);
    void track(Event event, Map<Attribute, String> properties);
    /**
     * The boolean chooses whether Amazon event tracking applies to this event.
     */
    void track(Event event, Map<Attribute, String> properties, boolean amazonEventTracking);
    /**
     * These fixed overloads let callers pass one to five pairs without building a map themselves.
     */
    void track(Event event, Attribute attribute, String value);
    void track(Event event, Attribute attribute1, String value1, Attribute attribute2, String value2);
    void track(Event event, Attribute attribute1, String value1, Attribute attribute2, String value2, Attribute attribute3, String value3);
    void track(Event event, Attribute attribute1, String value1, Attribute attribute2, String value2, Attribute attribute3, String value3, Attribute attribute4, String value4);
    void track(Event event, Attribute attribute1, String value1, Attribute attribute2, String value2, Attribute attribute3, String value3, Attribute attribute4, String value4, Attribute attribute5, String value5);
    void trackSubscriptionEvent(String productId, String orderId);
    void submitAmazonEvents();
    void initAppsFlyer(Application application);
    /**
     * Takes the subscriber status as a boolean flag.
     */
    void updateMixpanelUserProfile(boolean vipSubscriber);
    void updateMixpanelUserProperty(UserProperties userProperty, String propertyValue);
    /**
     * Passes a new Configuration so analytics settings can change while the app runs.
     */
    void updateAnalyticsConfiguration(Configuration configuration);
    void resetMixpanel();
}
