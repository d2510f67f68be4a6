package com.torsarix.wifiapp.presenter.user;

import com.torsarix.wifiapp.model.repository.user.model.CMUser;

/**
 * Interface interactor-presenter for user data loading
 */
public interface OnUserDataListener {
    /**
     * Called by the interactor when the user data has been loaded.
     */
    public void onUserDataLoaded(CMUser user);
}
