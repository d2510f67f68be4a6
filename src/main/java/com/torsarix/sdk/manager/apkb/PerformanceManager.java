/*
 * Starts the performance component on a background thread, trying an implementation given by class
 * first and falling back to the bundled one. start does nothing when the client flag is explicitly
 * false. Otherwise, a non-null class from the constructor is resolved by reflection, initialized,
 * and started once initialization reports success. Any lookup exception, initialization error, or
 * NotInitializedException on start switches to
 * com.torsarix.performance.managers.PerformanceManager. The performanceApi field is shared by both
 * paths, and the fallback overwrites the instance the dynamic path stored.
 */
package com.torsarix.sdk.manager.apkb;

import android.support.annotation.NonNull;

import com.torsarix.apkb.performance_api.api.PerformanceApi;
import com.torsarix.apkb.performance_api.exception.NotInitializedException;
import com.torsarix.apkb.performance_api.models.ConfigurationCallback;
import com.torsarix.apkb.performance_api.models.Initialization;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdk.util.ReflectionCheck;

public class PerformanceManager {

    private static final String logTag = "PERFORMANCE-MANAGER";
    private static final Class logClass = PerformanceManager.class;

    private final Class performanceClass;
    private PerformanceApi performanceApi;

    public PerformanceManager(Class performanceClass){
        this.performanceClass = performanceClass;
    }

    /**
     * Reflection and initialization run on a new thread, so start returns to the caller at once.
     */
    private void startDynamicPerformance(@NonNull final Initialization initialization) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // ReflectionCheck receives the class's canonical name and the method name
                    // "getInstance". Its result is cast to PerformanceApi, so a result of another
                    // type throws ClassCastException, which the catch below handles.
                    performanceApi = (PerformanceApi) ReflectionCheck.getClassForName(performanceClass.getCanonicalName(), "getInstance");
                    performanceApi.initialize(initialization,
                            new ConfigurationCallback() {
                                @Override
                                public void onSuccess() {
                                    try {
                                        FonLog.printDebug(logClass, logTag, "Starting dynamic performance");
                                        // start is called only after initialize reports success,
                                        // so the API is configured before it starts.
                                        performanceApi.start();
                                    }
                                    catch (NotInitializedException e) {
                                        FonLog.printError(logClass, logTag, "No dynamic performance found", e);
                                        // Falls back to the bundled implementation, which starts
                                        // yet another thread.
                                        startStaticPerformance(initialization);
                                    }
                                }

                                @Override
                                public void onError(NotInitializedException e) {
                                    FonLog.printError(logClass, logTag, "Error starting dynamic performance");
                                    startStaticPerformance(initialization);
                                }
                            });
                }
                catch (Exception e) {
                    FonLog.printError(logClass, logTag, "No dynamic performance found", e);
                    startStaticPerformance(initialization);
                }
            }
        }).start();
    }

    /**
     * The bundled path has no further fallback: its failures are only logged and performance
     * monitoring stays stopped.
     */
    private void startStaticPerformance(@NonNull final Initialization initialization){

        new Thread(new Runnable() {
            @Override
            public void run() {
                performanceApi = com.torsarix.performance.managers.PerformanceManager.getInstance();
                performanceApi.initialize(initialization,
                        new ConfigurationCallback() {
                            @Override
                            public void onSuccess() {
                                try {
                                    FonLog.printDebug(logClass, logTag, "Starting static performance");
                                    performanceApi.start();
                                }
                                catch (NotInitializedException e) {
                                    FonLog.printError(logClass, logTag, "Performance static is not initialized", e);
                                }
                            }

                            @Override
                            public void onError(NotInitializedException e) {
                                FonLog.printError(logClass, logTag, "Error starting static performance", e);
                            }
                        });
            }
        }).start();
    }

    public void start(@NonNull final Initialization initialization, Boolean performanceEnabledForClient){

        // A null client flag counts as enabled; only an explicit false turns performance off.
        Boolean performanceRemoteEnabled = true;
        if(performanceEnabledForClient != null){
            //Client disabled Performance
            if(!performanceEnabledForClient){
                performanceRemoteEnabled = false;
            }
        }

        if(performanceRemoteEnabled){
            // A null class skips reflection entirely and uses the bundled implementation.
            if(performanceClass != null){
                startDynamicPerformance(initialization);
            }
            else{
                startStaticPerformance(initialization);
            }
        }
    }
}
