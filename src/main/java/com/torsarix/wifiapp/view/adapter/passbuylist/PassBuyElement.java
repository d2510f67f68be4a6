/*
 * This element is the row for a single pass. It pairs a PassBuy with a flag marking the final pass
 * of its header group, and isHeader returns false so the adapter treats it as a pass card.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist;

import com.torsarix.wifiapp.model.entity.PassBuy;

public class PassBuyElement extends PassBuyListElement {

    /**
     * The adapter sets this to true only on the last pass after each header. It is handed to the
     * pass holder's bind.
     */
    private boolean isLastElement = false;
    private PassBuy passBuy;

    public PassBuyElement( boolean isLastElement, PassBuy passBuy) {
        this.isLastElement = isLastElement;
        this.passBuy = passBuy;
    }

    @Override
    public boolean isHeader() {
        return false;
    }


    public PassBuy getPassBuy() {
        return passBuy;
    }

    public void setPassBuy(PassBuy passBuy) {
        this.passBuy = passBuy;
    }

    public boolean isLastElement() {
        return isLastElement;
    }

    public void setLastElement(boolean lastElement) {
        isLastElement = lastElement;
    }
}
