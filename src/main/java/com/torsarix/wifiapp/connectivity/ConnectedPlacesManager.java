/*
 * Records a connection as a pending connected place through UserDatasource. It does so only when a
 * location is present and its reported accuracy is within 20 metres.
 */
package com.torsarix.wifiapp.connectivity;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;

import java.util.List;

import javax.inject.Inject;

public class ConnectedPlacesManager {

    private static final float ACCURACY_LIMIT = 20f;    //Metres
    private Context mContext;
    private UserDatasource userDatasource;

    @Inject
    public ConnectedPlacesManager(Application application, UserDatasource userDatasource) {
        this.mContext = application.getApplicationContext();
        this.userDatasource = userDatasource;
    }

    public void newConnection(List<String> networkIds, Location location) {
        // Null locations and fixes with accuracy above ACCURACY_LIMIT are dropped silently; an
        // accuracy of exactly 20 m is kept.
        if (!(location == null || location.getAccuracy() > ACCURACY_LIMIT)) {
            // Seconds since the epoch as a decimal string, e.g. 1500000000123 ms becomes
            // "1500000000".
            Long timestampLong = System.currentTimeMillis() / 1000;
            String actualTimestamp = timestampLong.toString();
            userDatasource.addNewConnectedPlace(location.getLatitude(), location.getLongitude(), networkIds, actualTimestamp);
        }
    }

}
