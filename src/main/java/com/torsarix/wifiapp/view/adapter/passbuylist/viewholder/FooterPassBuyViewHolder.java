/*
 * A footer row for a RecyclerView that gives its single LinearLayout a 5 dp elevation on each bind
 * and passes taps on that layout to the Listener given at construction. ButterKnife fills the
 * layout field and wires the click in the constructor, so bind and clicks depend on the
 * constructor having run.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist.viewholder;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.DimenUtils;

public class FooterPassBuyViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.layoutBuyPassesFooter)
    LinearLayout layoutBuyPassesFooter;

    protected Listener listener;

    public FooterPassBuyViewHolder(View itemView, Listener listener) {
        super(itemView);
        // The listener is not null-checked here or at click time, so a null listener makes a
        // footer tap throw NullPointerException.
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public interface Listener {
        void clickOnWhyFonFooter();
    }

    public void bind() {
        // 5 dp is converted to pixels for the current display density before being applied. The
        // elevation is set again on every bind, so a recycled holder always ends up with the same
        // shadow.
        ViewCompat.setElevation(layoutBuyPassesFooter, DimenUtils.convertDpToPixel(itemView.getContext(), 5));
    }

    @OnClick(R.id.layoutBuyPassesFooter)
    public void onClickBuyPassesFooter() {
        // A tap on the footer layout reaches this method through the click listener that the
        // binding class attaches.
        listener.clickOnWhyFonFooter();
    }
}
