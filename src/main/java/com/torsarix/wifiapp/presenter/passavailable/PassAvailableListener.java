/*
 * Callbacks for loading available passes, with separate empty and failure outcomes, and for the
 * result of activating a pass.
 */
package com.torsarix.wifiapp.presenter.passavailable;

import com.torsarix.wifiapp.model.entity.Pass;

import java.util.List;

public interface PassAvailableListener {

    void onAvailablePassLoadSuccess(List<Pass> passes);

    void onAvailablePassLoadFailure();

    void onAvailablePassLoadSuccessEmpty();

    void onActivatePassSuccess();

    void onActivatePassFailure();

}
