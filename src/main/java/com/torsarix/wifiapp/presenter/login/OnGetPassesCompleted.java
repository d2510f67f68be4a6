/*
 * Callback for fetching user passes: success carries nothing, failure carries a message.
 */
package com.torsarix.wifiapp.presenter.login;

public interface OnGetPassesCompleted {

    void onSuccess();

    void onFailure(String errorMessage);
}
