/*
 * Shows the user's used passes in a vertical list, with a loading spinner, an empty or error
 * panel, and a footer that slides in for locally held passes. The presenter delivers results
 * through the PassUsedView callbacks, and the list adapter reports taps, folding, coverage and
 * invoice requests through its Listener callbacks. onCreateView must bind views and inject
 * dependencies before onViewCreated builds the list and asks the presenter to load. After
 * onDestroyView clears the bound view fields to null, callbacks may still arrive, so most methods
 * that touch views check those fields first.
 */
package com.torsarix.wifiapp.view.fragment.passused;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.PassUsedActivityModule;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.PassCoveragePosition;
import com.torsarix.wifiapp.presenter.passused.PassUsedPresenter;
import com.torsarix.wifiapp.util.DimenUtils;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity;
import com.torsarix.wifiapp.view.activity.passused.PassUsedView;
import com.torsarix.wifiapp.view.adapter.collapsablepass.CollapsablePassAdapter;
import com.torsarix.wifiapp.view.adapter.passbuylist.ItemOffsetDecoration;
import com.torsarix.wifiapp.view.fragment.account.PassApplicabilitiesDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PassUsedFragment extends Fragment implements PassUsedView, CollapsablePassAdapter.Listener {

    private static final String TAG = PassUsedFragment.class.getCanonicalName();

    /**
     * Intent extra keys that onCoverageMapClick fills for PassMapCoverageActivity. The lat, lng
     * and zoom keys are set only when a coverage position exists, so the receiver must cope with
     * them being absent.
     */
    public static final String KEY_LOCALIZED_NETWORKS_ID = "key_localized_networks_id";
    public static final String KEY_BOUNDARY_COUNTRY = "key_boundary_country";
    public static final String KEY_COVERAGE_HOTSPOT_COUNT = "key_coverage_hotspot_count";
    public static final String KEY_COVERAGE_LAT = "key_coverage_lat";
    public static final String KEY_COVERAGE_LNG = "key_coverage_lng";
    public static final String KEY_COVERAGE_ZOOM = "key_coverage_zoom";

    /**
     * The six bound view fields are assigned by the binding in onCreateView and reset to null by
     * unbind in onDestroyView. Any callback arriving outside that window sees nulls.
     */
    @BindView(R.id.recyclerview_passes_used)
    RecyclerView rvPasesUsed;

    @BindView(R.id.view_passes_used_empty)
    LinearLayout llPassesUsedEmpty;

    @BindView(R.id.textview_error_description)
    TextView tvNoPassesDescription;

    @BindView(R.id.relative_layout_used_avi)
    RelativeLayout rlUsedAvi;

    @BindView(R.id.avloadingindicatorview)
    AVLoadingIndicatorView avi;

    @BindView(R.id.relative_layout_used_flooter)
    RelativeLayout rlUsedFlooter;

    /**
     * This field and the other three injected fields are assigned in onCreateView. They are
     * therefore already set when onViewCreated calls setupUsedPassesView, which uses this manager
     * for the list.
     */
    @Inject
    @Named("linear_layout_manager_vertical")
    LinearLayoutManager linearLayoutManagerUsedPasses;

    @Inject
    PassUsedPresenter passUsedPresenter;

    @Inject
    Resources resources;

    @Inject
    AnalyticsManager analyticsManager;

    private CollapsablePassAdapter collapsablePassAdapter;

    /**
     * Created once per view and reused by every onScrollToPosition call.
     */
    private RecyclerView.SmoothScroller smoothScroller;

    private Unbinder unbinder;

    public static PassUsedFragment newInstance() {
        return new PassUsedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_pass_used, container, false);

        // Binding must come first: the setup and state methods that follow work through these view
        // fields.
        unbinder = ButterKnife.bind(this, rootView);

        MyApp.get(getContext()).getAppComponent().plus(new PassUsedActivityModule(this)).inject(this);
        // SNAP_TO_START aligns the target item with the top of the list, rather than scrolling
        // only until it becomes visible.
        smoothScroller = new
                LinearSmoothScroller(getActivity()) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be attached before the load starts, so a result can update it. The
        // spinner started here stays up until a success, empty or failure callback stops it.
        setupUsedPassesView();
        startAnimationLoading();
        passUsedPresenter.loadUsedPasses();
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference stops a second pass from calling unbind again, which would throw
        // IllegalStateException because the bindings are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    private void setupUsedPassesView() {
        rvPasesUsed.setLayoutManager(linearLayoutManagerUsedPasses);
        // The adapter reports list events back to this fragment through the Listener callbacks.
        collapsablePassAdapter = new CollapsablePassAdapter(this, 0);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.horizontal_margin_half, true);
        rvPasesUsed.addItemDecoration(itemDecoration);
        rvPasesUsed.setAdapter(collapsablePassAdapter);
    }

    @Override
    public void onPassItemListClicked(Pass pass) {
        FonLogger.i(TAG, "onPassItemListClicked --> " + pass.getTitle());
    }

    @Override
    public void showUsedPassEmpty() {
        stopAnimationLoading();
        if (tvNoPassesDescription != null) {
            tvNoPassesDescription.setText(resources.getString(R.string.PASS_noaccess_text));
        }
        if (llPassesUsedEmpty != null) {
            llPassesUsedEmpty.setVisibility(View.VISIBLE);
        }
        if (rvPasesUsed != null) {
            rvPasesUsed.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUsedPassSuccess() {
        stopAnimationLoading();
        if (llPassesUsedEmpty != null) {
            llPassesUsedEmpty.setVisibility(View.GONE);
        }
        if (rvPasesUsed != null) {
            rvPasesUsed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUsedPassError() {
        stopAnimationLoading();
        showUsedPassEmpty();
    }

    @Override
    public void startAnimationLoading() {
        if (rlUsedAvi != null && avi != null) {
            rlUsedAvi.setVisibility(View.VISIBLE);
            avi.smoothToShow();
        }
    }

    @Override
    public void stopAnimationLoading() {
        if (rlUsedAvi != null && avi != null) {
            rlUsedAvi.setVisibility(View.GONE);
            avi.smoothToHide();
        }
    }

    @Override
    public void showApplicabilitiesDialog(final List<GetApplicabilitiesUseCase.Applicability> applicabilities) {
        new PassApplicabilitiesDialog(getActivity(), applicabilities, PassApplicabilitiesDialog.FROM.PASSES).show();
    }

    @Override
    public void onUsedPassLoadSuccess(List<Pass> passList) {
        showUsedPassSuccess();
        if (collapsablePassAdapter != null) {
            collapsablePassAdapter.updatePassList(passList, false);
        }
    }

    @Override
    public void onUsedPassLoadSuccessEmpty() {
        showUsedPassEmpty();
        if (collapsablePassAdapter != null) {
            collapsablePassAdapter.updatePassList(null, false);
        }
    }

    @Override
    public void onUsedPassLoadFailure() {
        showUsedPassError();
        if (collapsablePassAdapter != null) {
            collapsablePassAdapter.updatePassList(null, false);
        }
    }

    @Override
    public void onClickActivatePass(Pass pass) {
        FonLogger.i(TAG, "onPassItemListClicked --> " + pass.getTitle());
    }

    @Override
    public void onSwipePassesList() {

    }

    @Override
    public void onClickApplicabilities(Pass pass) {
        passUsedPresenter.clickOnApplicabilities(pass);
    }

    @Override
    public void onScrollToPosition(int position) {
        smoothScroller.setTargetPosition(position);
        rvPasesUsed.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @Override
    public void onChangePassFolding(Pass selectedPass) {
        analyticsManager.track(Event.TAP_ACCOUNT_PASS, Attribute.PASS_NAME, selectedPass.getName(), Attribute.PASS_ID, selectedPass.getPassId());
    }

    @Override
    public void onCoverageMapClick(String passId, String passName, String coverageBoundary, int coverageHotspotCount,
                                   PassCoveragePosition passCoveragePosition, List<String> applicabilities) {
        analyticsManager.track(Event.TAP_PASSES_COVERAGE, Attribute.PASS_ID, passId, Attribute.PASS_NAME, passName);
        Intent newIntent = new Intent(getActivity(), PassMapCoverageActivity.class);
        newIntent.putExtra(KEY_BOUNDARY_COUNTRY, coverageBoundary);
        newIntent.putExtra(KEY_LOCALIZED_NETWORKS_ID, new ArrayList<>(applicabilities));
        newIntent.putExtra(KEY_COVERAGE_HOTSPOT_COUNT, coverageHotspotCount);
        if (passCoveragePosition != null) {
            newIntent.putExtra(KEY_COVERAGE_LAT, passCoveragePosition.getLat());
            newIntent.putExtra(KEY_COVERAGE_LNG, passCoveragePosition.getLon());
            newIntent.putExtra(KEY_COVERAGE_ZOOM, passCoveragePosition.getZoom());
        }
        startActivity(newIntent);
    }

    @Override
    public void downloadInvoice(Pass pass) {
        analyticsManager.track(Event.TAP_PASSES_INVOICE, Attribute.PASS_NAME, pass.getName(), Attribute.PASS_ID, pass.getPassId());
        passUsedPresenter.checkPermissionAndDownloadInvoice(pass, getActivity());
    }

    @Override
    public void onLocalPasses(List<Pass> localUsedPasses) {
        if (rlUsedFlooter != null && rvPasesUsed != null) {
            Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            rlUsedFlooter.startAnimation(slideUp);
            rlUsedFlooter.setVisibility(View.VISIBLE);
            rvPasesUsed.setPadding(0, 0, 0, (int) DimenUtils.convertDpToPixel(getContext(), 40));
        }
        showUsedPassSuccess();
        if (collapsablePassAdapter != null) {
            collapsablePassAdapter.updatePassList(localUsedPasses, true);
        }
    }

    @Override
    public void openInvoice(Uri invoiceUri) {
        stopAnimationLoading();
        final Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(invoiceUri, "application/pdf");
        final Intent chooserIntent = Intent.createChooser(target, "");
        try {
            startActivity(chooserIntent);
        } catch (ActivityNotFoundException e) {
            FonLogger.e("PassUsedFragment", "No Applications found to open pdf");
        }
    }

    @Override
    public void showDownloadInvoiceError() {
        stopAnimationLoading();
        Toast.makeText(getActivity(), R.string.ACC_pass_purchase_invoice_error, Toast.LENGTH_LONG).show();
    }
}
