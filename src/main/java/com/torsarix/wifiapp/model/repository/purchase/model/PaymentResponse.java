package com.torsarix.wifiapp.model.repository.purchase.model;

/**
 * Answer of the payment validation callback: result "OK" or "KO" and a status code.
 */
public class PaymentResponse {

    private String result;
    private int status;

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
