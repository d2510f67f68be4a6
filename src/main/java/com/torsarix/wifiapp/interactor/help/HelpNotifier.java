/*
 * Carries the help list's group items and a scroll position from the interactor to the view. It is
 * assembled through a small fluent Builder whose unset fields pass through unchanged.
 */
package com.torsarix.wifiapp.interactor.help;

import com.torsarix.wifiapp.view.adapter.help.HelpAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpNotifier {

    private int scrollItemPosition;
    /**
     * The constructor always overwrites this initializer, so getGroupItems returns whatever list
     * was passed in, including null if the builder never had one set.
     */
    private List<HelpAdapter.GroupItem> groupItems = new ArrayList<>();


    public HelpNotifier(int scrollItemPosition, List<HelpAdapter.GroupItem> groupItems) {
        this.scrollItemPosition = scrollItemPosition;
        // Stores the caller's list reference without copying, so later changes to that list show
        // through.
        this.groupItems = groupItems;
    }

    public List<HelpAdapter.GroupItem> getGroupItems() {
        return groupItems;
    }

    public int getScrollItemPosition() {
        return scrollItemPosition;
    }


    public static class Builder {

        private int scrollItemPosition;
        private List<HelpAdapter.GroupItem> groupItems;

        public Builder setScrollItemPosition(int scrollItemPosition) {
            this.scrollItemPosition = scrollItemPosition;
            return this;
        }

        public Builder setGroupItems(List<HelpAdapter.GroupItem> groupItems) {
            this.groupItems = groupItems;
            return this;
        }


        /**
         * Fields that were never set reach the notifier as 0 and null.
         */
        public HelpNotifier build() {
            return new HelpNotifier(scrollItemPosition, groupItems);
        }
    }
}
