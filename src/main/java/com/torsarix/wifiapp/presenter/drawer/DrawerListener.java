/*
 * Declares callbacks for a drawer screen. They swap the shown fragment, set the toolbar title from
 * a resource id, report SDK connection state, show a push notification dialog, and show, hide or
 * act on the share-the-app button.
 */
package com.torsarix.wifiapp.presenter.drawer;

import android.support.v4.app.Fragment;

import com.torsarix.wifiapp.util.analytics.PushNotificationInfo;

public interface DrawerListener {

    void fragmentReplace(Fragment fragment);

    void fragmentToolbarName(int idRes);

    void isSDKConnected(boolean connected);

    void showNotificationDialog(PushNotificationInfo pushNotificationInfo);

    void showShareTheAppButton();

    void hideShareTheAppButton();

    void navigateToShareScreen();
}
