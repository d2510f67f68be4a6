/*
 * Receives the broadcast sent when the user picks a target in the share chooser and turns the
 * chosen component into that app's visible label. It then rebroadcasts under the action
 * SHARE_APP_FILTER with the label, not the package name, in the PACKAGE_NAME extra. Listeners
 * registered for that action learn which app was chosen.
 */
package com.torsarix.wifiapp.presenter.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ShareAppBroadcastReceiver extends BroadcastReceiver {

    public static final String SHARE_APP_INTENT_FILTER = "SHARE_APP_FILTER";
    public static final String PACKAGE_NAME = "PACKAGE_NAME";

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName target = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        PackageManager pm = context.getPackageManager();
        ApplicationInfo app = null;
        // A NameNotFoundException is swallowed, leaving app null, so the label sent becomes
        // (unknown).
        try {
            app = pm.getApplicationInfo(target.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String packageName = (String) (app != null ? pm.getApplicationLabel(app) : "(unknown)");

        Intent intentShareApp = new Intent(SHARE_APP_INTENT_FILTER);
        intentShareApp.putExtra(PACKAGE_NAME, packageName);
        context.sendBroadcast(intentShareApp);
    }


}
