package com.torsarix.apkb.analytics_api.models;

/**
 * Cellular network seen with a passive scan. The score is in the same [0, 100] range as the Wi-Fi
 * scores.
 */
public interface CellNetwork {

    int getScore();
}
