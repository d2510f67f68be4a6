/*
 * Validates a three-field contact form and, once every field is filled, asks the interactor to
 * create a ticket. It then maps the asynchronous result to a view message: success shows a message
 * and closes the view, and each listed error code shows its own message.
 */
package com.torsarix.wifiapp.presenter.cuca;

import com.torsarix.wifiapp.interactor.cuca.CucaInteractor;
import com.torsarix.wifiapp.view.activity.cuca.CucaView;

import javax.inject.Inject;

public class CucaPresenterImpl implements CucaPresenter {

    private CucaView cucaView;

    private CucaInteractor cucaInteractor;

    @Inject
    public CucaPresenterImpl(CucaView cucaView, CucaInteractor cucaInteractor) {
        this.cucaView = cucaView;
        this.cucaInteractor = cucaInteractor;
    }

    @Override
    public void onSendClick(String name, String email, String problem) {
        // Only emptiness is checked, so a field holding just spaces counts as filled and reaches
        // the interactor.
        if (name.isEmpty() || email.isEmpty() || problem.isEmpty()) {
            cucaView.showEmptyFiledsErrorMessage();
            return;
        }

        cucaInteractor.createTicket(name, email, problem, new CucaInteractor.CreateTicketListener() {
            @Override
            public void onSuccess() {
                // The success message is shown before the view closes.
                cucaView.showSuccessMessage();
                cucaView.close();
            }

            @Override
            public void onError(CucaInteractor.CUCA_ERROR_CODE errorCode) {
                // Only the two listed codes show a message, and any other code leaves the view as
                // it is.
                switch (errorCode) {
                    case EMAIL_FORMAT:
                        cucaView.showEmailErrorMessage();
                        break;
                    case GENERIC:
                        cucaView.showGenenericErrorMessage();
                        break;
                }
            }
        });
    }
}
