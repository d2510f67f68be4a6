/*
 * Shows a list of accounts in a RecyclerView and reports taps back through a Listener.
 * updateAccountList replaces the adapter's own copy of the data and triggers a full rebind.
 * onCreateViewHolder inflates one row layout, wraps it in AccountViewHolderNormal and attaches a
 * click handler that looks up the tapped Account by its current adapter position.
 */
package com.torsarix.wifiapp.view.adapter.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Account;
import com.torsarix.wifiapp.view.adapter.account.viewholder.AccountViewHolderNormal;

import java.util.ArrayList;
import java.util.List;

public class AccountMenuAdapter extends RecyclerView.Adapter {

    /**
     * Owned copy of the accounts; callers change it only through updateAccountList.
     */
    private final List<Account> listItems = new ArrayList<>();
    private AccountMenuAdapter.Listener listener;

    //------------------------------------------------------------------------------------Interface


    public interface Listener {
        void onItemClick(Account item);
    }

    //---------------------------------------------------------------------------------------Ctor

    public AccountMenuAdapter(AccountMenuAdapter.Listener listener) {
        this.listener = listener;
    }

    //----------------------------------------------------------------------------Methods Override

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        final View view = inflater.inflate(R.layout.custom_account_item, parent, false);
        final RecyclerView.ViewHolder viewHolder = new AccountViewHolderNormal(view);
        // The handler is attached once per holder, so it reads the position at tap time instead of
        // capturing the bind position. NO_POSITION is skipped, as happens while the row is being
        // removed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClicked(position);
                }
            }
        });

        return viewHolder;
    }

    private void onItemClicked(int adapterPosition) {
        listener.onItemClick(listItems.get(adapterPosition));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates AccountViewHolderNormal.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AccountViewHolderNormal) holder).bind(listItems.get(position));
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    //--------------------------------------------------------------------------------Public Methods

    public void updateAccountList(List<Account> listElements) {
        // Elements are copied, so later changes to the caller's list are not seen until the next
        // call.
        listItems.clear();
        listItems.addAll(listElements);
        notifyDataSetChanged();
    }
}
