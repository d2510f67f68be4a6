/*
 * Immutable pairing of one scan's Wi-Fi model and cellular network, exposed through the API's
 * PassiveScan interface.
 */
package com.torsarix.analytics.qoe.models;

import com.torsarix.analytics.qoe.models.wifi.WifiModelImpl;
import com.torsarix.apkb.analytics_api.models.CellNetwork;
import com.torsarix.apkb.analytics_api.models.PassiveScan;

public class PassiveScanImpl implements PassiveScan {

    /**
     * The references are kept as given and returned unchanged, including nulls.
     */
    private final WifiModelImpl wifiModel;
    private final CellNetwork cellNetwork;

    public PassiveScanImpl(WifiModelImpl wifiModel, CellNetwork cellNetwork) {
        this.wifiModel = wifiModel;
        this.cellNetwork = cellNetwork;
    }

    @Override
    public WifiModel getWifiModel() {
        return wifiModel;
    }

    @Override
    public CellNetwork getCellNetwork() {
        return cellNetwork;
    }
}
