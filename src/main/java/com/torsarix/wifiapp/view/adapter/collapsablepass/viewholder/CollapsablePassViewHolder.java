/*
 * Fills one row of a pass list: the constructor inflates a layout chosen by a subclass and binds
 * its views, and bind copies a Pass into them. Subclasses pick the fallback image. Through hasTime
 * and hasDescription they also decide whether the optional time and description views are filled.
 * Taps on the coverage text go to the Listener given at construction. bind also brings the folding
 * cell into line with the pass's expanded flag, and records the bound pass so that a deferred fold
 * runs only if the holder still shows that pass.
 */
package com.torsarix.wifiapp.view.adapter.collapsablepass.viewholder;

import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.util.CountryNameFormatter;
import com.torsarix.wifiapp.util.DrawableUtils;
import com.torsarix.wifiapp.util.LabelNameFormatter;
import com.ramotion.foldingcell.FoldingCell;

public abstract class CollapsablePassViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives taps on the coverage text; it is set once in the constructor and has no setter.
     */
    private Listener listener;
    /**
     * The last pass handed to bind; the delayed fold compares it by identity to tell whether the
     * holder was rebound in the meantime.
     */
    private Pass boundPass;

    @BindView(R.id.textviewTitlePass)
    TextView textviewTitlePass;
    @BindView(R.id.textViewDescriptionPass) TextView textViewDescriptionPass;
    @BindView(R.id.textViewPassDurationContent) TextView textViewPassDurationContent;
    @BindView(R.id.textViewPassStatus) TextView textViewPassStatus;
    @BindView(R.id.imageViewPassCoverage) ImageView imageViewPassCoverage;
    @BindView(R.id.textViewPassCoverage) TextView textViewPassCoverage;
    @BindView(R.id.linearLayoutCoverage) LinearLayout linearLayoutCoverage;
    @BindView(R.id.textViewPassDurationDesc) TextView textViewPassDurationDesc;
    @BindView(R.id.textViewOrderDate) TextView textViewOrderDate;
    @BindView(R.id.textViewExpirationDate) TextView textViewExpirationDate;
    @BindView(R.id.textViewStatusHeader) TextView textViewStatusHeader;
    @BindView(R.id.imageViewPass) ImageView imageViewPass;
    @BindView(R.id.textViewDownloadInvoice) TextView textViewDownloadInvoice;

    /**
     * These fields stay null when the inflated layout lacks the id. A subclass may return true
     * from hasDescription or hasTime only if its layout contains the matching views, since bind
     * writes to them without null checks.
     */
    @Nullable @BindView(R.id.textview_description_pass) TextView tvDescription ;
    @Nullable@BindView(R.id.textview_pass_hour_number)  TextView tvHourNumber ;
    @Nullable@BindView(R.id.textview_pass_hour_text)  TextView tvHourText  ;
    @Nullable@BindView(R.id.textview_pass_minutes_number)  TextView tvMinute ;
    @Nullable@BindView(R.id.textview_pass_minutes_text)  TextView tvMinutesText ;
    @Nullable @BindView(R.id.textview_pass_hour_minutes_separator)  View viewDivider;

    @BindView(R.id.fold_cell)
    FoldingCell foldingCell;

    /**
     * Inflates idLayout using parent for layout params but without attaching it, because
     * RecyclerView attaches item views itself.
     */
    public CollapsablePassViewHolder(ViewGroup parent, int idLayout, Listener listener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(idLayout, parent, false));

        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public final void bind(final Pass passItem){
        boundPass = passItem;
        textviewTitlePass.setText(passItem.getTitle());

        // A sponsor icon, when present, is loaded through Picasso; otherwise the subclass picks a
        // bundled drawable from the pass type.
        if (passItem.getSponsorIcon() != null){
            DrawableUtils.showBitmapWithPicasso(passItem.getSponsorIcon(),this.imageViewPass,itemView.getContext());
        } else{
            imageViewPass.setImageResource(getImageResource(passItem));
        }

        textViewStatusHeader.setText(getPassStatus(passItem.getStatus()));

        textViewPassDurationContent.setText(passItem.getTitle());
        textViewPassStatus.setText(getPassStatus(passItem.getStatus()));

        textViewOrderDate.setText(passItem.getPassAssignedDate());
        textViewExpirationDate.setText(passItem.getPassValidityEnd());
        textViewPassDurationDesc.setText(passItem.getPassDuration());

        String passDescription = "";
        String passCoverage = "";

        // Builds a comma-separated list of formatted country names, so two codes give "<first>,
        // <second>". A null or empty list leaves both strings empty.
        if(passItem.getCoverageCountries() != null) {
            boolean first = true;

            for (String countryIso : passItem.getCoverageCountries()) {
                String newCountry = CountryNameFormatter.getCountryNameFormatter(countryIso);
                newCountry = LabelNameFormatter.getLabelNameFormatter(newCountry, itemView.getContext());
                passDescription += (first ? "" : ", ") + newCountry;
                passCoverage += (first ? "" : ", ") + newCountry;
                first = false;
            }
        }

        textViewPassCoverage.setText(passCoverage);

        // An empty coverage list hides the description and attaches no new click listener.
        if(passDescription != null && passDescription.length() > 0){
            textViewDescriptionPass.setText(passDescription);
            // Where the pass works: the networks dialog
            textViewDescriptionPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickApplicabilities(passItem);
                }
            });
            textViewDescriptionPass.setVisibility(View.VISIBLE);
        }
        else{
            textViewDescriptionPass.setVisibility(View.GONE);
        }


        if(passItem.getCoverageThumbnail() != null) {
            DrawableUtils.showBitmapWithPicasso(passItem.getCoverageThumbnail(),
                    imageViewPassCoverage,
                    itemView.getContext());
        } else {
            imageViewPassCoverage.setImageDrawable(itemView.getResources()
                    .getDrawable(R.drawable.img_default_coverage));
        }

        if (hasDescription()){
            tvDescription.setText(passItem.getDescription());
        }

        if (hasTime()){
            setTime(passItem);
        }

        // True exactly when the pass's expanded flag and the cell's unfolded state disagree, so
        // the cell is only ever toggled to match the pass.
        if((passItem.isExpanded() && !foldingCell.isUnfolded()) ||
                (!passItem.isExpanded() && foldingCell.isUnfolded())){
            // Toggling needs a measured cell; a zero width or height means layout has not happened
            // yet.
            if(foldingCell.getWidth() > 0 && foldingCell.getHeight() > 0)
                foldingCell.toggle(true);
            else{
                // The cell has not been laid out yet; retry shortly without animation
                final Handler handler = new Handler();
                // A Handler created without a looper uses the calling thread's looper, so the
                // retry runs on that thread after 100 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecks everything when the retry runs. If the holder now shows another
                        // pass, the state already matches, or the cell is still unmeasured,
                        // nothing happens and no further retry is scheduled.
                        if(boundPass == passItem && passItem.isExpanded() != foldingCell.isUnfolded()
                                && foldingCell.getWidth() > 0 && foldingCell.getHeight() > 0)
                            foldingCell.toggle(false);
                    }
                }, 100);
            }
        }

        // The invoice button is shown only for passes whose source event is a purchase.
        textViewDownloadInvoice.setVisibility(passItem.getSourceEventType() == Pass.SOURCE_EVENT_TYPE.PURCHASE ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a status to its string resource; a status not listed in the switch yields an empty
     * label.
     */
    private String getPassStatus(Pass.STATUS status){
        String label ="";
        Resources resources = itemView.getResources();
        switch (status){
            case AVAILABLE:
                label = resources.getString(R.string.status_available_label);
                break;
            case PENDING:
                label = resources.getString(R.string.status_pending_label);
                break;
            case ACTIVE:
                label = resources.getString(R.string.status_active_label);
                break;
            case BURNT:
                label = resources.getString(R.string.status_burnt_label);
                break;
            case EXPIRED:
                label = resources.getString(R.string.status_expired_label);
                break;
        }

        return label;
    }

    /**
     * Shows hours and minutes when days is null, empty or "0". Otherwise it shows the day count
     * with the days label and hides the minute views and the divider. For days "3" the row reads 3
     * plus the days label.
     */
    private void setTime(Pass passItem){
        if (passItem.getDays() == null || passItem.getDays().isEmpty() || passItem.getDays().equals("0")){
            tvHourNumber.setText(passItem.getHour());
            tvHourText.setText(passItem.getHourText());
            tvMinute.setText(passItem.getMinute());
            tvMinute.setVisibility(View.VISIBLE);
            tvMinutesText.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        } else{
            tvHourNumber.setText(passItem.getDays());
            tvHourText.setText(itemView.getResources().getString(R.string.days_label));
            tvMinute.setVisibility(View.GONE);
            tvMinutesText.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
    }

    /**
     * These accessors let callers reach views that bind does not wire up itself: the folding cell,
     * the coverage map layout and the invoice button.
     */
    public FoldingCell getFoldingView() {
        return foldingCell;
    }

    public LinearLayout getMapCoverageLayout() {
        return this.linearLayoutCoverage;
    }

    public View getDownloadInvoiceButton() {
        return textViewDownloadInvoice;
    }

    /**
     * Subclass hooks: the bundled image used when the pass has no sponsor icon, and whether bind
     * fills the time and description views.
     */
    public abstract int getImageResource(Pass passItem);
    public abstract boolean hasTime();
    public abstract boolean hasDescription();

    /**
     * Callback for taps on the coverage description, receiving the pass bound when that tap
     * listener was set.
     */
    public interface Listener{
        void onClickApplicabilities(Pass pass);
    }
}
