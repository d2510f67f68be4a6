/*
 * Binds application-wide objects from the MyApp instance given at construction: the Application,
 * its context and resources, and the connectivity singletons. FonSdkManagerImpl is built from
 * eleven dependencies, including the InitSdkSubscriberManager and StateChangeSubscriberManager
 * singletons provided here. It therefore shares those two subscriber managers with every other
 * class that injects them. Every binding is @Singleton, so each object is created at most once per
 * component.
 */
package com.torsarix.wifiapp.di.module;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.connectivity.ConnectedPlacesManager;
import com.torsarix.wifiapp.connectivity.FonNetworkManager;
import com.torsarix.wifiapp.connectivity.FonNetworkManagerImpl;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.connectivity.FonSdkManagerImpl;
import com.torsarix.wifiapp.connectivity.InitSdkSubscriberManager;
import com.torsarix.wifiapp.connectivity.NotificationManager;
import com.torsarix.wifiapp.connectivity.PassNearToBurntAdvisorManager;
import com.torsarix.wifiapp.connectivity.ProximityNotificationManager;
import com.torsarix.wifiapp.connectivity.StateChangeSubscriberManager;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractor;
import com.torsarix.wifiapp.interactor.checklocation.CheckLocationInteractorImp;
import com.torsarix.wifiapp.model.repository.configuration.datasource.ConfigurationDataSource;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.NetworkAnalyticsManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Package-private and not final; set in the constructor and read by the provide methods below.
     */
    MyApp app;

    /**
     * Without a no-argument constructor Dagger cannot build this module, so the caller must create
     * it with the app and pass it to the component builder.
     */
    public AppModule(MyApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    protected Application provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    protected Context provideContext() {
        // Anything requesting Context receives the application context, which lasts as long as the
        // process; it carries no activity theme or window.
        return app.getApplicationContext();
    }

    @Provides
    @Singleton
    protected Resources provideResources() {
        return app.getResources();
    }

    @Provides
    @Singleton
    protected CheckLocationInteractor provideCheckLocationInteractor(CheckLocationInteractorImp checkLocationInteractor) {
        return checkLocationInteractor;
    }

    @Provides
    @Singleton
    protected FonSdkManager provideFonSdkManager(Application application, UserDatasource userDatasource, NotificationManager notificationManager,
                                                 ProximityNotificationManager proximityNotificationManager, NetworkAnalyticsManager networkAnalyticsManager,
                                                 InitSdkSubscriberManager initSdkSubscriberManager, StateChangeSubscriberManager stateChangeSubscriberManager,
                                                 ConfigurationDataSource configurationDataSource, ConnectedPlacesManager connectedPlacesManager, CheckLocationInteractor checkLocationInteractor, PassNearToBurntAdvisorManager passNearToBurntAdvisorManager) {
        // Argument order must match the FonSdkManagerImpl constructor. The CheckLocationInteractor
        // passed here is the singleton interface binding above, not a fresh implementation.
        return new FonSdkManagerImpl(application, userDatasource, notificationManager, proximityNotificationManager, networkAnalyticsManager,
                initSdkSubscriberManager, stateChangeSubscriberManager, configurationDataSource, connectedPlacesManager, checkLocationInteractor, passNearToBurntAdvisorManager);
    }

    @Provides
    @Singleton
    protected FonNetworkManager provideFonNetworkManager(Application application) {
        return new FonNetworkManagerImpl(application);
    }

    @Provides
    @Singleton
    protected InitSdkSubscriberManager provideInitSdkSubscriberManager() {
        // Built with new rather than injection; the singleton scope keeps one shared manager for
        // every class that injects it.
        return new InitSdkSubscriberManager();
    }

    @Provides
    @Singleton
    protected StateChangeSubscriberManager provideStateChangeSubscriberManager() {
        // One shared instance is what lets the code that calls notifyState and the subscribers
        // registered on this manager reach each other.
        return new StateChangeSubscriberManager();
    }

    @Provides
    @Singleton
    protected FirebaseRemoteConfigManager provideFirebaseRemoteConfigManager(AnalyticsManager analyticsManager) {
        // Depends on AnalyticsManager from AnalyticsModule, which resolves because both modules
        // belong to the same component.
        return new FirebaseRemoteConfigManager(analyticsManager);
    }

}
