/*
 * Immutable holder for the score that CellManager derives in steps of 25 from 0 to 100.
 */
package com.torsarix.analytics.qoe.models.cell;

import com.torsarix.apkb.analytics_api.models.CellNetwork;

public class CellNetworkImpl implements CellNetwork {

    private final int score;

    public CellNetworkImpl(int score) {
        this.score = score;
    }

    @Override
    public int getScore() {
        return score;
    }
}
