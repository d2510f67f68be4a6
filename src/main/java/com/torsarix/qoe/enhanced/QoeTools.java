package com.torsarix.qoe.enhanced;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.torsarix.analytics.qoe.models.wifi.QoeScanResultImpl;
import com.torsarix.apkb.analytics_api.models.PassiveScan;
import com.torsarix.apkb.analytics_api.models.QoeScanResult;
import com.torsarix.apkb.performance_api.models.ActiveTestResult;
import com.torsarix.apkb.performance_api.models.SessionReport;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.ManagedNetwork;
import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;
import com.torsarix.performance.database.DataBaseHelper;
import com.torsarix.performance.exceptions.WifiNotConnectedException;
import com.torsarix.performance.models.WifiStateImpl;
import com.torsarix.performance.receivers.ActiveTestAlarmReceiver;
import com.torsarix.performance.utils.WifiTools;
import com.torsarix.qoe.blacklist.BlacklistRepository;
import com.torsarix.qoe.blacklist.job.BlacklistJobServiceManager;
import com.torsarix.qoe.enhanced.apkb.ApkbRepository;
import com.torsarix.qoe.enhanced.event.AmazonEventManager;
import com.torsarix.qoe.enhanced.event.Attribute;
import com.torsarix.qoe.enhanced.event.Event;
import com.torsarix.qoe.enhanced.util.FonLog;
import com.torsarix.qoe.enhanced.util.NetworkUtils;
import com.torsarix.qoe.enhanced.util.StringUtil;
import com.torsarix.qoe.whitelist.WhitelistRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Static helpers that score, filter and rank scanned Wi-Fi networks and keep the blacklist and
 * whitelist applied to them.
 */
public class QoeTools {
    private static final String TAG = QoeTools.class.getSimpleName();

    private static final long MILLISECONDS_5MIN = 300000L;

    /**
     * Percentages added on top of a network's global score by getWhitelistedFactorScore.
     */
    private static final int SSID_WHITELIST_FACTOR = 20;
    private static final int BSSID_WHITELIST_FACTOR = 40;

    /**
     * Shared across all calls and threads. It limits score events to one per MILLISECONDS_5MIN.
     */
    private static long lastGlobalScoreEventRecordTimestamp = 0;

    private QoeTools() {
    }

    /**
     * Assigns the performance score to the only the current connected network, in db the passive score has been assigned
     * @param context
     * @param passiveScan
     * @return the new performance score of the current connected network's scanResult
     */
    public static synchronized PassiveScan assignPerformanceScore(Context context, PassiveScan passiveScan) {
        String connectedBssid = getConnectedBssid(context);
        for (QoeScanResult sr : passiveScan.getWifiModel().getQoeScanResults()) {
            // When not connected, connectedBssid is null and no result matches, so no score
            // changes.
            if (sr.getOriginalScanResult().BSSID.equals(connectedBssid)) {
                try {
                    int linkSpeed = WifiTools.getLinkSpeed(context);
                    ((QoeScanResultImpl) sr).score = calculatePerformanceScore(sr.getScoreOriginal(), linkSpeed, sr.getMcs());
                } catch (WifiNotConnectedException e) {
                    FonLog.e(TAG, "assignPerformanceScore", e);
                }
            }
        }
        // Relies on the natural ordering of the scan results, which the score change just
        // affected.
        Collections.sort(passiveScan.getWifiModel().getQoeScanResults()); // Sort them again since we modified the values.
        return passiveScan;
    }

    /**
     * linkSpeed is the real performance of the wireless link for the connected network that is calculated by Android os
     * mcs is the negotiated communication-downlink protocol between the STAs also calculated by the Android OS for the link
     * This method will be only used for the connected network to adjust the score based on the passive score
     * Result score shall be in range [0, 100]
     *
     * @param score
     * @return result adjusted score
     */
    public static int calculatePerformanceScore(int score, int linkSpeed, double mcs) {
        int result;
        // Compared against WifiTools.getLinkSpeed. At or above it, a link speed below mcs no
        // longer lowers the score.
        int linkSpeedThreshold = 74;
        // The score is adjusted with the difference = (linkSpeed - mcs).
        // If current link-speed reaches linkSpeedThreshold, a lower linkSpeed than mcs
        // does not reduce the score.
        int difference = (int) (linkSpeed - mcs);
        // The cast truncates toward zero. With linkSpeed 80 and mcs 86.7 the difference is -6,
        // which is clamped to 0 because 80 >= 74. With linkSpeed 65 and mcs 72 the -7 is kept.
        difference = linkSpeed >= linkSpeedThreshold ? (difference < 0 ? 0 : difference) : difference;
        result = difference + score;
        // Result score shall be in range [0, 100]
        result = result > 100 ? 100 : (result < 0 ? 0 : result);
        return result;
    }

    /**
     * Apply Blacklist to the QoeScanResults List
     *
     * @param context
     * @param passiveScan
     * @return filtered passive scan
     */
    public static synchronized PassiveScan filterOutBlacklist(Context context, PassiveScan passiveScan, SessionReport currentSessionReport) {
        // Both checks run before the blacklist is read. Networks they blacklist are then removed
        // from this same scan rather than the next one.
        checkWifiStatesForBlacklisting(context);
        checkCurrentNetworkConnectivityStatus(context, currentSessionReport);

        List<BlacklistedNetwork> blacklist = BlacklistRepository.getInstance(context).getBlacklist();
        for (Iterator<? extends QoeScanResult> iterator = passiveScan.getWifiModel().getQoeScanResults().iterator(); iterator.hasNext(); ) {
            QoeScanResult qoeScanResult = iterator.next();

            for (BlacklistedNetwork network : blacklist) {
                String networkSSID = network.getSsid();
                String networkBSSID = network.getBssid();
                String scanResultSSID = qoeScanResult.getOriginalScanResult().SSID;
                String scanResultBSSID = qoeScanResult.getOriginalScanResult().BSSID;

                // An entry only matches when both SSID and BSSID are equal. Removal goes through
                // the iterator so the list can be changed while it is being walked.
                if (scanResultSSID.equals(networkSSID) && scanResultBSSID.equals(networkBSSID)) {
                    iterator.remove();
                }
            }
        }
        return passiveScan;
    }

    /**
     * Check if there are newly blacklisted networks that were not yet managed.
     * Events on blacklisting do not present on the fly, but they must wait until the next
     * passive model is calculated.
     * In this way, blacklisted networks will be treated as soon as a new blacklisted is notified.
     *
     * @param context
     */
    private static void checkWifiStatesForBlacklisting(Context context) {
        List<WifiStateImpl> wifiStatesToBlacklist = DataBaseHelper.getWifiStates();
        if(wifiStatesToBlacklist != null) {
            for (WifiStateImpl wifiState : wifiStatesToBlacklist) {
                if (wifiState != null && wifiState.getState().equals("BLACKLIST")) {
                    if (!BlacklistRepository.getInstance(context).isBlacklisted(wifiState.getBssid()))
                        blacklistNetwork(context, wifiState.getSsid(), wifiState.getBssid());
                    // The stored state is deleted even if the network was already blacklisted, so
                    // each stored BLACKLIST state is handled once.
                    DataBaseHelper.deleteWifiState(wifiState);
                }
            }
        }
    }

    /**
     * Apply Whitelist to the QoeScanResults List
     *
     * @param context
     * @param qoeScanResultsRaw
     * @return managed networks updated with the whitelisted networks found in the scan results
     */
    public static Set<ManagedNetwork> updateManagedNetworksWithWhitelist(Context context, List<QoeScanResult> qoeScanResultsRaw, Set<ManagedNetwork> managedNetworks) {
        Set<ManagedNetwork> updatedManagedNetworks = new HashSet<>(managedNetworks);

        List<WhitelistedNetwork> whitelist = WhitelistRepository.getInstance(context).getWhitelist();

        // Add new networks detected in qoeScanResultsRaw that are whitelisted as preferred
        // to update ManagedNetworks list if needed.
        for (QoeScanResult qoeScanResult : qoeScanResultsRaw) {
            ScanResult scanResult = qoeScanResult.getOriginalScanResult();

            for (WhitelistedNetwork whitelistedNetwork : whitelist) {
                // A whitelist entry matches by BSSID, or by SSID only when it has no BSSID. The
                // caller's set is copied, so it is not changed here.
                if (scanResult.BSSID.equals(whitelistedNetwork.getBssid()) || (scanResult.SSID.equals(whitelistedNetwork.getSsid()) && whitelistedNetwork.getBssid() == null)) {
                    updatedManagedNetworks.add(new ManagedNetwork(scanResult.SSID, scanResult.BSSID));
                }
            }
        }
        return updatedManagedNetworks;
    }

    /**
     * Check current connected network if it has connectivity and add it to the blacklist if it doesn't
     * @param context
     */
    private static void checkCurrentNetworkConnectivityStatus(Context context, SessionReport sessionReport) {
        try {
            String ssid = StringUtil.getSSID(WifiTools.getSsid(context));
            String bssid = WifiTools.getBssid(context);
            if (sessionReport != null) {
                // The report is only trusted when both its BSSID and SSID equal the current
                // connection. A report from an earlier network is ignored.
                if (sessionReport.getBssid().equals(bssid) && sessionReport.getSsid().equals(ssid)) {
                    ActiveTestResult activeTestResult = sessionReport.getActiveTestResult();
                    if (activeTestResult != null) {
                        // Only HTTP 204 counts as connectivity. Any other response code blacklists
                        // the current network.
                        if (activeTestResult.getResponseCode() == 204) {
                            FonLog.d(TAG, "checkCurrentNetworkConnectivityStatus: HAS INTERNET");
                        } else {
                            FonLog.d(TAG, "checkCurrentNetworkConnectivityStatus: NO CONNECTIVITY");
                            if (!BlacklistRepository.getInstance(context).isBlacklisted(bssid))
                                blacklistNetwork(context, ssid, bssid);
                        }
                    } else {
                        FonLog.d(TAG, "checkCurrentNetworkConnectivityStatus: Null ActiveTestResult");
                        // With no test result nothing is blacklisted on this call. The started
                        // test is meant to supply a result for a later pass.
                        ActiveTestAlarmReceiver.start(context); // Run active test to obtain such information
                    }
                } else {
                    FonLog.d(TAG, "checkCurrentNetworkConnectivityStatus: Session Report is not from current network");
                }
            } else {
                FonLog.d(TAG, "checkCurrentNetworkConnectivityStatus: Null SessionReport");
            }
        } catch (WifiNotConnectedException e) {
            FonLog.e(TAG, "checkCurrentNetworkConnectivityStatus: " + e.getLocalizedMessage());
        }
    }


    /**
     * Blacklist the given network
     *
     * @param context
     * @param ssid
     * @param bssid
     * @return
     */
    public static boolean blacklistNetwork(Context context, String ssid, String bssid) {
        FonLog.d(TAG, "Blacklisting network: " + ssid);
        BlacklistedNetwork blacklistedNetwork = new BlacklistedNetwork(ssid, bssid);

        // DELETE BLACKLIST NETWORK FROM APKB TASK
        Type type = new TypeToken<BlacklistedNetwork>(){}.getType();
        String json = new Gson().toJson(blacklistedNetwork, type);
        // Removal from the APKB side is queued as a job before the local blacklist entry is
        // written. The returned value only reflects the local write.
        BlacklistJobServiceManager.getInstance().startDeleteBlacklistJob(context, json);

        // BLACKLIST NETWORK ON THIS PHONE
        return BlacklistRepository.getInstance(context).setNetwork(ssid, bssid);
    }

    /**
     * Returns #TRUE if currentBssid is blacklisted
     *
     * @param context
     * @return
     */
    private static boolean isCurrentNetworkBlacklisted(Context context) {
        try {
            String currentBssid = WifiTools.getBssid(context);
            return BlacklistRepository.getInstance(context).isBlacklisted(currentBssid);
        } catch (WifiNotConnectedException e) {
            FonLog.i(TAG, "isCurrentNetworkBlacklisted: Wifi not Connected");
            return false;
        }
    }

    /**
     * Get the passive and performance score for the current connected network based on most recent passive scan results
     * @param context
     * @param filteredQoeScanResults
     * @return
     */
    public static int getConnectedQoeScanResultScore(Context context, List<QoeScanResult> filteredQoeScanResults, boolean isOnVehicle) {
        int score = 0;
        String connectedBssid = getConnectedBssid(context);

        // If the network is not blacklisted and is connected, set the score.
        // Otherwise set the score to 0 to increase the chances to pass the hysteresis and
        // be able to switch to another one.
        if ( connectedBssid != null && !isCurrentNetworkBlacklisted(context) ) {
            for (QoeScanResult qoeScanResult : filteredQoeScanResults) {
                String bssid = qoeScanResult.getOriginalScanResult().BSSID;
                if (bssid.equals(connectedBssid)) {
                    // Check if the current/connected network is on the APKB accessPoints list
                    List<String> bssidsForQuery = new ArrayList<>();
                    bssidsForQuery.add(connectedBssid);
                    QoeAccessPoint apkbAccessPointDetails = null;
                    // Same lookup as the bulk query, but for the connected BSSID only. Only the
                    // first returned access point is used.
                    List<QoeAccessPoint> apkbAccessPoints = ApkbRepository.getInstance(context).checkAccessPointsInfo(bssidsForQuery);
                    if (apkbAccessPoints != null && !apkbAccessPoints.isEmpty()) {
                        apkbAccessPointDetails = apkbAccessPoints.get(0);
                    }

                    score = getNetworkGlobalScore(context, qoeScanResult, apkbAccessPointDetails, System.currentTimeMillis(), true, isOnVehicle);
                    break;
                }
            }
        }
        return score;
    }

    /**
     * Get networks from selected list with score better than the current score plus hysteresis.
     * @param currentQoeNetworkScore current network score
     * @param qoeScanResults selected usable and manageable networks to get proposed list from, if not empty
     */
    public static List<QoeFeedbackScanResult> getQoeScanResultsBetterThanCurrentWithHysteresis(int currentQoeNetworkScore, List<QoeFeedbackScanResult> qoeScanResults, int wifiHysteresis) {
        List<QoeFeedbackScanResult> proposedQoeScanResults = new ArrayList<>();
        int score;
        for (QoeFeedbackScanResult qoeScanResult : qoeScanResults) {
            score = qoeScanResult.getScore();
            // For example, current 50 with hysteresis 10 needs a score of at least 60. The
            // difference is compared, not a sum.
            if (score - currentQoeNetworkScore >= wifiHysteresis) {
                proposedQoeScanResults.add(qoeScanResult);
            }
        }
        return proposedQoeScanResults;
    }

    /**
     * Get networks from selected list with minimal usable score and with score better than
     * the current score plus hysteresis.
     *
     * @param currentQoeNetworkScore    current network score
     * @param qoeScanResults            selected usable and manageable networks to get proposed list from, if not empty
     */
    public static List<QoeFeedbackScanResult> getUsableQoeScanResultsBetterThanCurrentWithHysteresis(int currentQoeNetworkScore, List<QoeFeedbackScanResult> qoeScanResults, int wifiHysteresis, int wifiUsableThreshold) {
        List<QoeFeedbackScanResult> proposedQoeScanResults = new ArrayList<>();

        // Minimum required score: the higher of wifiUsableThreshold and the current network
        // score plus hysteresis.
        int score = Math.max(wifiUsableThreshold, currentQoeNetworkScore + wifiHysteresis);

        for (QoeFeedbackScanResult qoeScanResult : qoeScanResults) {
            if (qoeScanResult.getScore() >= score) {
                proposedQoeScanResults.add(qoeScanResult);
            }
        }
        return proposedQoeScanResults;
    }

    /**
     * Get networks from selected list with score higher or equal than the minimal usable score.
     *
     * @param qoeScanResults            selected usable and manageable networks to get proposed list from, if not empty
     */
    public static List<QoeFeedbackScanResult> getQoeScanResultsWifiUsable(List<QoeFeedbackScanResult> qoeScanResults, int wifiUsableThreshold) {
        List<QoeFeedbackScanResult> proposedQoeScanResults = new ArrayList<>();

        for (QoeFeedbackScanResult qoeScanResult : qoeScanResults) {
            if (qoeScanResult.getScore() >= wifiUsableThreshold) {
                proposedQoeScanResults.add(qoeScanResult);
            }
        }
        return proposedQoeScanResults;
    }


    /**
     * Check if a cellular component is needed
     * @param context
     * @param currentCellularScore
     * @return
     */
    public static boolean shouldConnectToCellular(Context context, int currentCellularScore, int cellularQualityThreshold, List<QoeFeedbackScanResult> qoeFeedbackScanResults) {
        // Already on mobile data, so switching to cellular is never proposed.
        if (NetworkUtils.isConnectedMobile(context)) {
            return false;
        } else {
            for (QoeFeedbackScanResult qoeFeedbackScanResult : qoeFeedbackScanResults) {
                // Returns true as soon as any single Wi-Fi network scores at least the threshold
                // below cellular. For example, cellular 80 with threshold 20 and a Wi-Fi score of
                // 55 gives 25 >= 20. An empty list returns false.
                int hysRep = currentCellularScore - qoeFeedbackScanResult.getScore();
                if (hysRep >= cellularQualityThreshold) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check if there is a whitelisted network available on the local surroundings
     * @param context
     * @param qoeFeedbackScanResults
     * @param wifiUsableThreshold
     * @return
     */
    public static boolean shouldConnectToWhitelistedNetwork(Context context, List<QoeFeedbackScanResult> qoeFeedbackScanResults, int wifiUsableThreshold) {
        for (QoeFeedbackScanResult qoeFeedbackScanResult : qoeFeedbackScanResults) {
            if (qoeFeedbackScanResult.getWhitelistFactor() > 0) {
                if (qoeFeedbackScanResult.getScore() >= wifiUsableThreshold) {
                    String connectedBssid = getConnectedBssid(context);
                    // When not connected to Wi-Fi this returns false even if a usable whitelisted
                    // network is in range. The connected network itself never counts.
                    if (connectedBssid != null && !connectedBssid.equals(qoeFeedbackScanResult.getQoeScanResult().getOriginalScanResult().BSSID)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Calculate score for networks to be evaluated
     *
     * @param context context
     * @param filteredQoeScanResults filtered list of networks to score
     * @param isOnVehicle whether the device is on a vehicle, in which case the local network score is not used
     * @return list of QoeFeedbackScanResult from the input filteredQoeScanResults list, with the score and whitelist factor applied
     */
    public static List<QoeFeedbackScanResult> calculateQoeFeedbackScore(Context context, List<QoeScanResult> filteredQoeScanResults, boolean isOnVehicle) {
        long processTimestamp = System.currentTimeMillis();
        List<QoeFeedbackScanResult> qoeFeedbackScanResults = new ArrayList<>();

        List<WhitelistedNetwork> whitelist = WhitelistRepository.getInstance(context).getWhitelist();

        // Get apkb access points information for all accessPoints detected in manageable networks
        // in an only bulk query to minimise queries numbers.
        List<String> bssidsForQuery = new ArrayList<>();
        for (QoeScanResult qoeScanResult : filteredQoeScanResults) {
            // All BSSIDs are collected for one APKB query instead of one query per network.
            bssidsForQuery.add(qoeScanResult.getOriginalScanResult().BSSID);
        }
        List<QoeAccessPoint> apkbAccessPoints = ApkbRepository.getInstance(context).checkAccessPointsInfo(bssidsForQuery);

        for (QoeScanResult qoeScanResult : filteredQoeScanResults) {
            String ssid = qoeScanResult.getOriginalScanResult().SSID;
            String bssid = qoeScanResult.getOriginalScanResult().BSSID;

            // Check if the scan network is part of whitelisted networks to see if the current result
            // should be preferred over other previous connected networks that have been already
            // evaluated
            int whitelistFactor = 0;
            for (WhitelistedNetwork whitelistedNetwork : whitelist) {
                String networkSsid = whitelistedNetwork.getSsid();
                String networkBssid = whitelistedNetwork.getBssid();
                // Whitelist by SSID
                if (networkSsid != null && ssid.equals(networkSsid) && whitelistFactor == 0) {
                    whitelistFactor = SSID_WHITELIST_FACTOR;
                }

                // Whitelist by BSSID
                if (networkBssid != null && bssid.equals(networkBssid)) {
                    whitelistFactor = BSSID_WHITELIST_FACTOR;
                }
            }

            int networkGlobalScore = getNetworkGlobalScore(context, qoeScanResult, getApkbAccessPointDetails(apkbAccessPoints, bssid), processTimestamp, false, isOnVehicle);
            qoeFeedbackScanResults.add(new QoeFeedbackScanResult(getWhitelistedFactorScore(networkGlobalScore, whitelistFactor), qoeScanResult, whitelistFactor));
            FonLog.d("APKB_SCORE", "Network " + bssid + " Score: " + qoeScanResult.getScore() + ", Global Score: " + networkGlobalScore );
        }

        // Collections.sort is stable. Sorting by score first and then by whitelist factor groups
        // results by factor, highest first, with descending score inside each group.
        return sortWhitelistedPreferredResults(sortScanResultsByBestScore(qoeFeedbackScanResults));
    }

    /**
     * Check in local APKB list if this scanResult matches an access point and if so returns it.
     * @param apkbAccessPoints list of access points information from APKB
     * @param bssid BSSID of the current scan result that is being evaluated
     * @return access point information if is present in apkbAccessPoints
     */
    private static QoeAccessPoint getApkbAccessPointDetails(List<QoeAccessPoint> apkbAccessPoints, String bssid) {

        // APKB access points are matched on an upper-case, dash-separated BSSID, e.g.
        // "aa:bb:cc:dd:ee:ff" becomes "AA-BB-CC-DD-EE-FF".
        String formatedBssid = bssid.replace(":", "-").toUpperCase();
        // if current scanResult matches an information in APKB we will use that information to adjust the score
        for (QoeAccessPoint qoeAccessPointDetails : apkbAccessPoints) {
            if (qoeAccessPointDetails != null
                    && qoeAccessPointDetails.getBssid().equals(formatedBssid)
            ) {
                FonLog.d("APKB_AP_INFO", qoeAccessPointDetails.getBssid() + " apkbScore: " + qoeAccessPointDetails.getApkbPerformanceScore());
                return qoeAccessPointDetails;
            }
        }

        //Access points not found on the repository
        return null;
    }

    /**
     * Filter out QoE Scan Results based on managed network list.
     * A scan result is kept if its BSSID or SSID matches one of the managed networks.
     *
     * @param qoeScanResultsRaw all available qoeScanResult before filtering
     * @param managedNetworks set with networks that can be managed at the current time
     * @return list of filtered qoeScanResults out of useable networks by the current profile
     */
    public static List<QoeScanResult> filterOutManagedNetworksWithScanResults(List<QoeScanResult> qoeScanResultsRaw, Set<ManagedNetwork> managedNetworks) {
        List<QoeScanResult> filteredQoeScanResults = new ArrayList<>();
        for (QoeScanResult qoeScanResult : qoeScanResultsRaw) {
            for (ManagedNetwork managedNetwork : managedNetworks) {
                // A managed network field that is null is skipped, so the match falls back to the
                // other field.
                if ( (managedNetwork.getBssid() != null && qoeScanResult.getOriginalScanResult().BSSID.equals(managedNetwork.getBssid()))
                        || (managedNetwork.getSsid() != null && qoeScanResult.getOriginalScanResult().SSID.equals(managedNetwork.getSsid())) ) {
                    filteredQoeScanResults.add(qoeScanResult);
                    break;
                }
            }
        }
        FonLog.d(TAG, "filterOutManagedNetworksWithScanResults" + filteredQoeScanResults.toString());
        return filteredQoeScanResults;
    }

    private static int getNetworkGlobalScore(final Context context, final QoeScanResult qoeScanResult,
                                             final QoeAccessPoint qoeAccessPointDetails, final long processTimestamp,
                                             final boolean isConnectedBssid, final boolean isOnVehicle) {
        int passiveScore = qoeScanResult.getScore();
        int performanceLocalScore = 0;
        if (isConnectedBssid) {
            try {
                // If the link speed can't be read, the performance component stays 0 and only the
                // passive score is used.
                int linkSpeed = WifiTools.getLinkSpeed(context);
                // Adjustment of the passive score from the link speed of the connected network
                performanceLocalScore = QoeTools.calculatePerformanceScore(passiveScore, linkSpeed, qoeScanResult.getMcs()) - passiveScore;
                FonLog.d(TAG, "PerformanceLocalScore: " + performanceLocalScore);
            } catch (WifiNotConnectedException e) {
                FonLog.e(TAG, "getNetworkGlobalScore", e);
            }
        }

        String bssid = qoeScanResult.getOriginalScanResult().BSSID;
        String ssid;

        // Unknown or blacklisted networks, and any network while on a vehicle, get no local score
        int performanceLocalScoreTmp = bssid != null && !BlacklistRepository.getInstance(context).isBlacklisted(bssid) ? passiveScore + performanceLocalScore : 0;
        // On a vehicle the local score becomes 0, so the weight stays 1.0 and the global score is
        // 0 whatever the APKB score is.
        performanceLocalScore = isOnVehicle ? 0 : performanceLocalScoreTmp;

        int apkbPerformanceScore = -1;
        if(qoeAccessPointDetails != null) {
            apkbPerformanceScore = qoeAccessPointDetails.getApkbPerformanceScore();
            ssid = qoeAccessPointDetails.getSsid();
        }else{
            ssid = null;
        }

        // weight adjust for local performanceLocalScore depending on the apkbPerformanceScore
        double wifiLocalAdjustWeight = 1.0;
        // Blending only happens when an APKB score exists and the local score is at least 10.
        // Otherwise the weight stays 1.0, the -1 APKB placeholder is multiplied by 0, and the
        // global score equals the local score.
        if(apkbPerformanceScore >= 0 && performanceLocalScore >= 10) {
            // 0.2 is the minimum weight assigned to the local score
            wifiLocalAdjustWeight = performanceLocalScore < 60 ? -0.016 * (double) performanceLocalScore + 1.16 : 0.2;
        }

        // global score adjusted with the apkb wifi performanceLocalScore and the network healthy score
        int globalScore = (int) (wifiLocalAdjustWeight * (double) performanceLocalScore +
                (1 - wifiLocalAdjustWeight) * (double) apkbPerformanceScore);

        // The timestamp is static and shared by every network and every caller. So at most one
        // score event is recorded per 5 minutes, for whichever network is scored first. The first
        // call always records, because the timestamp starts at 0.
        if( processTimestamp - lastGlobalScoreEventRecordTimestamp >= MILLISECONDS_5MIN ) {  // only send the report if 5 min after the previous one
            final EnumMap<Attribute, String> attributes = new EnumMap<>(Attribute.class);
            attributes.put(Attribute.BSSID, bssid);
            attributes.put(Attribute.SSID, ssid == null ? "null" : ssid);
            attributes.put(Attribute.APKB_SCORE, Integer.toString(apkbPerformanceScore));
            attributes.put(Attribute.GLOBAL_SCORE, Integer.toString(globalScore));

            final Event event = Event.EVENT_SCORE_FEEDBACK;
            AmazonEventManager.getInstance(context).record(event, attributes);
            lastGlobalScoreEventRecordTimestamp = processTimestamp;
        }

        return globalScore;
    }

    /**
     * Returns null when Wi-Fi is not connected or the BSSID can't be read. Callers treat null as
     * "no connected network".
     */
    private static String getConnectedBssid(Context context) {
        if (WifiTools.isConnectedToWifi(context)) {
            try {
                return WifiTools.getBssid(context);
            } catch (WifiNotConnectedException e) {
                FonLog.e("APKB_FEEDBACK", "Wifi exception: " + e.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * Sort scan results by descending order on whitelist factor
     *
     * @param qoeFeedbackScanResults list of scan results to sort
     * @return sorted list
     */
    private static List<QoeFeedbackScanResult> sortWhitelistedPreferredResults(List<QoeFeedbackScanResult> qoeFeedbackScanResults) {
        Collections.sort(qoeFeedbackScanResults, new Comparator<QoeFeedbackScanResult>() {
            @Override
            public int compare(QoeFeedbackScanResult qoeFeedbackScanResult1, QoeFeedbackScanResult qoeFeedbackScanResult2) {
                return (qoeFeedbackScanResult1.getWhitelistFactor() < qoeFeedbackScanResult2.getWhitelistFactor()) ? 1 : (qoeFeedbackScanResult1.getWhitelistFactor() > qoeFeedbackScanResult2.getWhitelistFactor()) ? -1 : 0;
            }
        });
        FonLog.d("WLPreferredResults", qoeFeedbackScanResults.toString());
        return qoeFeedbackScanResults;
    }

    /**
     * Sort scan results by qoe score on a descending order
     *
     * @param qoeFeedbackScanResults list of scan results to sort
     * @return sorted list
     */
    public static List<QoeFeedbackScanResult> sortScanResultsByBestScore(List<QoeFeedbackScanResult> qoeFeedbackScanResults) {
        Collections.sort(qoeFeedbackScanResults, new Comparator<QoeFeedbackScanResult>() {
            public int compare(QoeFeedbackScanResult qoeFeedbackScanResult1, QoeFeedbackScanResult qoeFeedbackScanResult2) {
                return (qoeFeedbackScanResult1.getScore() < qoeFeedbackScanResult2.getScore()) ? 1 : (qoeFeedbackScanResult1.getScore() > qoeFeedbackScanResult2.getScore()) ? -1 : 0;
            }
        });
        FonLog.d("QoeFeedbackSort", qoeFeedbackScanResults.toString());
        return qoeFeedbackScanResults;
    }

    /**
     * Applies whitelistFactor percentage to raw network score.
     *
     * @param score current raw score to be modified
     * @param whitelistFactor factor to be applied
     * @return modified score
     */
    private static int getWhitelistedFactorScore(int score, int whitelistFactor) {
        // Integer division truncates the bonus. For example, score 73 with factor 20 gives
        // 1460/100 = 14, so the result is 87. With factor 40 it gives 29, so the result is 102;
        // the result is not capped at 100.
        return ((score * whitelistFactor) / 100) + score;
    }

}
