/*
 * Singleton that reads the serving cell's signal through TelephonyManager and wraps the derived
 * score in a CellNetworkImpl. Every path returns an object, including a thrown exception, which
 * leaves the score at 0.
 */
package com.torsarix.analytics.qoe.managers;

import android.content.Context;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.torsarix.analytics.FonLog;
import com.torsarix.analytics.qoe.models.cell.CellNetworkImpl;
import com.torsarix.apkb.analytics_api.models.CellNetwork;

/**
 * Scores the serving cellular network from its signal level: level 0 to 4 gives 0 to 100. No SIM
 * or no signal gives 0.
 */
public class CellManager {

    private static final String TAG = "CELL_MANAGER";
    /**
     * SignalStrength levels run from 0 to 4, so 4 × 25 = 100; level 3 gives 75.
     */
    private static final int SCORE_PER_LEVEL = 25;

    private static CellManager instance;

    private CellManager() {
    }

    public static synchronized CellManager getInstance() {
        if (instance == null) {
            instance = new CellManager();
        }
        return instance;
    }

    public CellNetwork obtainCurrentCellNetwork(Context context) {
        int score = 0;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getSignalStrength exists only from API 28, so older devices and devices with no
            // ready SIM always score 0.
            if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SignalStrength signalStrength = telephonyManager.getSignalStrength();
                if (signalStrength != null) {
                    score = signalStrength.getLevel() * SCORE_PER_LEVEL;
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the score keeps its last assigned value.
            FonLog.e(TAG, "obtainCurrentCellNetwork", e);
        }
        return new CellNetworkImpl(score);
    }
}
