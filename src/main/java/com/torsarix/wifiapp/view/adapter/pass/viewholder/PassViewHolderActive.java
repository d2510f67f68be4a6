/*
 * Card for active passes, with the time block shown; promo-type passes show the promo image and
 * all others show the ongoing balloon.
 */
package com.torsarix.wifiapp.view.adapter.pass.viewholder;

import android.view.ViewGroup;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;

public class PassViewHolderActive extends PassViewHolder {

    public PassViewHolderActive(ViewGroup parent) {
        super(parent, R.layout.custom_pass_active);
    }

    @Override
    public boolean hasTime() {
        return true;
    }

    @Override
    public int getImageResource(Pass passItem) {
        int imageResource;
        switch (passItem.getType()) {
            case PROMO:
            case PROMO_RECIPIENT:
            case PROMO_REFERRER:
                imageResource = R.drawable.img_promopass_active;
                break;
            default:
                imageResource = R.drawable.img_balloon_ongoing;
                break;
        }
        return imageResource;
    }

}
