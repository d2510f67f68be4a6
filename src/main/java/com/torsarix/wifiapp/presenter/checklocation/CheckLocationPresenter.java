/*
 * Defines the three calls that a check-location screen makes on its presenter.
 */
package com.torsarix.wifiapp.presenter.checklocation;

public interface CheckLocationPresenter {

    void checkLocation();

    void requestLocation();

    void onPause();

}
