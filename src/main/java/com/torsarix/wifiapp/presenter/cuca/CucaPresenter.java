/*
 * Declares the single action of a form that submits a name, an email and a problem text.
 */
package com.torsarix.wifiapp.presenter.cuca;

public interface CucaPresenter {

    void onSendClick(String name, String email, String problem);

}
