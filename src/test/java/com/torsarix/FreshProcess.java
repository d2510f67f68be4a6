package com.torsarix;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import replacement.ReplacementServer;

/**
 * Starts every test as a new process starts: Robolectric gives each test a new Application but runs
 * all tests of the JVM in one class loader, so the singletons an earlier test's application left
 * (the SDKs' instances, their graphs and job managers, ORMLite's helper, the remote configuration)
 * are dropped here, before the next application is created, once the threads the earlier program
 * started have ended as its process's end would end them. Registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin. It also marks where the
 * test's requests begin in the replacement server's log, which holds the whole JVM's requests.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    /** How long the threads an earlier test's program left are awaited at most, each. */
    private static final long THREAD_END_MILLIS = 30_000;

    /** The number of requests the replacement server had received when the running test started. */
    private static int receivedBefore;

    /** The classes whose static, non-final references are set only by the running program. */
    private static final String[] SINGLETONS = {
            "com.torsarix.sdkconnect.api.FonSdkConnectApiImpl",
            "com.torsarix.sdk.api.FonSdkApiImpl",
            "com.torsarix.sdk.listener.qoe.QoeBasicApiImpl",
            "com.torsarix.sdk.manager.firehose.FirehoseManager",
            "com.torsarix.wpasdk.api.WpaApiImpl",
            "com.torsarix.wisprsdk.api.WisprApiImpl",
            "com.torsarix.provisioningsdk.api.ProvisioningApiImpl",
            "com.torsarix.performance.managers.PerformanceManager",
            "com.torsarix.performance.rest.SubmissionService",
            "com.torsarix.performance.job.checkcondition.CheckConditionJobManager",
            "com.torsarix.performance.job.postponedcheck.PostponedCheckJobManager",
            "com.torsarix.connectivity.android.component.AndroidConnectivityDependencyGraph",
            "com.torsarix.connectivitysdk.api.ConnectivityApiImpl",
            "com.torsarix.connectivity.android.httprequest.NetworkRequestHelper",
            "com.torsarix.qoe.whitelist.WhitelistRepository",
            "com.torsarix.qoe.blacklist.BlacklistRepository",
            "com.torsarix.qoe.blacklist.job.BlacklistJobServiceManager",
            "com.torsarix.qoe.enhanced.apkb.ApkbRepository",
            "com.torsarix.qoe.enhanced.apkb.job.cache.CacheJobServiceManager",
            "com.torsarix.qoe.enhanced.advise.LastAdviseManager",
            "com.torsarix.qoe.enhanced.event.AmazonEventManager",
            "com.torsarix.qoe.enhanced.activity.ActivityRecognitionManager",
            "com.torsarix.analytics.qoe.managers.CellManager",
            "com.torsarix.analytics.qoe.managers.ActivityRecognitionManager",
            "com.torsarix.analytics.qoe.managers.PassiveScanManager",
            "com.torsarix.analytics.geolocation.rest.aws.ConfigService",
            "com.torsarix.analytics.AnalyticsManager",
            "com.torsarix.analytics.geolocation.MeasurementHandler",
            "com.torsarix.analytics.geolocation.listeners.PositionListener",
            "com.torsarix.performance.rest.ConfigService",
            "com.torsarix.performance.cache.CacheManager",
            "com.torsarix.wifiapp.util.analytics.AnalyticsManagerImpl",
            "com.google.firebase.remoteconfig.FirebaseRemoteConfig",
            "com.google.firebase.analytics.FirebaseAnalytics",
            "com.google.firebase.iid.FirebaseInstanceId",
    };

    /**
     * The requests the replacement server received since the running test started, oldest first
     * (as {@link ReplacementServer#received()} gives them).
     */
    public static List<String> received() {
        List<String> received = ReplacementServer.received();
        return received.subList(receivedBefore, received.size());
    }

    @Override
    public void onSetupApplicationState() {
        try {
            endEarlierThreads();
            receivedBefore = ReplacementServer.received().size();
            for (String name : SINGLETONS) {
                for (Field field : Class.forName(name, true, getClass().getClassLoader()).getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // the connection state every state machine shares
            com.torsarix.sdkconnect.core.StateMachine.setWifiStatus(com.torsarix.sdkconnect.model.WifiStatus.STOPPED);
            // the advanced QoE: its instance and the managed networks every caller shares
            Class<?> qoeManager = Class.forName("com.torsarix.qoe.enhanced.QoeManager", true, getClass().getClassLoader());
            Field qoeInstance = qoeManager.getDeclaredField("instance");
            qoeInstance.setAccessible(true);
            qoeInstance.set(null, null);
            ((java.util.Set<?>) qoeManager.getField("managedNetworks").get(null)).clear();
            // ORMLite's helper holds the database of the earlier application
            Class<?> openHelperManager = Class.forName("com.j256.ormlite.android.apptools.OpenHelperManager", true,
                    getClass().getClassLoader());
            for (String name : new String[] {"helper", "helperClass"}) {
                Field field = openHelperManager.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            // ButterKnife turns clicks off until a runnable on the main looper turns them on again;
            // the looper reset between tests drops that runnable
            Field clicksEnabled = Class.forName("butterknife.internal.DebouncingOnClickListener", true,
                    getClass().getClassLoader()).getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.setBoolean(null, true);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Interrupts and awaits the threads the program started with {@code new Thread(...)} (named Thread-N),
     * so that none of them goes on using the earlier application, its database or the singletons reset here.
     */
    private static void endEarlierThreads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().matches("Thread-\\d+")) {
                thread.interrupt();
                thread.join(THREAD_END_MILLIS);
            }
        }
    }
}
