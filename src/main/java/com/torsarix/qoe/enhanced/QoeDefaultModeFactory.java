package com.torsarix.qoe.enhanced;

import com.torsarix.apkb.qoe_api.model.QoeMode;

/**
 * The QoE mode used when none is set: the same values as the provisioned "Balanced" profile.
 */
public class QoeDefaultModeFactory {

    private static final String BALANCED_ID = "Balanced";

    private QoeDefaultModeFactory() {
    }

    public static QoeMode getBalanced() {
        return new QoeMode(BALANCED_ID, 55, 10, 35, 10);
    }
}
