package com.torsarix.wifiapp.presenter.promocode;

import com.torsarix.wifiapp.model.entity.passes.AccessPassPromocodeView;

/**
 * Callback interface for promocode operations
 */
public interface PromocodeListener {
    /**
     * Redeem success callback
     * @param accessPass Access passes
     */
    void onRedeemPromocodeSuccess(AccessPassPromocodeView accessPass);


    /**
     * Redeem error callback
     * @param statusCode HTTP status code
     * @param errorCode HTTP error code
     */
    void onRedeemPromocodeFailure(int statusCode, int errorCode);
}
