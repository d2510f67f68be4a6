package com.torsarix.wifiapp.presenter.help;

/**
 * Implementations receive the tag to open and pass it on to the view.
 */
public interface HelpPresenter {

    /**
     * Creates FAQ list. It fills the corresponding view if data is not null and is
     * not empty. Otherwise, it shows error view
     */
    void createFaqsList(String tagToOpen);
}
