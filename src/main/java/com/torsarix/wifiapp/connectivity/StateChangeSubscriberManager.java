/*
 * Forwards an SdkState to the subscribers registered through the inherited SubscriberManager.
 */
package com.torsarix.wifiapp.connectivity;

import com.torsarix.connectivity.android.util.SubscriberManager;

public class StateChangeSubscriberManager extends SubscriberManager<SdkState> {

    public void notifyState(SdkState state) {
        notifySubscribers(state);
    }

}
