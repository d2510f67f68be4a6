package com.torsarix.wifiapp.interactor.drawer;

import android.support.v4.widget.DrawerLayout;

import com.torsarix.wifiapp.presenter.drawer.DrawerListener;
import com.torsarix.wifiapp.view.activity.drawer.DrawerView;

/**
 * Drawer Interactor
 *
 */
public interface DrawerInteractor {

    /**
     * Navigate to some fragment from the navigation
     *
     * @param itemNumber
     * @param drawerLayout
     * @param listener
     */
    void navigateTo(int itemNumber, DrawerLayout drawerLayout, DrawerView listener);

    /**
     * Check if the SDK is connected
     * @param listener
     */
    void checkSdkConnectivity(DrawerListener listener);

    /**
     * Navigation to Account with different params
     * @param showTutorial
     * @param passId
     * @param activatedPass
     * @param selectRecentPass
     * @param drawerLayout
     * @param listener
     */
    void navigationToAccountWithParams(boolean showTutorial, String passId, boolean activatedPass, boolean selectRecentPass, DrawerLayout drawerLayout, DrawerListener listener);
    /**
     * Shows the map with isNewLogin passed to MapFragment, closes the drawer and sets the toolbar
     * title.
     */
    void navigationToMapWithParams(boolean isNewLogin,DrawerLayout drawerLayout, DrawerListener listener);
}
