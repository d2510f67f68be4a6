/*
 * Contract for building the help screen's FAQ list as a notifier.
 */
package com.torsarix.wifiapp.interactor.help;

public interface HelpInteractor {
    HelpNotifier createFaqsList();
}
