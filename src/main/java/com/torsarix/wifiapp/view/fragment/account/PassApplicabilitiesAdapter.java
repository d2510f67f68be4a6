/*
 * Shows the networks a pass applies to, one row per Applicability with an icon and a name. The
 * adapter keeps the list it was given and inflates item_pass_applicability rows into the nested
 * holder. On each bind it copies the entry's drawable id and text into that row's cached views.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarix.wifiapp.R;

import java.util.List;

public class PassApplicabilitiesAdapter extends RecyclerView.Adapter<PassApplicabilitiesAdapter.ApplicabilityViewHolder> {

    /**
     * Stored by reference and not copied here. Adding or removing entries later changes
     * getItemCount, and the RecyclerView only sees that after a matching notify call.
     */
    private final List<Applicability> applicabilities;

    public PassApplicabilitiesAdapter(List<Applicability> applicabilities) {
        this.applicabilities = applicabilities;
    }

    @Override
    public ApplicabilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives the row correct layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pass_applicability, parent, false);
        return new ApplicabilityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplicabilityViewHolder holder, int position) {
        holder.setApplicability(applicabilities.get(position));
    }

    @Override
    public int getItemCount() {
        return this.applicabilities.size();
    }

    public static class ApplicabilityViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder in the constructor, so rebinding a recycled row skips
         * findViewById.
         */
        protected ImageView imageViewNetworkIcon;
        protected TextView textViewNetworkName;

        public ApplicabilityViewHolder(View itemView) {
            super(itemView);
            imageViewNetworkIcon = (ImageView) itemView.findViewById(R.id.imageViewNetworkIcon);
            textViewNetworkName = (TextView) itemView.findViewById(R.id.textViewNetworkName);
        }

        public void setApplicability(Applicability applicability) {
            // drawableId must name a real drawable. PassApplicabilitiesDialog substitutes a
            // default icon when a name does not resolve.
            imageViewNetworkIcon.setImageResource(applicability.getDrawableId());
            textViewNetworkName.setText(applicability.getText());
        }
    }

    /**
     * Immutable pair of a drawable resource id and display text, built by the dialog from use-case
     * data.
     */
    public static class Applicability {

        private final int drawableId;
        private final String text;

        public Applicability(int drawableId, String text) {
            this.drawableId = drawableId;
            this.text = text;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public String getText() {
            return text;
        }
    }

}
