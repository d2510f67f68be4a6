/*
 * Starts one of two QoE implementations, then forwards mode, whitelist, blacklist and
 * managed-network calls to whichever one is running. start tries the advanced class given to the
 * constructor only when the client flag is true. It falls back to the built-in basic
 * implementation when that class cannot be obtained or its initialize reports an error, and
 * reports the outcome through QoeStartResultManager. Every delegating method reads the shared
 * qoeApi field, which stays null until start runs.
 */
package com.torsarix.sdk.manager.apkb;

import android.support.annotation.Nullable;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.torsarix.apkb.qoe_api.api.QoeApi;
import com.torsarix.apkb.qoe_api.exception.NotInitializedException;
import com.torsarix.apkb.qoe_api.model.BlacklistedNetwork;
import com.torsarix.apkb.qoe_api.model.Initialization;
import com.torsarix.apkb.qoe_api.model.ManagedNetwork;
import com.torsarix.apkb.qoe_api.model.QoeInitializedCallback;
import com.torsarix.apkb.qoe_api.model.QoeMode;
import com.torsarix.apkb.qoe_api.model.WhitelistedNetwork;
import com.torsarix.connectivity.android.util.log.FonLog;
import com.torsarix.sdk.exception.FonSdkException;
import com.torsarix.sdk.listener.qoe.QoeBasicApiImpl;
import com.torsarix.sdk.util.ReflectionCheck;

import java.util.List;

public class QoeManager {

    private static final String logTag = "QOE-MANAGER";
    private static final Class logClass = QoeManager.class;
    private static final String noMethodMessage = "No method found QoE implementation";

    /**
     * Set by startAdvancedQoe and replaced by the basic instance whenever startBasicQoe runs,
     * including on fallback.
     */
    private QoeApi qoeApi;

    private final Class qoeClass;
    private final FirebaseJobDispatcher jobDispatcher;


    public QoeManager(Class qoeClass, FirebaseJobDispatcher mFirebaseJobDispatcher) {
        this.qoeClass = qoeClass;
        this.jobDispatcher = mFirebaseJobDispatcher;
    }

    /**
     * Initialization completes through the callback: on success the advanced implementation is
     * started and reported, and on an initialize error basic takes over. A null initialization
     * throws FonSdkException, which the outer catch turns into a basic start with that same null
     * value.
     */
    private void startAdvancedQoe(final Initialization initialization,
                                  final QoeStartResultManager callback) {
        try {
            if (initialization == null) {
                throw new FonSdkException("Invalid Initialization");
            }

            // Any failure here lands in the outer catch and falls back to basic, including a
            // ClassCastException if the result is not a QoeApi.
            qoeApi = (QoeApi) ReflectionCheck.getClassForName(qoeClass.getCanonicalName(), "getInstance");
            qoeApi.initialize(initialization, new QoeInitializedCallback() {
                @Override
                public void onSuccess() {
                    FonLog.printDebug(logClass, logTag, "Starting advanced Qoe");
                    try {
                        qoeApi.start();
                        // Reached only if start succeeds; if start throws NotInitializedException
                        // the error is only logged and no callback method is invoked.
                        callback.onAdvancedQoeStarted(qoeClass);

                    } catch (NotInitializedException e) {
                        FonLog.printError(logClass, logTag, "start QoE Exception", e);
                    }
                }

                @Override
                public void onError(NotInitializedException exception) {
                    FonLog.printDebug(logClass, logTag, "Failed to start Advanced QoE. Setting Basic QoE");

                    Class basicQoeClass = startBasicQoe(initialization);
                    callback.onBasicQoeStarted(basicQoeClass);
                }
            });


        } catch (Exception e) {
            // Catches anything thrown synchronously above, such as a missing class, so a client
            // without the advanced dependency still gets basic QoE.
            FonLog.printDebug(logClass, logTag, "No Advanced QoE dependency found. Setting Basic QoE");
            callback.onBasicQoeStarted(startBasicQoe(initialization));
        }
    }


    /**
     * Returns QoeBasicApiImpl.class straight after calling initialize. Callers therefore report
     * basic as started even if initialize later reports an error, which is only logged.
     */
    private Class startBasicQoe(final Initialization initialization) {

        qoeApi = QoeBasicApiImpl.getInstance(jobDispatcher);
        qoeApi.initialize(initialization, new QoeInitializedCallback() {
            @Override
            public void onSuccess() {
                FonLog.printDebug(logClass, logTag, "Basic Qoe initialized!");
                try {
                    qoeApi.start();
                } catch (NotInitializedException e) {
                    FonLog.printError(logClass, logTag, "Start QoE Basic Exception", e);
                }
            }

            @Override
            public void onError(NotInitializedException e) {
                FonLog.printError(logClass, logTag, "Basic Qoe initialize Error", e);
            }
        });

        return QoeBasicApiImpl.class;
    }


    public void start(final Initialization initialization,
                      final Boolean qoeAdvancedEnabledForClient,
                      final QoeStartResultManager callback) {

        // A null Boolean counts as false, so only an explicit true tries the advanced path.
        if (qoeAdvancedEnabledForClient != null && qoeAdvancedEnabledForClient) {
            startAdvancedQoe(initialization, callback);
        } else {
            callback.onBasicQoeStarted(startBasicQoe(initialization));
        }
    }


    public void stop() throws NotInitializedException {
        qoeApi.stop();
    }

    public QoeApi getQoeApi() {
        return qoeApi;
    }


    /**
     * This method and the next two return false or null instead of failing when start has not run
     * yet.
     */
    public boolean setCurrentQoeMode(QoeMode qoeMode) {
        if (qoeApi != null) {
            return qoeApi.setCurrentQoeMode(qoeMode);
        } else {
            return false;
        }
    }

    public boolean setDefaultQoeMode() {
        if (qoeApi != null) {
            return qoeApi.setDefaultQoeMode();
        } else {
            return false;
        }
    }

    public QoeMode getCurrentQoeMode() {
        if (qoeApi != null) {
            return qoeApi.getCurrentQoeMode();
        } else {
            return null;
        }
    }


    public boolean setWhitelistedNetwork(WhitelistedNetwork whitelistedNetwork)
            throws NotInitializedException {
        // The catch covers Exception and IncompatibleClassChangeError, so an implementation
        // lacking this method (NoSuchMethodError) yields false. NotInitializedException and a null
        // qoeApi are caught too, so this returns false rather than throwing them.
        try {
            return qoeApi.setWhitelistedNetwork(whitelistedNetwork.getSsid(),
                    whitelistedNetwork.getBssid(), whitelistedNetwork.getTimestamp());
        } catch (Exception | IncompatibleClassChangeError e ) {
            FonLog.printError(logClass, logTag, "No method found QoE implementation  [" + qoeClass + "]", e);
            return false;
        }
    }

    /**
     * If an entry with BSSID oldBssid exists, it is deleted, ignoring that result, and the new
     * network is set. Otherwise, including when oldBssid is null, the new network is just added.
     * The return value reflects only the set call.
     */
    public boolean updateWhitelistedNetwork(@Nullable String oldBssid, WhitelistedNetwork whitelistedNetwork)
            throws NotInitializedException {
        try {
            boolean success;
            WhitelistedNetwork oldWhitelistedNetwork = findWhitelistedNetwork(oldBssid);
            if (oldWhitelistedNetwork != null) {
                deleteWhitelistedNetwork(oldWhitelistedNetwork.getSsid(), oldWhitelistedNetwork.getBssid());
                success = setWhitelistedNetwork(whitelistedNetwork);

            } else {
                success = setWhitelistedNetwork(whitelistedNetwork);
            }
            return success;
        } catch (Exception | IncompatibleClassChangeError e ) {
            FonLog.printError(logClass, logTag, "No method found QoE implementation  [" + qoeClass + "]", e);
            return false;
        }
    }

    /**
     * Returns null for the same failures that setWhitelistedNetwork turns into false.
     */
    @Nullable
    public List<WhitelistedNetwork> getWhitelist() throws NotInitializedException {
        List<WhitelistedNetwork> whitelisted;
        try {
            whitelisted = qoeApi.getWhitelist();
        } catch (Exception | IncompatibleClassChangeError e ) {
            FonLog.printError(logClass, logTag, "No method found QoE implementation  [" + qoeClass + "]", e);
            whitelisted = null;
        }
        return whitelisted;
    }

    /**
     * Returns the first entry whose BSSID equals bssid exactly, or null when bssid is null, the
     * list is unavailable, or nothing matches.
     */
    @Nullable
    private WhitelistedNetwork findWhitelistedNetwork(@Nullable String bssid) throws NotInitializedException {
        List<WhitelistedNetwork> allWhitelistedNetworks = getWhitelist();
        if (bssid != null && allWhitelistedNetworks != null) {
            for (WhitelistedNetwork whitelistedNetwork : allWhitelistedNetworks) {
                if (bssid.equals(whitelistedNetwork.getBssid())) {
                    return whitelistedNetwork;
                }
            }
        }
        return null;
    }

    public boolean deleteWhitelistedNetwork(String ssid, @Nullable String bssid)
            throws NotInitializedException {
        boolean success;
        try {
            success = qoeApi.deleteWhitelistedNetwork(ssid, bssid);
        } catch (Exception | IncompatibleClassChangeError e ) {
            FonLog.printError(logClass, logTag, "No method found QoE implementation  [" + qoeClass + "]", e);
            success = false;
        }
        return success;
    }

    public boolean deleteWhitelist() throws NotInitializedException {
        boolean success;
        try {
            success = qoeApi.deleteWhitelist();
        } catch (Exception | IncompatibleClassChangeError e ) {
            FonLog.printError(logClass, logTag, "No method found QoE implementation  [" + qoeClass + "]", e);
            success = false;
        }
        return success;
    }

    /**
     * Unlike the whitelist methods, this call and the next three let every exception reach the
     * caller.
     */
    public boolean setBlacklist(List<BlacklistedNetwork> blacklist) throws NotInitializedException {
        return qoeApi.setBlacklist(blacklist);
    }

    public boolean setBlacklistedNetwork(String ssid, String bssid) throws NotInitializedException {
        return qoeApi.setBlacklistedNetwork(ssid, bssid);
    }

    public List<BlacklistedNetwork> getBlacklist() throws NotInitializedException {
        return qoeApi.getBlacklist();
    }

    public boolean deleteBlacklistedNetwork(String ssid, String bssid) throws NotInitializedException {
        return qoeApi.deleteBlacklistedNetwork(ssid, bssid);
    }

    /**
     * Catches any Exception and returns false; errors such as IncompatibleClassChangeError are not
     * caught here.
     */
    public boolean deleteBlacklist() throws NotInitializedException {
        boolean success;
        try {
            success = qoeApi.deleteBlacklist();
        } catch (Exception e) {
            FonLog.printError(logClass, logTag, "No method found QoE implementation  [" + qoeClass + "]", e);
            success = false;
        }
        return success;
    }

    public boolean setQoeManagedNetworks(List<ManagedNetwork> managedNetworks) throws NotInitializedException {
        return qoeApi.setManagedNetworks(managedNetworks);
    }

    public List<ManagedNetwork> getQoeManagedNetworks() throws NotInitializedException {
        return qoeApi.getManagedNetworks();
    }

    public boolean removeQoeManagedNetworks() throws NotInitializedException {
        return qoeApi.removeManagedNetworks();
    }


    /**
     * Receives the class that ended up running: the configured advanced class, or
     * QoeBasicApiImpl.class for basic.
     */
    public interface QoeStartResultManager {
        void onAdvancedQoeStarted(Class qoeClass);
        void onBasicQoeStarted(Class qoeClass);
    }
}
