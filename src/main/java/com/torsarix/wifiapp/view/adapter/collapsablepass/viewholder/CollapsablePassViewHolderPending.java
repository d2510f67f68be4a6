/*
 * Row holder for pending passes: it uses the pending layout and fills neither the time nor the
 * description views. As a fallback it shows a gift image for promo types and a not-activated image
 * otherwise.
 */
package com.torsarix.wifiapp.view.adapter.collapsablepass.viewholder;

import android.view.ViewGroup;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;

public class CollapsablePassViewHolderPending extends CollapsablePassViewHolder{

    public CollapsablePassViewHolderPending(ViewGroup parent, Listener listener) {
        super(parent, R.layout.custom_collapsable_pass_pending, listener);
    }

    @Override
    public boolean hasTime() {
        return false;
    }

    @Override
    public boolean hasDescription() {
        return false;
    }

    @Override
    public int getImageResource(Pass passItem) {
        int resourceImg;
        // Promo, recipient and referrer types map to one image; every other type gets the default.
        switch (passItem.getType()){
            case PROMO:
            case PROMO_RECIPIENT:
            case PROMO_REFERRER:
                resourceImg = R.drawable.ic_gift_noactive;
                break;
            default:
                resourceImg = R.drawable.img_balloon_noactivated;
        }

        return resourceImg;
    }
}
