// Stand-in for AWS Mobile Analytics (not served): one manager per app id, whose EventClient keeps
// the events in memory.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobileAnalyticsManager {

    private static final Map<String, MobileAnalyticsManager> instances = new HashMap<>();

    /**
     * This stub's EventClient keeps events in memory; AWS Mobile Analytics submits them to its
     * service.
     */
    private final EventClient eventClient = new EventClient();

    private MobileAnalyticsManager() {
    }

    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
                                                                          String identityPoolId)
            throws InitializationException {
        if (context == null || appId == null || appId.isEmpty()
                || identityPoolId == null || identityPoolId.isEmpty()) {
            throw new InitializationException("A context, an app id and an identity pool id are required");
        }
        MobileAnalyticsManager manager = instances.get(appId);
        if (manager == null) {
            manager = new MobileAnalyticsManager();
            instances.put(appId, manager);
        }
        return manager;
    }

    public EventClient getEventClient() {
        return eventClient;
    }
}
