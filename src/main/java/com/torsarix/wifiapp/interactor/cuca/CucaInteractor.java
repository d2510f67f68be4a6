/*
 * Declares ticket creation from a name, email and message, reporting success or an error code
 * through a listener.
 */
package com.torsarix.wifiapp.interactor.cuca;

public interface CucaInteractor {

    void createTicket(String name, String email, String message,  CreateTicketListener listener);

    enum CUCA_ERROR_CODE{
        GENERIC, EMAIL_FORMAT
    }

    interface CreateTicketListener{
        void onSuccess();
        void onError(CUCA_ERROR_CODE error);

    }

}
