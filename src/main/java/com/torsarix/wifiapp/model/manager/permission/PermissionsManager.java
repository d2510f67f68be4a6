/*
 * Contract for checking runtime permissions and for requesting one, whose outcome comes back
 * through the nested Callback along with the permission name.
 */
package com.torsarix.wifiapp.model.manager.permission;

import android.app.Activity;

public interface PermissionsManager {
    void requestPermission(Activity activity, Callback callback, String permission);

    boolean someLocationGranted();

    boolean checkPermissionGranted(String permission);

    interface Callback {
        void onGranted(String permission);

        void onDenied(String permission);
    }
}
