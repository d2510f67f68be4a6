/*
 * Contract for the help screen: show the grouped FAQ list, optionally focused on a tag, or show an
 * error.
 */
package com.torsarix.wifiapp.view.activity.help;

import com.torsarix.wifiapp.presenter.help.HelpListener;
import com.torsarix.wifiapp.view.adapter.help.HelpAdapter;

import java.util.List;

public interface HelpView extends HelpListener {

    void showFaqsList(List<HelpAdapter.GroupItem> listItems, String faqTag);

    void showError();

}
