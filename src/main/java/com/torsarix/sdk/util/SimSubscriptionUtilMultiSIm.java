/*
 * Reports dual-SIM state and returns the first or second active subscription from the system
 * SubscriptionManager. Each public method returns false or null below API 22 (Lollipop MR1), when
 * the manager is unavailable, or when the active list is null or too short. Subscriptions are
 * picked by position in the active list, index 0 for SIM1 and index 1 for SIM2.
 */
package com.torsarix.sdk.util;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

public class SimSubscriptionUtilMultiSIm {

    private Context context;

    public SimSubscriptionUtilMultiSIm(Context context) {
        this.context = context;
    }

    /**
     * Verify if device has more than one SIM card (dualSIM device)
     */
    public boolean isMultiSimAvailable() {
        boolean result = false;
        // The version gate is repeated here as well as inside getSubscriptionManager, since
        // SubscriptionManager and SubscriptionInfo exist only from API 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = getSubscriptionManager();
            if (subscriptionManager != null) {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptionInfoList != null
                        && subscriptionInfoList.size() >= 2) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Get info for SIM1
     */
    public SubscriptionInfo getSim1Info() {
        SubscriptionInfo sim1 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = getSubscriptionManager();
            if (subscriptionManager != null) {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                // Guarding against an empty list keeps get(0) from throwing on a device with no
                // active SIM.
                if (subscriptionInfoList != null && !subscriptionInfoList.isEmpty()) {
                    sim1 = subscriptionInfoList.get(0);
                }
            }
        }
        return sim1;
    }

    /**
     * Get info for SIM2
     */
    public SubscriptionInfo getSim2Info() {
        SubscriptionInfo sim2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = getSubscriptionManager();
            if (subscriptionManager != null) {
                List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptionInfoList != null
                        && subscriptionManager.getActiveSubscriptionInfoList().size() >= 2) {
                    // A single active subscription leaves SIM2 null even though SIM1 is present.
                    sim2 = subscriptionInfoList.get(1);
                }
            }
        }
        return sim2;
    }

    private SubscriptionManager getSubscriptionManager() {
        SubscriptionManager subscriptionManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            subscriptionManager =
                    (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        }
        return subscriptionManager;
    }
}
