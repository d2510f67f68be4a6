/*
 * Defines the drawer's presenter calls. These cover menu and parameterised navigation, menu
 * refresh, logout, the selected position, the share action, and handling of notification JSON.
 */
package com.torsarix.wifiapp.presenter.drawer;

import android.support.v4.widget.DrawerLayout;

public interface DrawerPresenter {

    void navigationItemSelected(int menuItemId, DrawerLayout drawerLayout);

    void navigationToMapWithParams(boolean isNewLogin, DrawerLayout drawerLayout);

    void navigationToAccountWithParams(boolean showTutorial, String selectedPass, boolean activatedPass, boolean selectRecentPass, DrawerLayout drawerLayout);

    void refreshDrawerMenu();

    void closeSession();

    /**
     * Returns the last position recorded by one of the navigation calls above.
     */
    int getPositionSelected();

    void clickOnShareTheApp();

    void pushNotificationInfo(String pushNotificationInfoJson);

    void proximityNotificationInfo(String ProximityNotificationInfoJson, DrawerLayout drawerLayout);

    void burningPassNotification(boolean isBurningPassNotification, DrawerLayout drawerLayout);

}
