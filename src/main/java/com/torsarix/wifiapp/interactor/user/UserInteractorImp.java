/*
 * Implements UserInteractor mostly by forwarding each call to UserDatasource. Both dependencies
 * are injected into fields after construction, so no method may be called until injection has
 * finished. A few methods add their own logic. The token loaders turn a null or empty value into a
 * listener error. Token and network-id removal each make two datasource calls. checkUserVpn
 * compares the live network interfaces with the stored VPN flag and reports any change to
 * analytics.
 */
package com.torsarix.wifiapp.interactor.user;

import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.UserProperties;
import com.torsarix.wifiapp.util.listener.Listener;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class UserInteractorImp implements UserInteractor {

    /**
     * Package-private and non-final so the members injector can assign it; it is null between
     * construction and injection.
     */
    @Inject
    UserDatasource userDatasource;
    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    public UserInteractorImp() {
    }

    @Override public void saveCMUser(CMUser cmUser) {
        userDatasource.saveUserData(cmUser);
    }

    @Override public CMUser loadCMUser() {
        return userDatasource.loadUserData();
    }

    @Override public void removeCMUser() {
        userDatasource.removeUserData();
    }

    /**
     * The same ResponseToken is passed to both save calls, so the stored access and refresh tokens
     * always come from one response.
     */
    @Override public void saveResponseToken(ResponseToken responseToken) {
        userDatasource.saveAccessToken(responseToken);
        userDatasource.saveRefreshToken(responseToken);
    }

    @Override public void loadAccessToken(Listener<String, Void> listener) {
        String accessToken = userDatasource.loadAccessToken();
        // An empty string counts the same as a missing token: the listener gets onError with a
        // null payload and never sees the empty value.
        if (accessToken == null || accessToken.isEmpty()) {
            listener.onError(null);
        } else {
            listener.onSuccess(accessToken);
        }
    }

    @Override public void loadRefreshToken(Listener<String, Void> listener) {
        String refreshToken = userDatasource.loadRefreshToken();
        if (refreshToken == null || refreshToken.isEmpty()) {
            listener.onError(null);
        } else {
            listener.onSuccess(refreshToken);
        }
    }

    @Override public void removeResponseToken() {
        userDatasource.removeAccessToken();
        userDatasource.removeRefreshToken();
    }

    @Override public boolean containsSharingUser() {
        return userDatasource.containsIsSharingUser();
    }

    /**
     * Unlike the listener overload, this returns whatever the datasource holds, including null or
     * an empty string.
     */
    @Override public String loadAccessToken() {
        return userDatasource.loadAccessToken();
    }

    /**
     * Calls the datasource once with each boolean value, so the ids stored under both flag values
     * are cleared.
     */
    @Override public void removeNetworkIds() {
        userDatasource.removeNetworkIds(true);
        userDatasource.removeNetworkIds(false);
    }

    @Override public void removeSharingUser() {
        userDatasource.removeSharingUser();
    }

    @Override public boolean saveSharingUser(boolean isSharingUser) {
        return userDatasource.saveIsSharingUser(isSharingUser);
    }

    @Override public void checkUserVpn() {
        List<String> interfaceNamesList = new ArrayList<>();
        // Any exception while listing interfaces is logged and the check carries on with the names
        // collected so far, which may be none.
        try {
            for (NetworkInterface networkInterface : Collections.list(
                    NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) interfaceNamesList.add(networkInterface.getName());
            }
        } catch (Exception e) {
            FonLogger.e("UserInteractorImp", "checkUserVpn", e);
        }
        // Only an interface named exactly "tun0" that is up counts as an active VPN.
        boolean isActiveNow = interfaceNamesList.contains("tun0");
        boolean isActive = userDatasource.loadVpnActive();
        boolean alreadySaved = userDatasource.containsVpnActive();
        // Saves and reports only when nothing is stored yet or the state has changed. For example,
        // if the stored value is false and tun0 is now up, true is saved and "true" is sent. If
        // the stored value is true and tun0 is still up, nothing happens.
        if (!alreadySaved || isActiveNow != isActive) {
            userDatasource.saveVpnActive(isActiveNow);
            analyticsManager.updateMixpanelUserProperty(UserProperties.VPN_DETECTED, Boolean.toString(isActiveNow));
        }
    }
}
