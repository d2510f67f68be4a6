/*
 * View types are defined for list elements, and each subclass says whether it is a header.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist;

public abstract class PassBuyListElement {

    /**
     * These match the 0 and 1 returned by PassBuyListAdapter.getItemViewType and must stay
     * distinct from its footer type 2.
     */
    public static final int STATE_PASS = 1;
    public static final int STATE_HEADER = 0;

    public abstract boolean isHeader();

}
