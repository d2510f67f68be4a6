package com.torsarix.apkb.qoe_api.model;

import com.torsarix.apkb.analytics_api.models.QoeScanResult;
import com.torsarix.apkb.qoe_api.exception.WrongActionException;

import java.util.List;

/**
 * The proposed action and, for CONNECT_TO_WIFI, the proposed networks, best first.
 */
public interface QoeAdvice {

    Action getProposedQoeAction();

    List<QoeScanResult> getProposedQoeScanResults() throws WrongActionException;
}
