/*
 * Feeds a RecyclerView with a list of passes, optionally preceded by a rate-the-app card and then
 * a sharing-user card. Every position-based method converts between adapter positions and list
 * indexes by subtracting one for each header card that is shown, with the rate card at 0 and the
 * sharing card right after it. Header visibility is switched through the two visibility methods,
 * which notify the view, while updatePassList replaces the whole pass list. Card touches, activate
 * clicks and rate card actions are passed to the Listener. Pass cards use the status ordinal as
 * view type.
 */
package com.torsarix.wifiapp.view.adapter.pass;

import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.util.DimenUtils;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.view.adapter.pass.viewholder.PassViewHolder;
import com.torsarix.wifiapp.view.adapter.pass.viewholder.PassViewHolderActive;
import com.torsarix.wifiapp.view.adapter.pass.viewholder.PassViewHolderAvailable;
import com.torsarix.wifiapp.view.adapter.pass.viewholder.PassViewHolderPending;
import com.torsarix.wifiapp.view.adapter.pass.viewholder.PassViewHolderUsedOrExpired;
import com.torsarix.wifiapp.view.adapter.pass.viewholder.RateAppViewHolder;
import com.torsarix.wifiapp.view.adapter.pass.viewholder.SharingUserPassViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PassAdapter extends RecyclerView.Adapter implements RateAppViewHolder.Listener {
    private static final String TAG = PassAdapter.class.getCanonicalName();
    /**
     * Header view types are negative so they can never equal a Pass.STATUS ordinal, which is
     * always 0 or greater.
     */
    private static final int RATE_APP_VIEW_TYPE = -2;
    private static final int SHARING_USER_APP_VIEW_TYPE = -1;
    private final List<Pass> listItems = new ArrayList<>();
    private final Listener listener;
    /**
     * Amount in dp taken off the standard card width when several cards share the list; zero or
     * less keeps the layout's own width.
     */
    private final float marginRightDp;
    /**
     * Replaced on each updatePassList call; while true, every bound activate button is disabled
     * and gets no click handler.
     */
    private boolean isLocalPasses = false;
    private boolean showRateCard = false;
    private boolean showSharingPass = false;
    /**
     * Current step of the rate card, handed to the rate card on bind and to the listener when one
     * of its buttons is pressed.
     */
    private RATE_APP_STATUS currentStatus = RATE_APP_STATUS.START;

    public PassAdapter(Listener listener, float marginRightDp) {
        this.listener = listener;
        this.marginRightDp = marginRightDp;
    }

    public boolean isShowRateCard() {
        return showRateCard;
    }

    public boolean isShowSharingPass() {
        return showSharingPass;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == RATE_APP_VIEW_TYPE) {
            holder = new RateAppViewHolder(parent, this);
        } else if (viewType == SHARING_USER_APP_VIEW_TYPE) {
            holder = new SharingUserPassViewHolder(parent);
        } else if (viewType == Pass.STATUS.ACTIVE.ordinal()) {
            holder = new PassViewHolderActive(parent);
        } else if (viewType == Pass.STATUS.AVAILABLE.ordinal()) {
            holder = new PassViewHolderAvailable(parent);
        } else if (viewType == Pass.STATUS.PENDING.ordinal()) {
            holder = new PassViewHolderPending(parent);
        } else if (viewType == Pass.STATUS.BURNT.ordinal() || viewType == Pass.STATUS.EXPIRED.ordinal()) {
            holder = new PassViewHolderUsedOrExpired(parent);
        } else {
            return null;
        }
        // Cards are narrowed only when more than one card will be shown: two or more passes, or
        // one pass plus the rate card. For example, if the margin converts to 32 px, a 300 px card
        // becomes 268 px wide.
        boolean isListPass = listItems.size() > 1 && marginRightDp > 0;
        boolean isListAppRate = listItems.size() > 0 && showRateCard && marginRightDp > 0;
        if (isListPass || isListAppRate) {
            float passWidth = parent.getContext().getResources().getDimension(R.dimen.variable_pass_card_width);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.width = (int) (passWidth - DimenUtils.convertDpToPixel(parent.getContext(), marginRightDp));
            holder.itemView.setLayoutParams(layoutParams);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int listPosition = position;
        if (showRateCard) {
            listPosition--;
        }
        if (showSharingPass) {
            listPosition--;
        }
        if (holder.getItemViewType() == RATE_APP_VIEW_TYPE) {
            RateAppViewHolder vh = (RateAppViewHolder) holder;
            vh.bindRateCard(currentStatus);
        } else if (holder.getItemViewType() == SHARING_USER_APP_VIEW_TYPE) {
            // The sharing card has no data to bind and no activate button, so binding stops here.
            return;
        } else {
            PassViewHolder vh = (PassViewHolder) holder;
            final Pass passItem = listItems.get(listPosition);
            vh.bind(passItem);
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only press and release are reported. Returning false leaves the event
                    // unconsumed, so the view and the scrolling list still handle it.
                    if (MotionEventCompat.getActionMasked(event) == (MotionEvent.ACTION_UP) || MotionEventCompat.getActionMasked(event) == (MotionEvent.ACTION_DOWN)) {
                        listener.onSwipePassesList();
                    }
                    return false;
                }
            });
        }
        // Looked up on every bound holder; layouts without the button skip this block.
        View buttonActivate = holder.itemView.findViewById(R.id.button_pass_activate);
        if (buttonActivate != null) {
            if (isLocalPasses) {
                buttonActivate.setEnabled(false);
            } else {
                buttonActivate.setEnabled(true);
                buttonActivate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read again at click time because items may have moved
                        // since binding. A holder without a position gives -1, which stays
                        // negative after the header shifts and fails the bounds check.
                        int adapterPosition = holder.getAdapterPosition();
                        if (showRateCard) {
                            adapterPosition--;
                        }
                        if (showSharingPass) {
                            adapterPosition--;
                        }
                        if (adapterPosition >= 0 && adapterPosition < listItems.size()) {
                            listener.onClickActivatePass(listItems.get(adapterPosition));
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int num = listItems.size();
        if (showRateCard) {
            num++;
        }
        if (showSharingPass) {
            num++;
        }
        return num;
    }

    @Override
    public int getItemViewType(int position) {
        int listPosition = position;
        if (showRateCard) {
            listPosition--;
        }
        if (showSharingPass) {
            listPosition--;
        }
        int viewType;
        if (position == 0 && showRateCard) {
            viewType = RATE_APP_VIEW_TYPE;
        } else if ((position == 0 && !showRateCard && showSharingPass) || (position == 1 && showRateCard && showSharingPass)) {
            viewType = SHARING_USER_APP_VIEW_TYPE;
        } else {
            Pass pass = listItems.get(listPosition);
            viewType = pass.getStatus().ordinal();
        }
        return viewType;
    }

    /**
     * A null list leaves the adapter empty. A full refresh is needed because isLocalPasses changes
     * how every activate button is bound.
     */
    public void updatePassList(List<Pass> listElements, boolean isLocalPasses) {
        listItems.clear();
        this.isLocalPasses = isLocalPasses;
        if (listElements != null) {
            listItems.addAll(listElements);
        }
        notifyDataSetChanged();
    }

    /**
     * A full refresh rebinds the rate card with the new step.
     */
    public void changeRateAppStatus(RATE_APP_STATUS newStatus) {
        this.currentStatus = newStatus;
        notifyDataSetChanged();
    }

    /**
     * Starts counting at the first pass position after the headers and stops at the first pass
     * whose id equals the one given, or returns -1 if none does. With only the rate card shown, a
     * match at list index 2 returns 3. Each pass id must be non-null, because equals is called on
     * it.
     */
    public int getPassPosition(String selectedPass) {
        int position;
        if (showRateCard) {
            if (showSharingPass) {
                position = 2;
            } else {
                position = 1;
            }
        } else if (showSharingPass) {
            position = 1;
        } else {
            position = 0;
        }
        boolean passFound = false;
        Iterator<Pass> passIterator = listItems.iterator();
        while (!passFound && passIterator.hasNext()) {
            Pass nextPass = passIterator.next();
            passFound = nextPass.getPassId().equals(selectedPass);
            if (!passFound) {
                position++;
            }
        }
        if (!passFound) {
            position = -1;
        }
        return position;
    }

    /**
     * Returns the adapter position of the pass with the latest assigned date in day/month/year
     * form, counting only passes with the given status when one is given, or -1 if none qualifies.
     * Because the date check is a strict after, a tie keeps the earlier position. A pass whose
     * date can't be parsed is logged and skipped, but position still advances so later results
     * stay aligned.
     */
    public int getRecentPassPosition(@Nullable Pass.STATUS passStatus) {
        int position;
        if (showRateCard) {
            if (showSharingPass) {
                position = 2;
            } else {
                position = 1;
            }
        } else if (showSharingPass) {
            position = 1;
        } else {
            position = 0;
        }
        Date recentDate = null;
        int selectedPosition = -1;
        Iterator<Pass> passIterator = listItems.iterator();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        while (passIterator.hasNext()) {
            Pass nextPass = passIterator.next();
            try {
                Date passDate = f.parse(nextPass.getPassAssignedDate());
                if (recentDate == null || passDate.after(recentDate)) {
                    if (passStatus != null) {
                        if (nextPass.getStatus() == passStatus) {
                            selectedPosition = position;
                            recentDate = passDate;
                        }
                    } else {
                        selectedPosition = position;
                        recentDate = passDate;
                    }
                }
            } catch (ParseException e) {
                FonLogger.e(TAG, "getRecentPassPosition : Parse Date Exception", e);
            }
            position++;
        }
        return selectedPosition;
    }

    @Nullable
    public Pass getPassInPosition(int position) {
        Pass selectedPass = null;
        int listPosition = position;
        if (showRateCard) {
            listPosition--;
        }
        if (showSharingPass) {
            listPosition--;
        }
        if (listPosition >= 0 && listItems.size() > listPosition) {
            selectedPass = listItems.get(listPosition);
        }
        return selectedPass;
    }

    @Nullable
    public Pass getPass(String selectedPassId) {
        Pass selectedPass = null;
        int position;
        if (showRateCard) {
            if (showSharingPass) {
                position = 2;
            } else {
                position = 1;
            }
        } else if (showSharingPass) {
            position = 1;
        } else {
            position = 0;
        }
        boolean passFound = false;
        Iterator<Pass> passIterator = listItems.iterator();
        while (!passFound && passIterator.hasNext()) {
            Pass nextPass = passIterator.next();
            passFound = nextPass.getPassId().equals(selectedPassId);
            if (passFound) {
                selectedPass = nextPass;
            }
            position++;
        }
        return selectedPass;
    }

    public void changeRateCardVisibility(boolean visibility) {
        boolean rateCardVisible;
        // This check must run before the flag changes, because getItemViewType reads showRateCard.
        // Removing the card is announced as a single removal at 0, while showing it forces a full
        // refresh.
        rateCardVisible = getItemCount() > 0 && getItemViewType(0) == RATE_APP_VIEW_TYPE;
        showRateCard = visibility;
        if (!showRateCard && rateCardVisible) {
            notifyItemRemoved(0);
        } else if (showRateCard && !rateCardVisible) {
            notifyDataSetChanged();
        }
    }

    public void changeSharingUserPassVisibility(boolean visibility) {
        boolean sharingPassCardVisible;
        // The sharing card sits at 0 without the rate card and at 1 with it, so both slots are
        // checked before the flag changes.
        sharingPassCardVisible = (getItemCount() > 0 && getItemViewType(0) == SHARING_USER_APP_VIEW_TYPE)
                || (getItemCount() > 1 && getItemViewType(1) == SHARING_USER_APP_VIEW_TYPE);
        showSharingPass = visibility;
        if (!showSharingPass && sharingPassCardVisible) {
            // The removed index follows the same rule: 1 when the rate card is in front, otherwise
            // 0.
            if (showRateCard) {
                notifyItemRemoved(1);
            } else {
                notifyItemRemoved(0);
            }
        } else if (showSharingPass && !sharingPassCardVisible) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClickChangeStatusButton(boolean option) {
        listener.onChangeRateAppStatus(currentStatus, option);
    }

    @Override
    public void onReportAppFeedback(String messageReport) {
        listener.onReportAppFeedback(messageReport);
    }

    /**
     * Steps the rate card can show; the adapter only stores the step and passes it on.
     */
    public enum RATE_APP_STATUS {
        START,
        SHARE_RATE,
        FINISH,
        COULD_BETTER
    }

    /**
     * Implemented by the screen hosting the list to receive card touches, activation requests and
     * rate card actions.
     */
    public interface Listener {
        void onChangeRateAppStatus(RATE_APP_STATUS currentStatusRateApp, boolean option);

        void onSwipePassesList();

        void onReportAppFeedback(String messageReport);

        void onClickActivatePass(Pass clickedPass);
    }
}
