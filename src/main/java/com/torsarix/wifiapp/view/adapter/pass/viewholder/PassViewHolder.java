/*
 * Base holder for pass cards: it inflates the layout chosen by a subclass, binds its views with
 * ButterKnife and fills them in bind. bind sets the title and description, a sponsor image or the
 * subclass's fallback drawable, the joined coverage country labels, and the pass time only when
 * the subclass's hasTime is true. Subclasses supply the layout, the fallback image and the hasTime
 * answer.
 */
package com.torsarix.wifiapp.view.adapter.pass.viewholder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.util.CountryNameFormatter;
import com.torsarix.wifiapp.util.DrawableUtils;
import com.torsarix.wifiapp.util.LabelNameFormatter;

public abstract class PassViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textview_title_pass) TextView tvTitle;
    @BindView(R.id.textview_description_pass) TextView tvDescription;
    @BindView(R.id.textViewPassCoverage) TextView textViewPassCoverage;
    @BindView(R.id.imageViewPass) ImageView imageViewPass;
    /**
     * These five views can be missing from layouts without a time block. setTime uses them without
     * null checks, so hasTime may only return true for layouts that contain all five.
     */
    @Nullable @BindView(R.id.textview_pass_hour_number) TextView tvPassHourNumber;
    @Nullable @BindView(R.id.textview_pass_hour_text) TextView tvPassHourText;
    @Nullable @BindView(R.id.textview_pass_minutes_number) TextView tvPassMinute;
    @Nullable @BindView(R.id.textview_pass_minutes_text) TextView tvPassMinutesText;
    @Nullable @BindView(R.id.textview_pass_hour_minutes_separator) View viewPassDivider;

    public PassViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Final, so subclasses change the card only through getImageResource and hasTime.
     */
    public final void bind(Pass passItem) {
        tvTitle.setText(passItem.getTitle());
        tvDescription.setText(passItem.getDescription());
        if (passItem.getSponsorIcon() != null) {
            DrawableUtils.showBitmapWithPicasso(passItem.getSponsorIcon(), imageViewPass, itemView.getContext());
        } else {
            imageViewPass.setImageResource(getImageResource(passItem));
        }
        // Each ISO code goes through the country formatter and then the label formatter, and the
        // results are joined with ", ", so two codes give "A, B". A null list sets empty text,
        // which clears text left over from a recycled card.
        String passCoverage = "";
        if (passItem.getCoverageCountries() != null) {
            boolean first = true;
            for (String countryIso : passItem.getCoverageCountries()) {
                String newCountry;
                newCountry = CountryNameFormatter.getCountryNameFormatter(countryIso);
                newCountry = LabelNameFormatter.getLabelNameFormatter(newCountry, itemView.getContext());
                passCoverage += (first ? "" : ", ") + newCountry;
                first = false;
            }
        }
        textViewPassCoverage.setText(passCoverage);
        // PASS TIME
        if (hasTime()) {
            setTime(passItem);
        }
    }

    public abstract int getImageResource(Pass passItem);

    public abstract boolean hasTime();

    /**
     * A days value that is non-empty and not "0" shows the days count with the days label and
     * hides the minutes and divider. Otherwise hours and minutes are shown. Both branches set
     * visibility because holders are reused across passes.
     */
    private void setTime(Pass passItem) {
        if (passItem.getDays() != null && !passItem.getDays().isEmpty() && !passItem.getDays().equals("0")) {
            tvPassHourNumber.setText(passItem.getDays());
            tvPassHourText.setText(itemView.getResources().getString(R.string.days_label));
            // Hidden
            tvPassMinute.setVisibility(View.GONE);
            tvPassMinutesText.setVisibility(View.GONE);
            viewPassDivider.setVisibility(View.GONE);
        } else {
            tvPassHourNumber.setText(passItem.getHour());
            tvPassHourText.setText(passItem.getHourText());
            tvPassMinute.setText(passItem.getMinute());
            // Shown
            tvPassMinute.setVisibility(View.VISIBLE);
            tvPassMinutesText.setVisibility(View.VISIBLE);
            viewPassDivider.setVisibility(View.VISIBLE);
        }
    }
}
