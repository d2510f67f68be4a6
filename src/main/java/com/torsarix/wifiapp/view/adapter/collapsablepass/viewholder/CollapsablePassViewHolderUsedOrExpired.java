/*
 * Row holder for used or expired passes: it uses its own layout and fills the description view but
 * not the time views. Its fallback is a used-pass image chosen by whether the type is a promo.
 */
package com.torsarix.wifiapp.view.adapter.collapsablepass.viewholder;

import android.view.ViewGroup;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;

public class CollapsablePassViewHolderUsedOrExpired extends CollapsablePassViewHolder {
    public CollapsablePassViewHolderUsedOrExpired(ViewGroup parent, Listener listener) {
        super(parent, R.layout.custom_collapsable_pass_used_or_expired, listener);
    }

    @Override
    public boolean hasTime() {
        return false;
    }

    @Override
    public boolean hasDescription() {
        return true;
    }

    @Override
    public int getImageResource(Pass passItem) {

        int resourceImg;

        switch (passItem.getType()){
            case PROMO:
            case PROMO_RECIPIENT:
            case PROMO_REFERRER:
                resourceImg = R.drawable.img_friendpass_used;
                break;
            default:
                resourceImg = R.drawable.img_pass_used;
        }
        return resourceImg;
    }

}
