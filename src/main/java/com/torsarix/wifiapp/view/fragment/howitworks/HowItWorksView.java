/*
 * Declares one operation, close, for whatever implements this view.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

public interface HowItWorksView {
    void close();
}
