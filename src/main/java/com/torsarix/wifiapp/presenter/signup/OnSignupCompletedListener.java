/*
 * Callback for account creation, giving either the created user or a failure message.
 */
package com.torsarix.wifiapp.presenter.signup;

import com.torsarix.wifiapp.model.entity.swagger.ResponseUser;

public interface OnSignupCompletedListener {

    void onSuccess(ResponseUser responseUser);

    void onFailure(String msg);
}
