/*
 * Shows the passes available to the user and lets them activate a pass, view its coverage map,
 * open its invoice or see where it applies. On view creation it binds the views, sets up the list
 * and its adapter, shows the loading indicator and asks the presenter to load; the presenter
 * answers through the onAvailablePassLoad callbacks or onLocalPasses, which switch between the
 * list and the empty panel. Row actions come back from the adapter through its Listener methods
 * and go on to the presenter or start other screens, mostly with an analytics event. The one piece
 * of shared state is selectedPassId: activating a pass sets it, and the next list delivery expands
 * and scrolls to that pass, then clears it.
 */
package com.torsarix.wifiapp.view.fragment.passavailable;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torsarix.architecture.FonsieFragment;
import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.PassAvailableActivityModule;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.entity.PassCoveragePosition;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.passavailable.PassAvailablePresenter;
import com.torsarix.wifiapp.util.DimenUtils;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.DialogFactory;
import com.torsarix.wifiapp.view.activity.activatedpasstutorial.ActivatedPassTutorialActivity;
import com.torsarix.wifiapp.view.activity.map.PassMapCoverageActivity;
import com.torsarix.wifiapp.view.activity.passavailable.PassAvailableView;
import com.torsarix.wifiapp.view.adapter.collapsablepass.CollapsablePassAdapter;
import com.torsarix.wifiapp.view.adapter.passbuylist.ItemOffsetDecoration;
import com.torsarix.wifiapp.view.fragment.account.PassApplicabilitiesDialog;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PassAvailableFragment extends FonsieFragment implements PassAvailableView, CollapsablePassAdapter.Listener {

    /* -----------------  CONSTANTS   -----------------  */
    private final static String TAG = PassAvailableFragment.class.getCanonicalName();

    /**
     * Extra keys that onCoverageMapClick puts on the Intent for the coverage map screen.
     */
    public static final String KEY_BOUNDARY_COUNTRY = "key_boundary_country";
    public static final String KEY_LOCALIZED_NETWORKS_ID = "key_localized_networks_id";
    public static final String KEY_COVERAGE_HOTSPOT_COUNT = "key_coverage_hotspot_count";

    /**
     * These three are only added when the pass has a coverage position.
     */
    public static final String KEY_COVERAGE_LAT = "key_coverage_lat";
    public static final String KEY_COVERAGE_LNG = "key_coverage_lng";
    public static final String KEY_COVERAGE_ZOOM = "key_coverage_zoom";

    /**
     * Bound views are set in onViewCreated and set back to null when the binder unbinds, which is
     * why the show and animation methods check them for null first.
     */
    @BindView(R.id.textview_info_available)
    TextView tvInfoPassAvailable;

    @BindView(R.id.recyclerview_passes_availables)
    RecyclerView rvPasesAvailables;

    @BindView(R.id.view_passes_empty)
    LinearLayout llPassesEmpty;

    @BindView(R.id.textview_error_description)
    TextView tvNoPassesDescription;

    @BindView(R.id.relative_layout_avi)
    RelativeLayout rlAvi;

    @BindView(R.id.avloadingindicatorview)
    AVLoadingIndicatorView avi;

    @BindView(R.id.relative_layout_flooter)
    RelativeLayout rlFlooter;

    /**
     * The qualifier selects a vertical manager; it serves as the list's layout manager and also
     * scrolls to the selected pass after a load.
     */
    @Inject
    @Named("linear_layout_manager_vertical")
    LinearLayoutManager linearLayoutManagerAvailablePasses;

    @Inject
    PassAvailablePresenter passAvailablePresenter;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Returned by ButterKnife.bind; calling unbind on it sets every bound view field back to null.
     */
    Unbinder unbinder;

    private CollapsablePassAdapter collapsablePassAdapter;

    /**
     * Holds the ID of the pass whose activation was last requested; the next list delivery expands
     * and scrolls to it and then resets it to null so later reloads leave the scroll position
     * alone.
     */
    private String selectedPassId;

    /**
     * Created in onViewCreated and reused for every onScrollToPosition call by resetting its
     * target each time.
     */
    private RecyclerView.SmoothScroller smoothScroller;

    @Inject
    UserDatasource userDatasource;

    /* -----------------  LIFE CYCLE   -----------------  */

    public static PassAvailableFragment newInstance() {
        return new PassAvailableFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because setupAvailablePassesView and startAnimationLoading
        // use the bound views.
        unbinder = ButterKnife.bind(this, view);

        setupAvailablePassesView();
        // The indicator is shown before the request so that it stays visible until a result
        // callback hides it.
        startAnimationLoading();
        passAvailablePresenter.loadAvailablesPasses();
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    @Override
    protected FonsiePresenter getPresenter() {
        return passAvailablePresenter;
    }

    @Override
    protected void inject() {
        // Builds a subcomponent whose module is given this fragment as the view, then fills the
        // @Inject fields; the presenter, analytics manager, layout manager and datasource stay
        // null until this runs.
        MyApp.get(getContext()).getAppComponent().plus(new PassAvailableActivityModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pass_available;
    }

    private void setupAvailablePassesView() {
        rvPasesAvailables.setLayoutManager(linearLayoutManagerAvailablePasses);
        // The adapter reports taps, folding and scroll requests back to this fragment through its
        // Listener interface.
        collapsablePassAdapter = new CollapsablePassAdapter(this, 0.0f);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getContext(), R.dimen.horizontal_margin_half, true);
        rvPasesAvailables.addItemDecoration(itemOffsetDecoration);
        rvPasesAvailables.setAdapter(collapsablePassAdapter);
    }

    @Override
    public void showAvailablePassEmpty() {
        // Empty state: hides the loader, puts the no-access text in the empty panel and hides both
        // the info header and the list.
        stopAnimationLoading();

        if (tvNoPassesDescription != null) {
            tvNoPassesDescription.setText(getString(R.string.PASS_noaccess_text));
        }
        if (llPassesEmpty != null) {
            llPassesEmpty.setVisibility(View.VISIBLE);
        }
        if (tvInfoPassAvailable != null) {
            tvInfoPassAvailable.setVisibility(View.GONE);
        }
        if (rvPasesAvailables != null) {
            rvPasesAvailables.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAvailablePassSuccess() {
        // Success state, the reverse of showAvailablePassEmpty: the header and list are shown and
        // the empty panel is hidden.
        stopAnimationLoading();
        if (tvInfoPassAvailable != null) {
            tvInfoPassAvailable.setVisibility(View.VISIBLE);
        }
        if (llPassesEmpty != null) {
            llPassesEmpty.setVisibility(View.GONE);
        }
        if (tvInfoPassAvailable != null) {
            tvInfoPassAvailable.setVisibility(View.VISIBLE);
        }
        if (rvPasesAvailables != null) {
            rvPasesAvailables.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAvailablePassError() {
        stopAnimationLoading();
        // Errors reuse the empty panel, so the user sees the same no-access text as for an empty
        // result.
        showAvailablePassEmpty();
    }

    @Override
    public void startAnimationLoading() {
        // Both views are checked together; once unbound they are null and the call does nothing.
        if (rlAvi != null && avi != null) {
            rlAvi.setVisibility(View.VISIBLE);
            avi.smoothToShow();
        }
    }

    @Override
    public void stopAnimationLoading() {
        if (rlAvi != null && avi != null) {
            rlAvi.setVisibility(View.GONE);
            avi.smoothToHide();
        }
    }

    @Override
    public void showApplicabilitiesDialog(List<GetApplicabilitiesUseCase.Applicability> applicabilities) {
        PassApplicabilitiesDialog dialog = new PassApplicabilitiesDialog(this.getActivity(), applicabilities, PassApplicabilitiesDialog.FROM.PASSES);
        dialog.show();
    }

    @Override
    public void onAvailablePassLoadSuccess(List<Pass> passesAvail) {
        showAvailablePassSuccess();
        // Passes false as the second argument, whereas onLocalPasses passes true.
        if (collapsablePassAdapter != null) {
            collapsablePassAdapter.updatePassList(passesAvail, false);
        }
        // Expand and scroll to the selected pass
        if (selectedPassId != null) {
            // The lookup runs after the list update so the index refers to the new list; a
            // negative result means the pass is not in it, so it is neither expanded nor scrolled
            // to, but the ID is still cleared. For example, if the activated pass now sits at
            // index 3, it is marked expanded and the list scrolls to row 3.
            int passPos = collapsablePassAdapter.getPassPosition(selectedPassId);
            if (passPos >= 0) {
                Pass pass = collapsablePassAdapter.getPass(selectedPassId);
                if( pass != null ){
                    pass.setExpanded(true);
                }

                linearLayoutManagerAvailablePasses.smoothScrollToPosition(rvPasesAvailables, null, passPos);
            }
            selectedPassId = null;
        }
    }

    @Override
    public void onAvailablePassLoadSuccessEmpty() {
        showAvailablePassEmpty();
        if (collapsablePassAdapter != null) {
            // The adapter receives null in place of a list.
            collapsablePassAdapter.updatePassList(null, false);
        }
    }

    @Override
    public void onAvailablePassLoadFailure() {
        showAvailablePassError();
        if (collapsablePassAdapter != null) {
            collapsablePassAdapter.updatePassList(null, false);
        }
    }

    @Override
    public void onActivatePassSuccess() {
        // Reloads the list after activation; that reload finds selectedPassId, set in
        // onClickActivatePass, and brings the activated pass into view.
        passAvailablePresenter.loadAvailablesPasses();
        goToActivatedPassTutorial();
    }

    @Override
    public void onActivatePassFailure() {
        // Hides the indicator and shows a generic error dialog with no title.
        stopAnimationLoading();
       DialogFactory.showSimpleOkErrorDialog(getContext(), null, getString(R.string.generic_error));
    }

    @Override
    public void onClickActivatePass(Pass pass) {
        // The tap event is only tracked for pending passes; passes in other states still go on to
        // the presenter.
        if( pass.getStatus() == Pass.STATUS.PENDING) {
            analyticsManager.track(Event.TAP_PASSES_ACTIVATE,
                    Attribute.PASS_NAME, pass.getName());
        }
        // Remembered so that the next list delivery expands and scrolls to this pass.
        this.selectedPassId = pass.getPassId();
        FonLogger.i(TAG, "Click on activate pass: " + pass.getStatus().name());
        passAvailablePresenter.activatePass(pass);
    }

    @Override
    public void onSwipePassesList() {

    }

    @Override
    public void onClickApplicabilities(Pass pass) {
        passAvailablePresenter.clickOnApplicabilities(pass);
    }

    @Override
    public void onScrollToPosition(int position) {
        // The target must be set before each start, since the same scroller object is reused.
        smoothScroller.setTargetPosition(position);
        rvPasesAvailables.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @Override
    public void onChangePassFolding(Pass selectedPass) {
        // Only records the event with the pass name and ID; the view itself is not changed here.
        analyticsManager.track(Event.TAP_PASSES_PASS,
                Attribute.PASS_NAME, selectedPass.getName(),
                Attribute.PASS_ID, selectedPass.getPassId());
    }

    @Override
    public void onCoverageMapClick(String passId,
                                   String passName,
                                   String coverageBoundary,
                                   int coverageHotspotCount,
                                   PassCoveragePosition passCoveragePosition,
                                   List<String> applicabilityIds) {
        analyticsManager.track(Event.TAP_PASSES_COVERAGE,
                Attribute.PASS_ID, passId,
                Attribute.PASS_NAME, passName);
        Intent newIntent = new Intent(getActivity(), PassMapCoverageActivity.class);
        newIntent.putExtra(KEY_BOUNDARY_COUNTRY, coverageBoundary);
        // Copied into an ArrayList for the extra; applicabilityIds must not be null, or the copy
        // throws NullPointerException.
        newIntent.putExtra(KEY_LOCALIZED_NETWORKS_ID, new ArrayList<>(applicabilityIds));
        newIntent.putExtra(KEY_COVERAGE_HOTSPOT_COUNT, coverageHotspotCount);

        // Without a position, the map screen receives only the boundary, network IDs and hotspot
        // count.
        if (passCoveragePosition != null) {
            newIntent.putExtra(KEY_COVERAGE_LAT, passCoveragePosition.getLat());
            newIntent.putExtra(KEY_COVERAGE_LNG, passCoveragePosition.getLon());
            newIntent.putExtra(KEY_COVERAGE_ZOOM, passCoveragePosition.getZoom());

        }

        startActivity(newIntent);
    }

    @Override
    public void downloadInvoice(Pass pass) {
        analyticsManager.track(Event.TAP_PASSES_INVOICE,
                Attribute.PASS_NAME, pass.getName(),
                Attribute.PASS_ID, pass.getPassId());
        // The activity is handed to the presenter for the permission check; openInvoice and
        // showDownloadInvoiceError both hide the loading indicator.
        passAvailablePresenter.checkPermissionAndDownloadInvoice(pass, getActivity());
    }

    @Override
    public void onLocalPasses(List<Pass> passesLocal) {
        // Local passes also reveal the footer with a slide-up animation and give the list 40 dp of
        // bottom padding; unlike the show methods, these lines do not check the views for null.
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        rlFlooter.startAnimation(slideUp);
        rlFlooter.setVisibility(View.VISIBLE);
        rvPasesAvailables.setPadding(0,0,0,(int) DimenUtils.convertDpToPixel(getContext(), 40));
        showAvailablePassSuccess();
        if (collapsablePassAdapter != null) {
            collapsablePassAdapter.updatePassList(passesLocal, true);
        }
        // Expand and scroll to the selected pass
        if (selectedPassId != null) {
            int passPos = collapsablePassAdapter.getPassPosition(selectedPassId);
            if (passPos >= 0) {
                Pass pass = collapsablePassAdapter.getPass(selectedPassId);
                if( pass != null ){
                    pass.setExpanded(true);
                }

                linearLayoutManagerAvailablePasses.smoothScrollToPosition(rvPasesAvailables, null, passPos);
            }
            selectedPassId = null;
        }

    }

    private void goToActivatedPassTutorial(){
        // The tutorial is only opened when the datasource flag is true, and then only after a 2000
        // ms delay posted on the calling thread's looper.
        if(userDatasource.loadShowActivatedPassTutorial()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The fragment may be detached during the delay, and then no activity is started.
                    if (getContext() != null) {
                        Intent intent = new Intent(PassAvailableFragment.this.getContext(), ActivatedPassTutorialActivity.class);
                        startActivity(intent);
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void openInvoice(Uri invoicePdf) {
        stopAnimationLoading();
        // Views the PDF by MIME type; NO_HISTORY keeps the viewer from staying in the back stack
        // once the user leaves it.
        Intent intentInvoice = new Intent(Intent.ACTION_VIEW);
        intentInvoice.setDataAndType(invoicePdf, "application/pdf");
        intentInvoice.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Wrapping it in a chooser with an empty title makes the user pick an app each time.
        Intent intent = Intent.createChooser(intentInvoice, "");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FonLogger.e("PassUsedFragment", "No Applications found to open pdf");
        }
    }

    @Override
    public void showDownloadInvoiceError() {
        stopAnimationLoading();
        // A long toast with the invoice error text, shown after the loader is hidden.
        Toast.makeText(getActivity(), R.string.ACC_pass_purchase_invoice_error, Toast.LENGTH_LONG).show();

    }


}
