/*
 * A card with four panels, one for each rating status, is shown inside a list. The constructor
 * inflates the card and fills the annotated view fields. bindRateCard must then run for each
 * status: it shows the matching panel and wires only that panel's buttons. Each button reports a
 * positive or negative answer to the Listener, and the COULD_BETTER confirm button also sends the
 * typed feedback text.
 */
package com.torsarix.wifiapp.view.adapter.pass.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.view.adapter.pass.PassAdapter;

public class RateAppViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives every button event from this card; it is stored as given and is not checked for
     * null before use.
     */
    Listener listener;

    @BindView(R.id.rate_app_content)
    ViewGroup mainContainer;

    @BindView(R.id.rate_app_content_start)
    ViewGroup rateAppContentStart;

    @BindView(R.id.rate_app_content_share_rate)
    ViewGroup rateAppContentShareRate;

    @BindView(R.id.rate_app_content_could_better)
    ViewGroup rateAppContentCouldBetter;

    @BindView(R.id.rate_app_content_finish)
    ViewGroup rateAppContentFinish;


    @BindView(R.id.button_could_better)
    Button buttonCouldBetter;

    @BindView(R.id.button_like)
    Button buttonPassLike;

    @BindView(R.id.button_maybe_later)
    Button buttonMaybeLater;

    @BindView(R.id.button_sure)
    Button buttonSure;

    @BindView(R.id.button_no_thanks)
    Button buttonNoThanks;

    @BindView(R.id.button_get_to_work)
    Button buttonGetToWork;

    @BindView(R.id.button_ok)
    Button buttonOk;


    @BindView(R.id.edit_text_feedback)
    EditText editTextFeedback;


    /**
     * The card is inflated with attachToRoot false because RecyclerView attaches item views
     * itself. bind must follow super, since super is what sets itemView.
     */
    public RateAppViewHolder(ViewGroup parent, Listener listener) {

        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rate_the_app_card, parent, false));

        ButterKnife.bind(this, this.itemView);

        this.listener = listener;
    }

    /**
     * Call this on every bind, because a recycled holder keeps the panel visibility and click
     * listeners from its last status.
     */
    public void bindRateCard(PassAdapter.RATE_APP_STATUS status) {
        showLayoutByStatus(status);

    }

    /**
     * All four panels are hidden first, so only the one matching status ends up visible. A null
     * status makes the enum switch throw NullPointerException, and the switch has no default.
     */
    private void showLayoutByStatus(PassAdapter.RATE_APP_STATUS status) {

        rateAppContentStart.setVisibility(View.GONE);
        rateAppContentShareRate.setVisibility(View.GONE);
        rateAppContentCouldBetter.setVisibility(View.GONE);
        rateAppContentFinish.setVisibility(View.GONE);

        // Listeners are attached only to the visible panel's buttons, and a later bind with the
        // same status replaces them.
        switch (status) {
            case START:
                rateAppContentStart.setVisibility(View.VISIBLE);
                buttonCouldBetter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.onClickChangeStatusButton(false);

                    }
                });

                buttonPassLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.onClickChangeStatusButton(true);

                    }
                });

                break;
            case SHARE_RATE:
                rateAppContentShareRate.setVisibility(View.VISIBLE);

                buttonMaybeLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.onClickChangeStatusButton(false);

                    }
                });

                buttonSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.onClickChangeStatusButton(true);

                    }
                });
                break;
            case COULD_BETTER:
                rateAppContentCouldBetter.setVisibility(View.VISIBLE);

                buttonNoThanks.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.onClickChangeStatusButton(false);

                    }
                });

                buttonGetToWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The positive answer is reported before the feedback is read, so the
                        // listener sees the status change first and then the text, which may be
                        // empty.
                        listener.onClickChangeStatusButton(true);
                        String feedback = editTextFeedback.getText().toString();
                        listener.onReportAppFeedback(feedback);
                    }
                });
                break;
            case FINISH:
                rateAppContentFinish.setVisibility(View.VISIBLE);

                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // FINISH has a single button, so it only ever reports a positive answer.
                        listener.onClickChangeStatusButton(true);


                    }
                });
                break;

        }

    }

    /**
     * positive is true for the affirmative button of each panel (like, sure, get to work, ok) and
     * false for the other one.
     */
    public interface Listener {

        void onClickChangeStatusButton(boolean positive);

        void onReportAppFeedback(String text);

    }
}
