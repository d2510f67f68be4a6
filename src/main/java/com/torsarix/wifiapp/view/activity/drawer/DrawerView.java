/*
 * Contract a drawer screen gives its presenter: toolbar visibility, opening the drawer, navigating
 * to login, a fragment or a purchase flow, hiding the keyboard and showing a username, plus the
 * DrawerListener callbacks.
 */
package com.torsarix.wifiapp.view.activity.drawer;

import android.support.v4.app.Fragment;
import android.view.View;

import com.torsarix.wifiapp.presenter.drawer.DrawerListener;

import java.util.List;

public interface DrawerView extends DrawerListener {

    void setToolbarVisibility(int visibility);

    void openDrawer();

    void goToLoginLayout();

    void hideKeyboard(View view);

    void navigateUsingTo(Fragment fragment);

    void showUsername(String device);

    void navigateToPurchase(List<String> passIds);

}
