package com.torsarix.wifiapp.interactor.promocode;

import com.torsarix.wifiapp.presenter.promocode.PromocodeListener;

/**
 * Results are reported only through the listener passed with each call, never returned.
 */
public interface PromocodeInteractor {
    /**
     * Sends a request to the backend to activate the entered promocode for the current user and device.
     *
     * @param promocodeText the promocode to be activated
     */
    void setPromocodeRedemption(String promocodeText, PromocodeListener listener);
}
