/*
 * Runs the navigation drawer. It forwards menu selections and parameterised navigations to the
 * drawer interactor and records which position is selected. On refresh it fills in the user name
 * and the share-the-app button. It turns push and proximity notification JSON into a dialog or a
 * navigation, and on logout it wipes stored user data. The only state kept across calls is
 * positionSelected, which each navigation routed through the interactor updates after the call,
 * and a cached user name.
 */
package com.torsarix.wifiapp.presenter.drawer;

import android.support.v4.widget.DrawerLayout;

import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.architecture.FonsieUseCase;
import com.torsarix.wifiapp.connectivity.FonSdkManager;
import com.torsarix.wifiapp.interactor.account.GetShareTheAppStatusUseCase;
import com.torsarix.wifiapp.interactor.drawer.DrawerInteractor;
import com.torsarix.wifiapp.interactor.settings.SettingsInteractor;
import com.torsarix.wifiapp.interactor.user.UserInteractor;
import com.torsarix.wifiapp.model.repository.notification.NotificationDatasource;
import com.torsarix.wifiapp.model.repository.places.datasource.PlacesPreferencesDataSource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.util.analytics.ProximityNotificationInfo;
import com.torsarix.wifiapp.util.analytics.PushNotificationInfo;
import com.torsarix.wifiapp.view.activity.drawer.DrawerView;
import com.google.gson.Gson;

import javax.inject.Inject;

public class DrawerPresenterImp extends FonsiePresenter implements DrawerPresenter {

    /**
     * Starts at 0, the same value that navigationToMapWithParams stores. navigationItemSelected
     * writes the raw menu item id here, while the account and map paths write fixed numbers.
     */
    private int positionSelected = 0;
    /**
     * Cached after the first successful user load, so later refreshes skip loading. While no user
     * is stored it stays null, and every refresh tries again.
     */
    private String username;

    private DrawerView drawerView;
    private DrawerInteractor drawerInteractor;
    private UserInteractor userInteractor;
    private SettingsInteractor settingsInteractor;
    private NotificationDatasource notificationDatasource;
    private PlacesPreferencesDataSource placesPreferencesDataSource;
    private FonSdkManager fonSdkManager;
    private GetShareTheAppStatusUseCase getShareTheAppStatusUseCase;

    @Inject
    public DrawerPresenterImp(DrawerView drawerView, DrawerInteractor drawerInteractor, UserInteractor userInteractor, SettingsInteractor settingsInteractor, NotificationDatasource notificationDatasource, PlacesPreferencesDataSource placesPreferencesDataSource, FonSdkManager fonSdkManager, GetShareTheAppStatusUseCase getShareTheAppStatusUseCase) {
        this.drawerView = drawerView;
        this.drawerInteractor = drawerInteractor;
        this.userInteractor = userInteractor;
        this.settingsInteractor = settingsInteractor;
        this.notificationDatasource = notificationDatasource;
        this.placesPreferencesDataSource = placesPreferencesDataSource;
        this.fonSdkManager = fonSdkManager;
        this.getShareTheAppStatusUseCase = getShareTheAppStatusUseCase;
    }

    @Override
    public void navigationItemSelected(int menuItemId, DrawerLayout drawerLayout) {
        drawerInteractor.navigateTo(menuItemId, drawerLayout, drawerView);
        // Recorded after navigating, so an exception from navigateTo leaves the previous position
        // in place.
        this.positionSelected = menuItemId;
    }

    @Override
    public void refreshDrawerMenu() {
        // SDK connectivity is checked on every refresh, unlike the user name, which is loaded only
        // once.
        drawerInteractor.checkSdkConnectivity(drawerView);
        if (username == null) {
            CMUser user = userInteractor.loadCMUser();
            if (user != null) {
                username = user.getUsername();
                drawerView.showUsername(username);
            }
        }


        // Share button visibility is fetched again on each refresh. The presenter passes itself
        // and a null argument to the use case.
        getShareTheAppStatusUseCase.run(this, null, new FonsieUseCase.Listener<Boolean, Void>() {
            @Override
            public void onSuccess(Boolean shareTheAppEnabled) {
                if (shareTheAppEnabled) {
                    drawerView.showShareTheAppButton();
                } else {
                    drawerView.hideShareTheAppButton();
                }
            }

            // Errors and exceptions are ignored, leaving the button in whatever state an earlier
            // refresh set.
            @Override
            public void onError(Void aVoid) {

            }

            @Override
            public void onException(Exception e) {

            }
        });
    }

    @Override
    public void closeSession() {
        // The local data is cleared synchronously, in this order, before the SDK reset starts.
        userInteractor.removeCMUser();
        settingsInteractor.removeSettings();
        userInteractor.removeResponseToken();
        notificationDatasource.clearAll();
        placesPreferencesDataSource.removePlacesPreferences();
        userInteractor.removeNetworkIds();
        userInteractor.removeSharingUser();
        // The SDK reset runs on a new thread, so closeSession returns before the reset finishes
        // and offers the caller no way to wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fonSdkManager.reset();
            }
        }).start();

    }

    @Override
    public int getPositionSelected() {
        return this.positionSelected;
    }

    @Override
    public void clickOnShareTheApp() {
        drawerView.navigateToShareScreen();
    }

    @Override
    public void pushNotificationInfo(String pushNotificationInfoJson) {
        // A null string is ignored. Any other string is parsed with a new Gson instance, and the
        // result is shown as a dialog.
        if (pushNotificationInfoJson != null) {
            Gson gson = new Gson();
            PushNotificationInfo notificationInfo = gson.fromJson(pushNotificationInfoJson, PushNotificationInfo.class);
            drawerView.showNotificationDialog(notificationInfo);
        }
    }

    @Override
    public void proximityNotificationInfo(String ProximityNotificationInfoJson, DrawerLayout drawerLayout) {
        if (ProximityNotificationInfoJson != null) {
            Gson gson = new Gson();
            ProximityNotificationInfo notificationInfo = gson.fromJson(ProximityNotificationInfoJson, ProximityNotificationInfo.class);

            // Pass and free-trial notifications both open the account section on the
            // notification's pass, with no tutorial. A purchase notification goes to the purchase
            // screen with its vnps value and leaves positionSelected unchanged.
            switch (notificationInfo.getType()) {
                case PASS_NOTIFICATION: {
                    String passId = notificationInfo.getSelectedPassId();
                    navigationToAccountWithParams(false, passId, notificationInfo.getActivatedPass(), false, drawerLayout);
                    break;
                }
                case FREE_TRIAL_NOTIFICATION: {
                    String passId = notificationInfo.getSelectedPassId();
                    navigationToAccountWithParams(false, passId, notificationInfo.getActivatedPass(), false, drawerLayout);
                    break;
                }
                case PURCHASE_NOTIFICATION:
                    drawerView.navigateToPurchase(notificationInfo.getVnps());
                    break;
            }
        }
    }

    @Override
    public void navigationToAccountWithParams(boolean showTutorial, String selectedPass, boolean activatedPass, boolean selectRecentPass, DrawerLayout drawerLayout) {
        drawerInteractor.navigationToAccountWithParams(showTutorial, selectedPass, activatedPass, selectRecentPass, drawerLayout, drawerView);

        // The account section is recorded as position 2. For example, after a pass notification
        // getPositionSelected() returns 2 whatever the previous value was.
        int menuId = 2;
        this.positionSelected = menuId;
    }

    @Override
    public void navigationToMapWithParams(boolean isNewLogin, DrawerLayout drawerLayout) {
        drawerInteractor.navigationToMapWithParams(isNewLogin, drawerLayout, drawerView);

        // The map is recorded as position 0, matching the field's initial value.
        int menuId = 0;
        this.positionSelected = menuId;
    }


    @Override
    public void burningPassNotification(boolean isBurningPassNotification, DrawerLayout drawerLayout) {
        // Only a true flag navigates. It opens the account section with no pass selected, no
        // activation, no tutorial and no recent-pass selection.
        if (isBurningPassNotification) {
            navigationToAccountWithParams(false, null, false, false, drawerLayout);
        }
    }

}
