package com.torsarix.performance.listeners;

import com.torsarix.performance.models.SessionReportImpl;

/**
 * A single-method callback that receives one SessionReportImpl.
 */
public interface SessionReportListener {

    void onSessionReportAvailable(SessionReportImpl sessionReport);
}
