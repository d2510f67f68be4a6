/*
 * Card for pending passes, without the time block, so its layout needs none of the optional time
 * views.
 */
package com.torsarix.wifiapp.view.adapter.pass.viewholder;

import android.view.ViewGroup;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;

public class PassViewHolderPending extends PassViewHolder {

    public PassViewHolderPending(ViewGroup parent) {
        super(parent, R.layout.custom_pass_pending);
    }

    @Override
    public boolean hasTime() {
        return false;
    }

    @Override
    public int getImageResource(Pass passItem) {
        int imageResource;
        switch (passItem.getType()) {
            case PROMO:
            case PROMO_RECIPIENT:
            case PROMO_REFERRER:
                imageResource = R.drawable.ic_gift_noactive;
                break;
            default:
                imageResource = R.drawable.img_balloon_noactivated;
                break;
        }
        return imageResource;
    }

}
