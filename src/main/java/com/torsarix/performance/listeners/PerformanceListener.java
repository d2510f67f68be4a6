package com.torsarix.performance.listeners;

import com.torsarix.performance.models.PerformanceModelImpl;
import com.torsarix.performance.models.SessionReportImpl;

/**
 * A single-method callback that receives a performance model together with a session report in one
 * call.
 */
public interface PerformanceListener {

    void onPerformanceAvailable(PerformanceModelImpl performanceModel, SessionReportImpl sessionReport);
}
