/*
 * Contract for building a row holder inside a given parent view group.
 */
package com.torsarix.wifiapp.view.adapter.account.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface AccountViewHolderFactory {

	RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
	
}
