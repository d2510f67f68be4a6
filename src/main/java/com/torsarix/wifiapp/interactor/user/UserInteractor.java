/*
 * Declares the user session operations: storing the user profile, access and refresh tokens,
 * sharing-user and network-id flags, and a VPN check.
 */
package com.torsarix.wifiapp.interactor.user;

import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;
import com.torsarix.wifiapp.model.repository.user.model.CMUser;
import com.torsarix.wifiapp.util.listener.Listener;

public interface UserInteractor {

    void saveCMUser(CMUser cmUser);

    CMUser loadCMUser();

    void removeCMUser();

    void saveResponseToken(ResponseToken responseToken);

    /**
     * Callback form: the token is delivered through the listener instead of being returned, unlike
     * the String-returning overload below.
     */
    void loadAccessToken(Listener<String, Void> listener);

    void loadRefreshToken(Listener<String, Void> listener);

    String loadAccessToken();

    void removeResponseToken();

    boolean containsSharingUser();

    void removeNetworkIds();

    void removeSharingUser();

    boolean saveSharingUser(boolean isSharingUser);

    void checkUserVpn();
}
