/*
 * A header row that lists a pass's coverage countries as one comma-separated line of text and can
 * load a header image into an ImageView. Each country name goes through two formatters before it
 * is joined. The text is always overwritten, and becomes empty when no list is given, so a
 * recycled holder does not show the previous row's countries.
 */
package com.torsarix.wifiapp.view.adapter.passbuylist.viewholder;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.CountryNameFormatter;
import com.torsarix.wifiapp.util.DimenUtils;
import com.torsarix.wifiapp.util.DrawableUtils;
import com.torsarix.wifiapp.util.LabelNameFormatter;

import java.util.List;

public class HeaderPassBuyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewPassCoverage)
    TextView textViewPassCoverage;
    @BindView(R.id.passCoverageImage)
    ImageView passCoverageImage;

    public HeaderPassBuyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(List<String> coverageCountries, String headerImage) {
        // This starts empty, so a null list clears the text view instead of leaving stale text in
        // it.
        String numberCountries = "";
        if (coverageCountries != null) {
            boolean first = true;
            for (String country : coverageCountries) {
                // Each entry goes through the country formatter first and then the label
                // formatter, and the label formatter gets the second formatter's output.
                country = CountryNameFormatter.getCountryNameFormatter(country);
                country = LabelNameFormatter.getLabelNameFormatter(country, itemView.getContext());
                // The separator goes only before entries after the first. For two entries
                // formatted as A and B, the first pass gives "A" and the second gives "A, B". An
                // empty list gives "".
                numberCountries = numberCountries + (!first ? ", " : "") + country;
                first = false;
            }
        }
        textViewPassCoverage.setText(numberCountries);

        // When headerImage is null no load is started, and the image view keeps whatever it
        // currently shows.
        if (headerImage != null) {
            DrawableUtils.showBitmapWithPicasso(headerImage, passCoverageImage, itemView.getContext());
        }
        // The 5 dp elevation is converted to pixels and applied on every bind, whether or not an
        // image was loaded.
        ViewCompat.setElevation(passCoverageImage, DimenUtils.convertDpToPixel(itemView.getContext(), 5));
    }
}
