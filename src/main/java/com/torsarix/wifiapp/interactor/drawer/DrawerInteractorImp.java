/*
 * Carries out drawer navigation. For a drawer position, or for an account or map request with
 * extra parameters, it picks a fragment and passes it to the view or listener to replace the
 * current one. It then closes the drawer and sets the toolbar title index. It also reports whether
 * the SDK manager's current Wi-Fi status is CONNECTED.
 */
package com.torsarix.wifiapp.interactor.drawer;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.torsarix.sdkconnect.model.WifiStatus;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.presenter.drawer.DrawerListener;
import com.torsarix.wifiapp.view.activity.drawer.DrawerView;
import com.torsarix.wifiapp.view.fragment.account.AccountFragment;
import com.torsarix.wifiapp.view.fragment.howitworks.HowItWorksFragment;
import com.torsarix.wifiapp.view.fragment.map.MapFragment;
import com.torsarix.wifiapp.view.fragment.settings.SettingsFragment;

import javax.inject.Inject;

/**
 * DrawerInteractor Implementation
 *
 */
public class DrawerInteractorImp implements DrawerInteractor {

    private FonSdkManager fonSdkManager;

    @Inject
    public DrawerInteractorImp(FonSdkManager fonSdkManager) {
        this.fonSdkManager = fonSdkManager;
    }

    @Override
    public void navigateTo(int itemNumber, DrawerLayout drawerLayout, DrawerView listener) {

        // Positions 0 to 4 map to map, purchase plus account, account, settings and how-it-works;
        // any other value replaces no fragment but still closes the drawer and passes that number
        // on as the toolbar index.
        switch (itemNumber) {
            case 0:
                listener.fragmentReplace(MapFragment.newInstance(false));
                break;

            case 1:
                listener.navigateToPurchase(null);
                // Rewriting itemNumber gives the toolbar the account title: position 1 opens
                // purchase, shows the account fragment and calls fragmentToolbarName(2).
                itemNumber = 2;
                // falls through to show the account screen behind the purchase

            case 2:
                listener.fragmentReplace(AccountFragment.newInstance(false, null, false,false));
                break;

            case 3:
                listener.fragmentReplace(SettingsFragment.newInstance());
                break;

            case 4:
                listener.fragmentReplace(HowItWorksFragment.newInstance());
                break;
        }


        drawerLayout.closeDrawer(Gravity.START);
        listener.fragmentToolbarName(itemNumber);
    }

    @Override
    public void checkSdkConnectivity(DrawerListener listener) {
        // Any status other than CONNECTED reports false.
        boolean connected = fonSdkManager.getCurrentStatus() == WifiStatus.CONNECTED;
        listener.isSDKConnected(connected);

    }

    @Override
    public void navigationToAccountWithParams(boolean showTutorial, String passId, boolean activatedPass, boolean selectRecentPass, DrawerLayout drawerLayout, DrawerListener listener) {
        listener.fragmentReplace(AccountFragment.newInstance(showTutorial, passId, activatedPass, selectRecentPass));
        drawerLayout.closeDrawer(Gravity.START);
        // Index 2 here and index 0 below match the account and map positions used by navigateTo,
        // so the toolbar title agrees with drawer navigation.
        listener.fragmentToolbarName(2);
    }

    @Override
    public void navigationToMapWithParams(boolean isNewLogin, DrawerLayout drawerLayout, DrawerListener listener) {
        listener.fragmentReplace(MapFragment.newInstance(isNewLogin));
        drawerLayout.closeDrawer(Gravity.START);
        listener.fragmentToolbarName(0);

    }
}
