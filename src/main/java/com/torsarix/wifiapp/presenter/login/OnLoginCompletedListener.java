/*
 * Callback for a token request: success delivers the token, failure delivers an error message.
 */
package com.torsarix.wifiapp.presenter.login;

import com.torsarix.wifiapp.model.entity.swagger.ResponseToken;

public interface OnLoginCompletedListener {

    void onSuccess(ResponseToken responseToken);

    void onFailure(String errorMessage);
}
