package com.torsarix.apkb.analytics_api.models;

import java.util.List;

/**
 * Last Wi-Fi scan and cellular network seen by the analytics library.
 */
public interface PassiveScan {

    WifiModel getWifiModel();

    CellNetwork getCellNetwork();

    interface WifiModel {
        /**
         * The live list of the scan, sorted by its natural order (best score first). Callers may
         * remove results from it.
         */
        List<QoeScanResult> getQoeScanResults();
    }
}
