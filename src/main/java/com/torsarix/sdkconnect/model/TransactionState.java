/*
 * Transaction steps, declared in the order START, IN_PROGRESS, END_OF_TRANSACTION, STOP; toString
 * returns text equal to each constant's name.
 */
package com.torsarix.sdkconnect.model;

public enum TransactionState {

    START("START"),
    IN_PROGRESS("IN_PROGRESS"),
    END_OF_TRANSACTION("END_OF_TRANSACTION"),
    STOP("STOP");

    private final String mTransactionState;

    TransactionState(String transactionState) {
        mTransactionState = transactionState;
    }

    @Override
    public String toString() {
        return mTransactionState;
    }
}
