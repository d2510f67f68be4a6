/*
 * A static sharing card is inflated into the parent list; it has no fields and no bind method.
 */
package com.torsarix.wifiapp.view.adapter.pass.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;

public class SharingUserPassViewHolder extends RecyclerView.ViewHolder {


    /**
     * The layout is inflated with attachToRoot false, leaving RecyclerView to attach the item
     * view.
     */
    public SharingUserPassViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sharing_user_pass_card, parent, false));

        ButterKnife.bind(this, this.itemView);
    }


}
