/*
 * Reads the SIM operator code and splits it into its first three digits and the rest, returning -1
 * or null when the code is missing or shorter than five characters.
 */
package com.torsarix.sdk.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class SimSubscriptionUtil {

    private static final int invalidValue = -1;

    private Context context;

    public SimSubscriptionUtil(Context context) {
        this.context = context;
    }

    public int getMcc() {
        int result = invalidValue;
        String data = getTelephonyManager().getSimOperator();
        // Five characters is the shortest code holding a three-digit MCC plus a two-digit MNC; a
        // non-numeric code would make parseInt throw.
        if (data != null && data.length() >= 5) {
            result = Integer.parseInt(data.substring(0, 3));
        }
        return result;
    }

    @Nullable
    public String getMccString() {
        String result = null;
        int mcc = getMcc();
        if (mcc != invalidValue) {
            // The two-digit pad leaves three-digit values unchanged, so 214 stays "214".
            result = String.format(Locale.US, "%02d", mcc);
        }
        return result;
    }

    /**
     * Everything after the first three digits is the MNC; "21407" gives 7, while getMncString returns
     * the digits as written, "07".
     */
    public int getMnc() {
        int result = invalidValue;
        String data = getTelephonyManager().getSimOperator();
        if (data != null && data.length() >= 5) {
            result = Integer.parseInt(data.substring(3));
        }
        return result;
    }

    @Nullable
    public String getMncString() {
        String result = null;
        int mnc = getMnc();
        if (mnc != invalidValue) {
            // Re-reads the operator string; getMnc has already shown it is long enough to slice.
            result = getTelephonyManager().getSimOperator().substring(3);
        }
        return result;
    }

    private TelephonyManager getTelephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
