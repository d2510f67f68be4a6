/*
 * Callback pair reporting a password recovery result: success, or failure with an info string.
 */
package com.torsarix.wifiapp.presenter.recoverpassword;

public interface OnRecoverPasswordCompletedListener {
    void onSuccess();
    void onFailure(String info);
}
