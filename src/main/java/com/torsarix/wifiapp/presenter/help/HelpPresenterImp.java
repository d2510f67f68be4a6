/*
 * Asks the help interactor for the FAQ groups and passes them to the help view, along with a tag
 * the view can use to pick which group to open. A null or empty group list makes the view show its
 * error instead.
 */
package com.torsarix.wifiapp.presenter.help;

import com.torsarix.wifiapp.interactor.help.HelpInteractor;
import com.torsarix.wifiapp.interactor.help.HelpNotifier;
import com.torsarix.wifiapp.view.activity.help.HelpView;
import com.torsarix.wifiapp.view.adapter.help.HelpAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Help Presenter Implementation
 */
public class HelpPresenterImp implements HelpPresenter {

    private HelpView view;
    private HelpInteractor helpInteractor;

    @Inject
    public HelpPresenterImp(HelpView view, HelpInteractor helpInteractor) {
        this.view = view;
        this.helpInteractor = helpInteractor;
    }

    @Override
    public void createFaqsList(String tagToOpen) {
        HelpNotifier helpNotifier = helpInteractor.createFaqsList();

        // A null notifier ends the call silently, so neither the list nor the error view is shown.
        if (helpNotifier != null) {
            List<HelpAdapter.GroupItem> data = helpNotifier.getGroupItems();
            if (data != null && !data.isEmpty()) {
                view.showFaqsList(data, tagToOpen);
            } else {
                view.showError();
            }
        }
    }
}
