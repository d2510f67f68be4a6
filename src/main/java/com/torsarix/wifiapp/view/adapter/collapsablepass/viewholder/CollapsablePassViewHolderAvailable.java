/*
 * Row holder for available passes: it uses the available layout and always fills the time views
 * but never the description. When the pass has no sponsor icon, it picks a promo or a regular
 * image.
 */
package com.torsarix.wifiapp.view.adapter.collapsablepass.viewholder;

import android.view.ViewGroup;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;

public class CollapsablePassViewHolderAvailable extends CollapsablePassViewHolder {

    private boolean isActive;

    public CollapsablePassViewHolderAvailable(ViewGroup parent, Listener listener) {
        super(parent, R.layout.custom_collapsable_pass_available, listener);
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public boolean hasTime() {
        return true;
    }

    @Override
    public boolean hasDescription() {
        return false;
    }

    @Override
    public int getImageResource(Pass passItem) {

        int resourceImg;

        // All three promo types share one image; any other type falls to the default.
        switch (passItem.getType()){
            case PROMO:
            case PROMO_RECIPIENT:
            case PROMO_REFERRER:
                resourceImg = R.drawable.img_promopass_active;
                break;
            default:
                resourceImg = R.drawable.img_balloon_ongoing;
        }

        return resourceImg;
    }

}
