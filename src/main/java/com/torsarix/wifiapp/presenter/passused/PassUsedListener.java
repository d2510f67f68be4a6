/*
 * Callbacks for a load of used passes: success with a list, failure, and success with no passes.
 */
package com.torsarix.wifiapp.presenter.passused;

import com.torsarix.wifiapp.model.entity.Pass;

import java.util.List;

public interface PassUsedListener {
    void onUsedPassLoadSuccess(List<Pass> passes);

    void onUsedPassLoadFailure();

    void onUsedPassLoadSuccessEmpty();

}
