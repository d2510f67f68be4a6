/*
 * Wraps DBFlow Select queries and model save and delete calls for three tables: the configuration,
 * the Wi-Fi states and the session reports. Every method is static synchronized on the class, so
 * reads and writes from different threads run one at a time. The configuration table keeps a
 * single row, because inserting deletes every earlier row first.
 */
package com.torsarix.performance.database;

import com.torsarix.performance.models.AwsConfigModel;
import com.torsarix.performance.models.SessionReportImpl;
import com.torsarix.performance.models.SessionReportImpl_Table;
import com.torsarix.performance.models.WifiStateImpl;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

/**
 * Queries of the library's database. FlowManager must be initialized first (PerformanceManager).
 */
public class DataBaseHelper {

    /**
     * The constructor is private because the class is used only through its static methods.
     */
    private DataBaseHelper() {
    }

    /**
     * Null before the first configuration download.
     */
    public static synchronized AwsConfigModel getAwsConfigModel() {
        // querySingle returns the first row it finds, or null when the table is empty.
        return new Select().from(AwsConfigModel.class).querySingle();
    }

    /**
     * Replaces the stored configuration.
     */
    public static synchronized void insertAwsConfigModel(AwsConfigModel awsConfigModel) {
        // Deletes every stored row before saving, so getAwsConfigModel's querySingle can only find
        // the new one.
        for (AwsConfigModel oldAwsConfigModel : new Select().from(AwsConfigModel.class).queryList()) {
            oldAwsConfigModel.delete();
        }
        awsConfigModel.save();
    }

    public static synchronized List<WifiStateImpl> getWifiStates() {
        return new Select().from(WifiStateImpl.class).queryList();
    }

    public static synchronized void insertWifiState(WifiStateImpl wifiState) {
        wifiState.save();
    }

    public static synchronized void deleteWifiState(WifiStateImpl wifiState) {
        wifiState.delete();
    }

    public static synchronized void deleteWifiStates() {
        // Calls getWifiStates while already holding the class lock; Java locks are reentrant, so
        // the nested call does not block.
        for (WifiStateImpl wifiState : getWifiStates()) {
            wifiState.delete();
        }
    }

    public static synchronized void insertSessionReport(SessionReportImpl sessionReport) {
        sessionReport.save();
    }

    public static synchronized List<SessionReportImpl> getSessionReports(String bssid) {
        // Returns only the reports whose bssid column equals the argument.
        return new Select().from(SessionReportImpl.class).where(SessionReportImpl_Table.bssid.eq(bssid)).queryList();
    }

    /**
     * The oldest reports first, at most limit of them.
     */
    public static synchronized List<SessionReportImpl> getSessionReports(int limit) {
        return new Select().from(SessionReportImpl.class).limit(limit).queryList();
    }

    public static synchronized long getSessionReportCount() {
        // Gets the count by loading every row into a list and taking its size.
        return new Select().from(SessionReportImpl.class).queryList().size();
    }

    public static synchronized void deleteSessionReports(List<SessionReportImpl> sessionReports) {
        // Deletes the rows one model at a time, in list order.
        for (SessionReportImpl sessionReport : sessionReports) {
            sessionReport.delete();
        }
    }
}
