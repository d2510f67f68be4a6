/*
 * Pairs the proposed action with the scored scan results behind it, and exposes only the bare scan
 * results through QoeAdvice.
 */
package com.torsarix.qoe.enhanced;

import com.torsarix.apkb.analytics_api.models.QoeScanResult;
import com.torsarix.apkb.qoe_api.model.Action;
import com.torsarix.apkb.qoe_api.model.QoeAdvice;

import java.util.ArrayList;
import java.util.List;

/**
 * Advice of the advanced QoE. The proposed networks keep the order they are given in, best first.
 */
public class QoeAdvise implements QoeAdvice {

    private final Action proposedQoeAction;
    /**
     * The list starts empty, so a result is returned even before the setter runs. The setter keeps
     * the caller's list itself and accepts null.
     */
    private List<QoeFeedbackScanResult> proposedQoeFeedbackScanResults = new ArrayList<>();

    public QoeAdvise(Action proposedQoeAction) {
        this.proposedQoeAction = proposedQoeAction;
    }

    public void setProposedQoeFeedbackScanResults(List<QoeFeedbackScanResult> proposedQoeFeedbackScanResults) {
        this.proposedQoeFeedbackScanResults = proposedQoeFeedbackScanResults;
    }

    @Override
    public Action getProposedQoeAction() {
        return proposedQoeAction;
    }

    @Override
    public List<QoeScanResult> getProposedQoeScanResults() {
        // Builds a new list on each call, with one scan result per feedback entry in the same
        // order. A null stored list gives an empty result.
        List<QoeScanResult> qoeScanResults = new ArrayList<>();
        if (proposedQoeFeedbackScanResults != null) {
            for (QoeFeedbackScanResult qoeFeedbackScanResult : proposedQoeFeedbackScanResults) {
                qoeScanResults.add(qoeFeedbackScanResult.getQoeScanResult());
            }
        }
        return qoeScanResults;
    }
}
