/*
 * Contract of the QoE library, whose advice is one Action: do nothing, connect to Wi-Fi or connect
 * to cellular. initialize reports through QoeInitializedCallback, after which start and stop run
 * the library. A QoeMode tunes its thresholds. Whitelist, blacklist and managed networks can be
 * replaced as whole lists or edited one network at a time, and each setter answers with a boolean.
 */
package com.torsarix.apkb.qoe_api.api;

import android.content.Context;

import com.torsarix.apkb.analytics_api.models.PassiveScan;
import com.torsarix.apkb.performance_api.models.SessionReport;
import com.torsarix.apkb.qoe_api.exception.NotInitializedException;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.Initialization;
import com.torsarix.apkb.qoe_api.model.ManagedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeAdvice;
import com.torsarix.apkb.qoe_api.model.QoeInitializedCallback;
import com.torsarix.apkb.qoe_api.model.QoeMode;
import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;

import java.util.List;

/**
 * QoE api: advice on which network to use, from the scanned networks and the lists of managed,
 * whitelisted and blacklisted networks. initialize must report success before start.
 */
public interface QoeApi {

    void initialize(Initialization initialization, QoeInitializedCallback callback);

    void start() throws NotInitializedException;

    void stop() throws NotInitializedException;

    /**
     * Unlike the list methods, the mode methods declare no NotInitializedException.
     */
    boolean setCurrentQoeMode(QoeMode qoeMode);

    QoeMode getCurrentQoeMode();

    boolean setDefaultQoeMode();

    boolean setWhitelist(List<WhitelistedNetwork> whitelist) throws NotInitializedException;

    List<WhitelistedNetwork> getWhitelist() throws NotInitializedException;

    boolean deleteWhitelist() throws NotInitializedException;

    /**
     * Networks are named by SSID and BSSID; only whitelisted entries also carry a timestamp.
     */
    boolean setWhitelistedNetwork(String ssid, String bssid, long timestamp) throws NotInitializedException;

    boolean deleteWhitelistedNetwork(String ssid, String bssid) throws NotInitializedException;

    boolean setBlacklistedNetwork(String ssid, String bssid) throws NotInitializedException;

    boolean deleteBlacklistedNetwork(String ssid, String bssid) throws NotInitializedException;

    boolean deleteBlacklist() throws NotInitializedException;

    boolean setBlacklist(List<BlacklistedNetwork> blacklist) throws NotInitializedException;

    List<BlacklistedNetwork> getBlacklist() throws NotInitializedException;

    boolean setManagedNetworks(List<ManagedNetwork> managedNetworks) throws NotInitializedException;

    List<ManagedNetwork> getManagedNetworks() throws NotInitializedException;

    boolean removeManagedNetworks() throws NotInitializedException;

    /**
     * This overload declares NotInitializedException and takes only a Context.
     */
    QoeAdvice getQoeAdvise(Context context) throws NotInitializedException;

    /**
     * Takes the scan and the session report from the caller and declares no
     * NotInitializedException.
     */
    QoeAdvice getQoeAdvise(Context context, PassiveScan passiveScan, SessionReport sessionReport);
}
