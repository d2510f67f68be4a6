package com.torsarix.analytics.qoe.managers;

import android.content.Context;
import android.content.Intent;

import com.torsarix.analytics.qoe.models.PassiveScanImpl;
import com.torsarix.analytics.qoe.models.wifi.WifiModelImpl;
import com.torsarix.apkb.analytics_api.models.CellNetwork;
import com.torsarix.apkb.analytics_api.models.PassiveScan;

/**
 * Holds the last passive scan: the scored Wi-Fi scan results and the cellular network, and
 * announces each new one as ADVANCED QoE advice available.
 */
public class PassiveScanManager {

    private static PassiveScanManager instance;

    private PassiveScan passiveScan;
    private Context context;

    private PassiveScanManager() {
    }

    public static synchronized PassiveScanManager getInstance() {
        if (instance == null) {
            instance = new PassiveScanManager();
        }
        return instance;
    }

    public synchronized void setPassiveScan(WifiModelImpl wifiModel, CellNetwork cellNetwork) {
        this.passiveScan = new PassiveScanImpl(wifiModel, cellNetwork);
    }

    /**
     * Null until the first scan.
     */
    public synchronized PassiveScan getPassiveScan() {
        return passiveScan;
    }

    /**
     * Called right after each setPassiveScan (the first scan comes before any context), so the
     * advice of the new scan is announced here.
     */
    public void setContext(Context context) {
        this.context = context.getApplicationContext();
        this.context.sendBroadcast(new Intent("fon.sdk.QOE_ADVICE_AVAILABLE").putExtra("EXTRA_QOE_BROADCAST_TYPE", "ADVANCED"));
    }
}
