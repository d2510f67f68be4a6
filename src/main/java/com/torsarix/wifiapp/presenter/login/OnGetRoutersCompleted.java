/*
 * Callback used for the sharing-user step: success has no data, failure has a message.
 */
package com.torsarix.wifiapp.presenter.login;

public interface OnGetRoutersCompleted {

    void onSuccess();

    void onFailure(String errorMessage);
}
