/*
 * Starts the analytics component on a background thread, trying an implementation given by class
 * first and falling back to the bundled one. start does nothing when the client flag is explicitly
 * false. Otherwise, a non-null class from the constructor is resolved by reflection, initialized,
 * and started once initialization reports success. Any lookup exception, initialization error, or
 * NotInitializedException on start switches to com.torsarix.analytics.AnalyticsManager. The
 * analyticsApi field is shared by both paths, and the fallback overwrites the instance the dynamic
 * path stored.
 */
package com.torsarix.sdk.manager.apkb;

import android.support.annotation.NonNull;

import com.torsarix.apkb.analytics_api.api.AnaliticsApi;
import com.torsarix.apkb.analytics_api.exception.NotInitializedException;
import com.torsarix.apkb.analytics_api.models.ConfigurationCallback;
import com.torsarix.apkb.analytics_api.models.Initialization;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdk.util.ReflectionCheck;

public class AnalyticsManager {

    public static final long ACTIVITY_RECOGNITION_PASSIVE_INTERVAL = Long.MAX_VALUE;

    private static final String logTag = "ANALYTICS-MANAGER";
    private static final Class logClass = AnalyticsManager.class;

    private final Class analyticsClass;
    private AnaliticsApi analyticsApi;

    public AnalyticsManager(Class analyticsClass){
        this.analyticsClass = analyticsClass;
    }

    /**
     * Reflection and initialization run on a new thread, so start returns to the caller at once.
     */
    private void startDynamicAnalytics(@NonNull final Initialization initialization){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // ReflectionCheck receives the class's canonical name and the method name
                    // "getInstance". Its result is cast to AnaliticsApi, so a result of another
                    // type throws ClassCastException, which the catch below handles.
                    analyticsApi = (AnaliticsApi) ReflectionCheck.getClassForName(analyticsClass.getCanonicalName(), "getInstance");
                    analyticsApi.initialize(initialization,
                            new ConfigurationCallback() {
                                @Override
                                public void onSuccess() {
                                    try {
                                        FonLog.printDebug(logClass, logTag, "Starting dynamic analytics");
                                        // start is called only after initialize reports success,
                                        // so the API is configured before it starts.
                                        analyticsApi.start();
                                    }
                                    catch (NotInitializedException e) {
                                        FonLog.printError(logClass, logTag, "Analytics dynamic is not initialized", e);
                                        // Falls back to the bundled implementation, which starts
                                        // yet another thread.
                                        startStaticAnalytics(initialization);
                                    }
                                }

                                @Override
                                public void onError(NotInitializedException e) {
                                    FonLog.printError(logClass, logTag, "Error starting dynamic analytics", e);
                                    startStaticAnalytics(initialization);
                                }
                            });
                }
                catch (Exception e) {
                    FonLog.printError(logClass, logTag, "No dynamic analytics found", e);
                    startStaticAnalytics(initialization);
                }
            }
        }).start();

    }

    /**
     * The bundled path has no further fallback: its failures are only logged and analytics stays
     * stopped.
     */
    private void startStaticAnalytics(@NonNull final Initialization initialization){

        new Thread(new Runnable() {
            @Override
            public void run() {
                analyticsApi = com.torsarix.analytics.AnalyticsManager.getInstance();
                analyticsApi.initialize(initialization,
                        new ConfigurationCallback() {
                            @Override
                            public void onSuccess() {
                                try {
                                    FonLog.printDebug(logClass, logTag, "Starting static analytics");
                                    analyticsApi.start();
                                }
                                catch (NotInitializedException e) {
                                    FonLog.printError(logClass, logTag, "Analytics static is not initialized", e);
                                }
                            }

                            @Override
                            public void onError(NotInitializedException e) {
                                FonLog.printError(logClass, logTag, "Error starting static analytics", e);
                            }
                        });
            }
        }).start();
    }

    public void start(@NonNull final Initialization initialization, Boolean analyticEnabledForClient){

        // A null client flag counts as enabled; only an explicit false turns analytics off.
        Boolean analyticsRemoteEnabled = true;
        if(analyticEnabledForClient != null){
            //Client disabled Analytics
            if(!analyticEnabledForClient){
                analyticsRemoteEnabled = false;
            }
        }

        if(analyticsRemoteEnabled){
            // A null class skips reflection entirely and uses the bundled implementation.
            if(analyticsClass != null){
                startDynamicAnalytics(initialization);
            }
            else{
                startStaticAnalytics(initialization);
            }
        }
    }
}
