/*
 * Account row holder whose widget fields are filled by ButterKnife from the row view and then set
 * from an Account on each bind.
 */
package com.torsarix.wifiapp.view.adapter.account.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Account;

public class AccountViewHolderNormal extends AccountViewHolder {

    //-------------------------------------------------------------------------------------Widgets

    @BindView(R.id.imageview_item)
    ImageView ivItem;
    @BindView(R.id.imageview_arrow)
    ImageView ivArrow;
    @BindView(R.id.textview_item)
    TextView tvName;

    //---------------------------------------------------------------------------------------Ctor

    public AccountViewHolderNormal(View view) {
        super(view);
        // Fills the annotated fields from itemView, which super has just set; bind relies on these
        // fields being non-null.
        ButterKnife.bind(this, itemView);
    }

    //---------------------------------------------------------------------------------Public Methods

    public void bind(Account accountItem) {
        // Sets the icon resource and title on every bind, so a reused row shows no data from its
        // previous account.
        ivItem.setImageResource(accountItem.getIconResoureId());
        tvName.setText(accountItem.getTitle());
    }

}
