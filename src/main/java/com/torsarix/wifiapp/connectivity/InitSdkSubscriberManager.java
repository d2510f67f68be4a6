package com.torsarix.wifiapp.connectivity;

import com.torsarix.connectivity.android.util.SubscriberManager;

/**
 * Singleton from AppModule. FonSdkManagerImpl tells its subscribers how building and starting the
 * SDK went.
 */
public class InitSdkSubscriberManager extends SubscriberManager<InitSdkSubscriberManager.RESULT> {

    public enum RESULT {
        INIT_EXCEPTION, INIT_FAILURE, START_SUCCESS, START_FAILURE
    }

    public void notifyResult(RESULT result) {
        notifySubscribers(result);
    }

}
