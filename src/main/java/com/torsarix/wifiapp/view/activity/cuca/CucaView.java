/*
 * Callbacks the contact-form presenter uses to report each outcome of a send attempt and to close
 * the form.
 */
package com.torsarix.wifiapp.view.activity.cuca;

public interface CucaView {
    void showGenenericErrorMessage();

    void showEmailErrorMessage();

    void showEmptyFiledsErrorMessage();

    void showSuccessMessage();

    void close();
}
