package com.torsarix.wifiapp;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.karumi.dexter.Dexter;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.di.component.AppComponent;
import com.torsarix.wifiapp.di.component.DaggerAppComponent;
import com.torsarix.wifiapp.di.module.AppModule;
import com.torsarix.wifiapp.model.repository.settings.datasource.SettingsDatasource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.logger.SdkAnalyticsFonLog;
import com.torsarix.wifiapp.util.logger.SdkPerformanceFonLog;
import com.torsarix.wifiapp.util.logger.SdkQoeFonLog;

import javax.inject.Inject;

/**
 * The application: builds the Dagger graph every screen injects from, and does the start-up work:
 * logging (on in debuggable builds), permissions, analytics and AppsFlyer, and the connection SDK
 * when a user is stored and auto-connect is on.
 */
public class MyApp extends Application {

    private static final String TAG = "MY_APP";

    @Inject
    UserDatasource userDatasource;
    @Inject
    SettingsDatasource settingsDatasource;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    FonSdkManager fonSdkManager;

    private AppComponent appComponent;

    public static MyApp get(Context context) {
        return (MyApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FonLogger.initialize((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        appComponent.inject(this);

        Dexter.initialize(this);
        analyticsManager.initialize();
        analyticsManager.initAppsFlyer(this);
        fonSdkManager.enableLogTraces(FonLogger.isEnabled());
        // the analytics, performance and QoE libraries log through FonLogger
        com.torsarix.analytics.FonLog.setListener(new SdkAnalyticsFonLog());
        com.torsarix.performance.utils.FonLog.setListener(new SdkPerformanceFonLog());
        com.torsarix.qoe.enhanced.util.FonLog.setListener(new SdkQoeFonLog());

        // The SDK logs in with the stored user; without one it starts after login or sign-up.
        if (userDatasource.loadUserData() != null && settingsDatasource.loadIsAutoConnectEnabled()) {
            FonLogger.i(TAG, "Stored user: starting the SDK");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fonSdkManager.initialize();
                }
            }).start();
        }
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
