/*
 * Shows passes as folding cards in a RecyclerView, choosing the card holder by each pass's status
 * ordinal and forwarding taps, touches and holder callbacks to one Listener. updatePassList
 * replaces the owned list and sets whether the passes are local, which disables the activate and
 * invoice buttons. Tapping a card folds or unfolds it. A shared isFolding flag lets only one card
 * animate at a time across the whole list, and after 1300 ms the pass's expanded flag is toggled
 * and the list may scroll to the card. getPassPosition and getPass look passes up by id.
 */
package com.torsarix.wifiapp.view.adapter.collapsablepass;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.PassCoveragePosition;
import com.torsarix.wifiapp.util.DimenUtils;
import com.torsarix.wifiapp.util.view.DeviceUtil;
import com.torsarix.wifiapp.view.adapter.collapsablepass.viewholder.CollapsablePassViewHolder;
import com.torsarix.wifiapp.view.adapter.collapsablepass.viewholder.CollapsablePassViewHolderAvailable;
import com.torsarix.wifiapp.view.adapter.collapsablepass.viewholder.CollapsablePassViewHolderPending;
import com.torsarix.wifiapp.view.adapter.collapsablepass.viewholder.CollapsablePassViewHolderUsedOrExpired;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RecyclerView Adapter that shows FoldingCell list.
 */
public class CollapsablePassAdapter extends RecyclerView.Adapter implements CollapsablePassViewHolder.Listener {

    private final List<Pass> listItems = new ArrayList<>();
    private final Listener listener;
    /**
     * Space in dp subtracted from the screen width to size each card; a value of zero or below
     * leaves the layout width as inflated.
     */
    private final float marginRightDp;

    /**
     * Set by updatePassList. It is read when a holder is created and again at bind, so a reused
     * holder gets the current activate-button state.
     */
    private boolean isLocalPasses = false;
    /**
     * Shared by all cards: it is true while a fold animation runs, so taps on any card are ignored
     * until the delayed task clears it.
     */
    private boolean isFolding = false;

    //-------------------------------------------------------------------------------------Ctor

    public CollapsablePassAdapter(Listener listener, float marginRightDp) {
        this.listener = listener;
        this.marginRightDp = marginRightDp;
    }

    //-------------------------------------------------------------------Methods implements Adapter

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // View types are the Pass.STATUS ordinals returned by getItemViewType. ACTIVE and
        // AVAILABLE share a holder class and are told apart by setActive. Any other status gets no
        // holder, and null is returned.
        if (viewType == Pass.STATUS.ACTIVE.ordinal()) {
            viewHolder = new CollapsablePassViewHolderAvailable(parent, this);
            ((CollapsablePassViewHolderAvailable) viewHolder).setActive(true);
        } else if (viewType == Pass.STATUS.AVAILABLE.ordinal()) {
            viewHolder = new CollapsablePassViewHolderAvailable(parent, this);
        } else if (viewType == Pass.STATUS.PENDING.ordinal()) {
            viewHolder = new CollapsablePassViewHolderPending(parent, this);
        } else if (viewType == Pass.STATUS.BURNT.ordinal() || viewType == Pass.STATUS.EXPIRED.ordinal()) {
            viewHolder = new CollapsablePassViewHolderUsedOrExpired(parent, this);
        } else {
            return null;
        }

        final RecyclerView.ViewHolder holder = viewHolder;

        // The lookup can return null for a layout without the button, in which case no handler is
        // set.
        View buttonActivate = viewHolder.itemView.findViewById(R.id.button_pass_activate);

        if (buttonActivate != null) {

            buttonActivate.setEnabled(!isLocalPasses);

                buttonActivate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time; the range check skips NO_POSITION (-1)
                        // and any position beyond a list that has shrunk since binding.
                        int position = holder.getAdapterPosition();
                        if (position >= 0 && position < listItems.size()) {
                            listener.onClickActivatePass(listItems.get(position));
                        }
                    }
                });

        }

        // The width is set only when the list already holds at least one item at creation time and
        // the margin is positive. For example, a 1080 px screen and a margin that converts to 100
        // px give a 980 px card.
        if ((listItems.size() > 1 && marginRightDp > 0) || (listItems.size() > 0 && marginRightDp > 0)) {
            int screenWidth = DeviceUtil.getScreenDimensionX(parent.getContext());
            RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            layout.width = (int) (screenWidth - DimenUtils.convertDpToPixel(parent.getContext(), marginRightDp));
            viewHolder.itemView.setLayoutParams(layout);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Every bind sets each listener again, so a reused holder's handlers refer to the pass now
        // shown, not to the one bound earlier.
        final Pass selectedPass = listItems.get(position);
        final CollapsablePassViewHolder collapsablePassViewHolder = (CollapsablePassViewHolder) holder;
        View buttonActivate = holder.itemView.findViewById(R.id.button_pass_activate);
        if (buttonActivate != null) {
            buttonActivate.setEnabled(!isLocalPasses);
        }
        collapsablePassViewHolder.bind(selectedPass);

        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener hears both the down and the up of every touch on the card.
                // Returning false leaves the event unconsumed, so taps still reach the click
                // handlers.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP || MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN)
                {
                    listener.onSwipePassesList();
                }
                return false;
            }
        });

        final FoldingCell foldingCell = collapsablePassViewHolder.getFoldingView();

        foldingCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFolding) {
                    // Starts the fold or unfold; the pass's expanded flag is flipped only after
                    // the delay, not here.
                    foldingCell.toggle(false);
                    listener.onChangePassFolding(selectedPass);
                    isFolding = true;
                    Handler handler = new Handler();
                    // Keeps RecyclerView from reusing this holder for another position while the
                    // animation runs; the delayed task restores it.
                    holder.setIsRecyclable(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.setIsRecyclable(true);
                            selectedPass.setExpanded(!selectedPass.isExpanded());
                            isFolding = false;

                            // Scrolls only when the card ended up unfolded and is still on screen;
                            // position is the value captured at bind.
                            if (foldingCell.isUnfolded() && foldingCell.isShown()) {
                                listener.onScrollToPosition(position);
                            }
                        }
                    }, 1300);
                }
            }
        });

        View mapCoverageLayout = collapsablePassViewHolder.getMapCoverageLayout();

        mapCoverageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCoverageMapClick(selectedPass.getPassId(), selectedPass.getName(), selectedPass.getCoverageBoundary(), selectedPass.getCoverageHotspotCount(), selectedPass.getPassCoveragePosition(), selectedPass.getApplicabilities());
            }
        });

        View downloadInvoice = collapsablePassViewHolder.getDownloadInvoiceButton();

        if (downloadInvoice != null) {
            // The cast needs the invoice view to be a TextView. Local passes get it disabled and
            // grey, so taps do nothing; other passes get it enabled, accent-coloured and wired to
            // downloadInvoice.
            if (isLocalPasses) {
                downloadInvoice.setEnabled(false);
                ((TextView) downloadInvoice).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.light_grey));
            } else {
                downloadInvoice.setEnabled(true);
                ((TextView) downloadInvoice).setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.accent));
                downloadInvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.downloadInvoice(selectedPass);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.listItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id names a slot, not a pass.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Pass pass = listItems.get(position);
        // The ordinal returned here is the viewType that onCreateViewHolder dispatches on.
        return pass.getStatus().ordinal();
    }

    //----------------------------------------------------------------------------------Public Methods

    public void updatePassList(List<Pass> listElements, boolean isLocalPasses) {
        this.listItems.clear();
        this.isLocalPasses = isLocalPasses;

        // A null list leaves the adapter empty, but the local flag is still applied.
        if (listElements != null) {
            this.listItems.addAll(listElements);
        }

        // A full rebind, so onBindViewHolder applies the new local state to every visible card.
        this.notifyDataSetChanged();
    }

    public int getPassPosition(String selectedPass) {

        int position = 0;
        boolean passFound = false;

        Iterator<Pass> passIterator = this.listItems.iterator();

        // Stops at the first pass whose id equals the argument. For example, ids a, b, c and the
        // argument "b" give 1, while an unknown id gives -1. Each pass id must be non-null, since
        // equals is called on it.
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

    public com.torsarix.wifiapp.model.entity.Pass getPass(String selectedPassId) {
        Pass selectedPass = null;
        boolean passFound = false;

        Iterator<Pass> passIterator = this.listItems.iterator();

        // Same scan as getPassPosition, returning the first matching Pass, or null when none
        // matches.
        while (!passFound && passIterator.hasNext()) {
            Pass nextPass = passIterator.next();
            passFound = nextPass.getPassId().equals(selectedPassId);
            if (passFound) {
                selectedPass = nextPass;
            }
        }

        return selectedPass;
    }

    /**
     * Holders receive this adapter as their listener, and this call is passed straight on to the
     * outer Listener.
     */
    @Override
    public void onClickApplicabilities(Pass pass)
    {
        listener.onClickApplicabilities(pass);
    }

    /**
     * Receives every action from the list: card taps and folds, button presses, coverage map taps
     * and raw touch events.
     */
    public interface Listener {

        void downloadInvoice(Pass pass);

        void onChangePassFolding(Pass pass);

        void onScrollToPosition(int position);

        void onClickActivatePass(Pass pass);

        void onCoverageMapClick(String id, String name, String coverageBoundary, int coverageHotspotCount, PassCoveragePosition passCoveragePosition, List<String> applicabilities);

        void onClickApplicabilities(Pass pass);

        void onSwipePassesList();
    }
}
