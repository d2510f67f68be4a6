/*
 * Login operations behind the presenter: token creation for a user or for a fixed account, pass
 * and router lookups, the sharing-user flag and the current terms version. Results of the network
 * operations arrive through listener callbacks rather than return values.
 */
package com.torsarix.wifiapp.interactor.login;

import com.torsarix.wifiapp.presenter.login.OnGetPassesCompleted;
import com.torsarix.wifiapp.presenter.login.OnGetRoutersCompleted;
import com.torsarix.wifiapp.presenter.login.OnLoginCompletedListener;

public interface LoginInteractor {
    void createToken(String username, String password, OnLoginCompletedListener listener);

    void getUserPasses(OnGetPassesCompleted listener);

    void createTokenAdmin(OnLoginCompletedListener listener);

    void getSharingUser(OnGetRoutersCompleted listener);

    void setSharingUser(boolean valueSharingUser);

    int getCurrentTermsVersion();
}
