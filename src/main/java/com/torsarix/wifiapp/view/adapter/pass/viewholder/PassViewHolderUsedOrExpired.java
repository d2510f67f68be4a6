/*
 * Card shared by the BURNT and EXPIRED statuses, without the time block; promo-type passes get
 * their own used image.
 */
package com.torsarix.wifiapp.view.adapter.pass.viewholder;

import android.view.ViewGroup;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;

public class PassViewHolderUsedOrExpired extends PassViewHolder {

    public PassViewHolderUsedOrExpired(ViewGroup parent) {
        super(parent, R.layout.custom_pass_used_or_expired);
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
                imageResource = R.drawable.img_friendpass_used;
                break;
            default:
                imageResource = R.drawable.img_pass_used;
                break;
        }
        return imageResource;
    }

}
