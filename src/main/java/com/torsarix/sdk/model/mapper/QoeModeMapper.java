/*
 * Copies a provisioning QoE profile's id and four threshold and hysteresis values into a QoeMode.
 */
package com.torsarix.sdk.model.mapper;

import com.torsarix.apkb.qoe_api.model.QoeMode;
import com.torsarix.provisioningsdk.model.swagger.QoeProfile;

public class QoeModeMapper {

    private QoeModeMapper() {
    }

    public static QoeMode transform(QoeProfile qoeProfile) {

        // Arguments are positional, so their order must match the QoeMode constructor; a null
        // profile throws here.
        return new QoeMode(qoeProfile.getId()
                , qoeProfile.getWifiScoreThreshold()
                , qoeProfile.getWifiHysteresis()
                , qoeProfile.getWifiUsableThreshold()
                , qoeProfile.getCellularHysteresis());
    }
}
