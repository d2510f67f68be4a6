/*
 * Card for available passes, with the time block shown; it uses the same image rule as the active
 * card but its own layout.
 */
package com.torsarix.wifiapp.view.adapter.pass.viewholder;

import android.view.ViewGroup;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;

public class PassViewHolderAvailable extends PassViewHolder {

    public PassViewHolderAvailable(ViewGroup parent) {
        super(parent, R.layout.custom_pass_available);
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
