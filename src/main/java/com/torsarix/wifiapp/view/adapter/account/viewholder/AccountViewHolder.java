/*
 * Base row holder for the account list: subclasses keep the row's views and fill them from an
 * Account in bind, which the adapter calls for each position shown.
 */
package com.torsarix.wifiapp.view.adapter.account.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarix.wifiapp.model.entity.Account;

public abstract class AccountViewHolder extends RecyclerView.ViewHolder {

    //---------------------------------------------------------------------------------------Ctor
    public AccountViewHolder(View itemView) {
        super(itemView);
    }

    //----------------------------------------------------------------------------------Public Methods
    public abstract void bind(Account accountItem);
}
