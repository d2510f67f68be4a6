/*
 * Returns the blacklist duration for the running OS: 3600 on Oreo or newer, otherwise 600, six
 * times shorter.
 */
package com.torsarix.sdk.util;

import com.torsarix.connectivity.android.util.api.DeviceUtils;

public class BlacklistUtil {

    private static final int defaultBlacklistTime = 600;

    private static final int oreoBlacklistTime = 3600;

    private BlacklistUtil() {
    }

    public static int getBlacklistTime() {
        return DeviceUtils.isOreoOrUp() ? oreoBlacklistTime : defaultBlacklistTime;
    }
}
