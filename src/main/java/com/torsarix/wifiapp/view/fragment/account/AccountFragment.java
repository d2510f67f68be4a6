/*
 * Runs the account screen: a horizontal, snapping carousel of passes and a vertical account menu,
 * both filled by the injected presenter through the View callbacks below. Arguments stored by
 * newInstance are read in onCreate into one-shot flags: the welcome tutorial, a pass id to select,
 * the activated-pass tutorial and "select recent pass". Those flags are used up when a pass list
 * arrives in onAvailablePassLoadSuccess or onLocalPasses. onViewCreated binds the views, reads the
 * remote-config A/B flag, and builds both lists before the presenter loads menu items. Taps on
 * cards, the rate-app card and menu rows go to the presenter, to analytics, or start other
 * activities.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsarix.architecture.FonsieFragment;
import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.di.subcomponent.AccountActivityModule;
import com.torsarix.wifiapp.interactor.account.GetApplicabilitiesUseCase;
import com.torsarix.wifiapp.model.entity.Account;
import com.torsarix.wifiapp.model.entity.Pass;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.account.AccountPresenter;
import com.torsarix.wifiapp.util.DimenUtils;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.view.DialogFactory;
import com.torsarix.wifiapp.view.activity.activatedpasstutorial.ActivatedPassTutorialActivity;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.activity.pass.PassActivity;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeActivity;
import com.torsarix.wifiapp.view.activity.share.ShareActivity;
import com.torsarix.wifiapp.view.adapter.account.AccountMenuAdapter;
import com.torsarix.wifiapp.view.adapter.pass.PassAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.wasabeef.blurry.Blurry;

/**
 * Account fragment: shows the passes carousel and the account menu.
 */
public class AccountFragment extends FonsieFragment implements AccountPresenter.View, PassAdapter.Listener, AccountMenuAdapter.Listener {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the two sides must use the
     * same constants.
     */
    public static final String SHOW_ACTIVATED_PASS_TUTORIAL = "show_activated_pass_tutorial";
    public static final String SHOW_TUTORIAL = "show_tutorial";
    public static final String SELECTED_PASS_ID = "selected_pass_id";
    public static final String SELECT_RECENT_PASS = "selecte_recent_pass";
    /**
     * Passed to PassAdapter as its second constructor argument when the carousel is built.
     */
    public static final int ACCOUNT_PASS_PADDING_X = 10;

    private static final String TAG = AccountFragment.class.getCanonicalName();

    Unbinder unbinder;

    @Inject
    AccountPresenter accountPresenter;
    @Inject
    UserDatasource userDatasource;
    @Inject
    @Named("linear_layout_manager_vertical")
    LinearLayoutManager linearLayoutManagerMenu;
    /**
     * The horizontal manager drives the pass carousel and is also used directly to scroll to a
     * selected pass.
     */
    @Inject
    @Named("linear_layout_manager_horizontal")
    LinearLayoutManager linearLayoutManagerPasses;
    @Inject
    LinearSnapHelper linearSnapHelper;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    FirebaseRemoteConfigManager firebaseRemoteConfigManager;
    /**
     * ButterKnife's unbind clears these bound fields, which is why several presenter callbacks
     * check for null before touching a view.
     */
    @BindView(R.id.recyclerview_account)
    RecyclerView rvAccountMenu;
    @BindView(R.id.recyclerview_account_passes)
    RecyclerView rvAccountPasses;
    @BindView(R.id.avloadingindicatorview)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.relative_layout_flooter)
    RelativeLayout rlFlooter;
    @BindView(R.id.view_account_no_passes_header)
    RelativeLayout rlAccountNoPassesHeader;
    @BindView(R.id.relative_layout_avi)
    RelativeLayout rlAvi;
    @BindView(R.id.relative_layout_account_menu)
    RelativeLayout relativeLayoutAccountMenu;
    @BindView(R.id.relativeLayoutWelcomeTutorial)
    RelativeLayout relativeLayoutWelcomeTutorial;
    @BindView(R.id.relativeLayoutWelcomeTutorialHeader)
    RelativeLayout relativeLayoutWelcomeTutorialHeader;
    @BindView(R.id.layoutThereAreNotPasses)
    View layoutThereAreNotPasses;
    @BindView(R.id.textviewWelcomeTutorialTime)
    TextView textViewWelcomeTutorialTime;
    @BindView(R.id.imageViewWelcomeTutorialBack)
    ImageView imageViewWelcomeTutorialBack;
    @BindView(R.id.container_my_account_header)
    FrameLayout flAccount;

    private PassAdapter passAdapter;
    private AccountMenuAdapter accountMenuAdapter;
    /**
     * Id of the pass to bring into view when the next pass list arrives; it comes from the
     * arguments or from an activate tap and is cleared once positioning has run.
     */
    private String selectedPassId;
    private boolean showTutorial;
    private boolean activatedPassTutorial;
    /**
     * True only after an activate tap, so the reload that follows smooth-scrolls to the card
     * instead of jumping to it.
     */
    private boolean selectPassWithAnimation;
    /**
     * When true, the most recent PENDING pass is selected instead of selectedPassId on the next
     * server list.
     */
    private boolean selectRecentPass;

    private DrawerActivity drawerActivity;
    /**
     * Read from remote config in onViewCreated; when true, showAccountItems moves the buy entry to
     * the top of the menu.
     */
    private boolean buyPassFirstABTest = false;

    /**
     * selectPass may be null, in which case no pass is preselected.
     */
    public static AccountFragment newInstance(boolean showTutorial, String selectPass, boolean showActivatedPassTutorial, boolean selectRecentPass) {
        AccountFragment accountFragment = new AccountFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_TUTORIAL, showTutorial);
        bundle.putString(SELECTED_PASS_ID, selectPass);
        bundle.putBoolean(SHOW_ACTIVATED_PASS_TUTORIAL, showActivatedPassTutorial);
        bundle.putBoolean(SELECT_RECENT_PASS, selectRecentPass);
        accountFragment.setArguments(bundle);
        return accountFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DrawerActivity) {
            drawerActivity = (DrawerActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be built through
        // newInstance. Missing keys fall back to false or null.
        showTutorial = getArguments().getBoolean(SHOW_TUTORIAL, false);
        selectedPassId = getArguments().getString(SELECTED_PASS_ID, null);
        activatedPassTutorial = getArguments().getBoolean(SHOW_ACTIVATED_PASS_TUTORIAL, false);
        selectRecentPass = getArguments().getBoolean(SELECT_RECENT_PASS, false);
        // Needed so onCreateOptionsMenu is called and the help item appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected FonsiePresenter getPresenter() {
        return accountPresenter;
    }

    @Override
    protected void inject() {
        MyApp.get(getContext()).getAppComponent()
                .plus(new AccountActivityModule())
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound first because every later step touches them. The A/B flag is read before
        // setupMenuListView, so it is already set even if the presenter returns menu items
        // synchronously.
        unbinder = ButterKnife.bind(this, view);
        analyticsManager.track(Event.SCREEN_ACCOUNT);
        buyPassFirstABTest = firebaseRemoteConfigManager.getBoolean(FirebaseRemoteConfigManager.VARIANT_ID.TEST_BUY_A_PASS_TOP);

        drawerActivity.setToolbarVisibility(View.VISIBLE);

        // The "no passes" message stays hidden until a load result decides between the empty state
        // and the carousel.
        if (layoutThereAreNotPasses != null)
            layoutThereAreNotPasses.setVisibility(View.INVISIBLE);

        setupPassesListView();
        setupMenuListView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * Sets up the passes carousel, centering the first and last cards.
     */
    private void setupPassesListView() {
        // The snap helper settles the carousel so a single card rests in place after a scroll or
        // fling.
        rvAccountPasses.setLayoutManager(linearLayoutManagerPasses);
        linearSnapHelper.attachToRecyclerView(rvAccountPasses);
        rvAccountPasses.setOnFlingListener(linearSnapHelper);

        passAdapter = new PassAdapter(this, ACCOUNT_PASS_PADDING_X);

        // Pads the first card on the left and the last card on the right by half the free screen
        // width, so either can rest centered. Example: a 1080 px wide screen with an 800 px card
        // gives (1080 − 800) / 2 = 140 px. A card wider than the screen gives a negative value,
        // which is clamped to 0. With one item, only the first-position branch matches, so it gets
        // left padding only.
        rvAccountPasses.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = rvAccountPasses.getChildAdapterPosition(view);
                if (position == 0) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    int widthVariablePassCard = getResources().getDimensionPixelOffset(R.dimen.variable_pass_card_width);
                    int xPadd= (width - widthVariablePassCard) / 2;
                    xPadd = Math.max(0, xPadd);
                    outRect.set(xPadd, 0, 0, 0);
                } else if (position == passAdapter.getItemCount() - 1) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    int widthVariablePassCard = getResources().getDimensionPixelOffset(R.dimen.variable_pass_card_width);
                    int xPadd= (width - widthVariablePassCard) / 2;
                    xPadd = Math.max(0, xPadd);
                    outRect.set(0, 0, xPadd, 0);
                }
            }
        });

        rvAccountPasses.setAdapter(passAdapter);

        // Shows the sharing-user pass card when the datasource marks this user as sharing.
        if (userDatasource.loadIsSharingUser()) {
            passAdapter.changeSharingUserPassVisibility(true);
        }
    }

    /**
     * Sets up the account menu and loads its elements.
     */
    private void setupMenuListView() {
        // The adapter is attached before loadMenuElements, so showAccountItems always has an
        // adapter to fill.
        rvAccountMenu.setLayoutManager(linearLayoutManagerMenu);

        accountMenuAdapter = new AccountMenuAdapter(this);
        rvAccountMenu.setAdapter(accountMenuAdapter);
        accountPresenter.loadMenuElements();
    }

    @Override
    public void showPassEmpty() {
        stopAnimationLoading();
        if (rlAccountNoPassesHeader!=null)
            rlAccountNoPassesHeader.setVisibility(View.VISIBLE);
        if (layoutThereAreNotPasses != null)
            layoutThereAreNotPasses.setVisibility(View.VISIBLE);
        if (flAccount!=null)
            flAccount.setVisibility(View.GONE);
    }

    @Override
    public void showPassSuccess() {
        stopAnimationLoading();
        if (rlAccountNoPassesHeader!=null)
            rlAccountNoPassesHeader.setVisibility(View.GONE);
        if (flAccount!=null)
            flAccount.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPassError() {
        stopAnimationLoading();

        if (layoutThereAreNotPasses != null)
            layoutThereAreNotPasses.setVisibility(View.INVISIBLE);

        DialogFactory.showSimpleOkErrorDialog(getContext(), null, getString(R.string.generic_error));
    }

    @Override
    public void startAnimationLoading() {
        if ((rlAvi!=null) && (loadingView!=null)) {
            rlAvi.setVisibility(View.VISIBLE);
            loadingView.smoothToShow();
        }
    }

    @Override
    public void stopAnimationLoading() {
        if ((rlAvi!=null) && (loadingView!=null)) {
            rlAvi.setVisibility(View.GONE);
            loadingView.smoothToHide();
        }
    }

    @Override
    public void onClickActivatePass(Pass pass) {
        if (pass.getStatus() == Pass.STATUS.PENDING) {
            analyticsManager.track(
                    Event.TAP_ACCOUNT_ACTIVATE,
                    Attribute.PASS_NAME, pass.getName(),
                    Attribute.PASS_ID, pass.getPassId()
            );
        }
        selectedPassId = pass.getPassId();
        selectPassWithAnimation = true;
        FonLogger.i(TAG, "Click on pass element : " + pass.getStatus());
        accountPresenter.activatePass(pass);

        if (showTutorial) {
            showTutorial = false;
            relativeLayoutWelcomeTutorial.setVisibility(View.GONE);
            relativeLayoutWelcomeTutorialHeader.setVisibility(View.GONE);
            relativeLayoutAccountMenu.setVisibility(View.VISIBLE);
            rvAccountPasses.setLayoutFrozen(false);
        }

        activatedPassTutorial = true;
    }

    @Override
    public void onSwipePassesList() {
        analyticsManager.track(Event.SWIPE_ACCOUNT_CARROUSEL);
    }

    @Override
    public void onChangeRateAppStatus(PassAdapter.RATE_APP_STATUS status, boolean click) {
        switch (status) {
            case START:
                if (click) {
                    analyticsManager.track(Event.TAP_ACCOUNT_RATE_LIKE);
                    if (passAdapter != null) {
                        passAdapter.changeRateAppStatus(PassAdapter.RATE_APP_STATUS.SHARE_RATE);
                    }
                } else {
                    analyticsManager.track(Event.TAP_ACCOUNT_RATE_DISLIKE);
                    if (passAdapter != null) {
                        passAdapter.changeRateAppStatus(PassAdapter.RATE_APP_STATUS.COULD_BETTER);
                    }
                }
                break;
            case SHARE_RATE:
                if (click) {
                    analyticsManager.track(Event.TAP_ACCOUNT_RATE_MARKET);
                    // A market: URI opens the store app. If no activity handles it,
                    // ActivityNotFoundException triggers the web store URL with the same package
                    // id.
                    final String appPackageName = getActivity().getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else {
                    analyticsManager.track(Event.SUBMIT_ACCOUNT_RATE_DISCARD);
                }
                if (passAdapter != null) {
                    passAdapter.changeRateAppStatus(PassAdapter.RATE_APP_STATUS.FINISH);
                }
                break;
            case COULD_BETTER:
                if (!click) {
                    analyticsManager.track(Event.SUBMIT_ACCOUNT_RATE_DISCARD);
                }
                accountPresenter.updateRateAppCompleted(true);
                if (passAdapter != null) {
                    passAdapter.changeRateAppStatus(PassAdapter.RATE_APP_STATUS.FINISH);
                }
                break;
            case FINISH:
                if (passAdapter != null) {
                    passAdapter.changeRateAppStatus(PassAdapter.RATE_APP_STATUS.START);
                    passAdapter.changeRateCardVisibility(false);
                }
                accountPresenter.updateRateAppCompleted(true);
                break;
        }
    }

    @Override
    public void onReportAppFeedback(String feedback) {
        analyticsManager.track(Event.SUBMIT_ACCOUNT_RATE_FORM, Attribute.DISLIKE_REASON, feedback);
    }

    @Override
    public void onAvailablePassLoadSuccess(List<Pass> availablePassList) {

        if ((availablePassList != null) && (!availablePassList.isEmpty())) {
            showPassSuccess();

            if (passAdapter != null) {
                passAdapter.updatePassList(availablePassList, false);

                int position = -1;

                if (selectedPassId != null) {
                    position = passAdapter.getPassPosition(selectedPassId);
                }

                if (selectRecentPass) {
                    position = passAdapter.getRecentPassPosition(Pass.STATUS.PENDING);
                }

                if (position >= 0) {
                    if (selectPassWithAnimation) {
                        linearLayoutManagerPasses.smoothScrollToPosition(rvAccountPasses, null, position);
                    } else {
                        linearLayoutManagerPasses.scrollToPositionWithOffset(position, Math.round(DimenUtils.convertDpToPixel(getContext(), 25)));
                    }

                    if (showTutorial) {
                        relativeLayoutWelcomeTutorial.setVisibility(View.VISIBLE);
                        relativeLayoutWelcomeTutorialHeader.setVisibility(View.VISIBLE);
                        // The tutorial background is a blurred snapshot of the menu, taken before
                        // the menu is hidden. Freezing the carousel layout keeps the cards still
                        // while the overlay is shown, until onCloseTutorial or an activate tap
                        // unfreezes it.
                        Blurry.with(getContext())
                                .radius(8)
                                .sampling(3)
                                .animate(500)
                                .capture(relativeLayoutAccountMenu)
                                .into(imageViewWelcomeTutorialBack);
                        relativeLayoutAccountMenu.setVisibility(View.GONE);
                        rvAccountPasses.setLayoutFrozen(true);
                    }

                    if (activatedPassTutorial) {
                        goToActivatedPassTutorial();
                    }

                    selectedPassId = null;
                    selectPassWithAnimation = false;
                    activatedPassTutorial = false;
                    selectRecentPass = false;
                }
            }
        } else {
            // A null or empty list still counts as success when the rate card or the sharing pass
            // card is showing, because the carousel then has something to display.
            if ((!passAdapter.isShowRateCard()) && (!passAdapter.isShowSharingPass())) {
                showPassEmpty();
            } else {
                showPassSuccess();
            }
        }
    }

    @Override
    public void onAvailablePassLoadSuccessEmpty() {

        if (passAdapter != null) {
            passAdapter.updatePassList(null, false);

            if ((!passAdapter.isShowRateCard()) && (!passAdapter.isShowSharingPass()))  {
                showPassEmpty();
            } else {
                showPassSuccess();
            }
        } else {
            showPassEmpty();
        }
    }

    @Override
    public void onAvailablePassLoadFailure() {
        showPassError();

        if (passAdapter != null) {
            passAdapter.updatePassList(null, false);
        }
    }

    @Override
    public void onActivatePassFailure() {
        stopAnimationLoading();

        DialogFactory.showSimpleOkErrorDialog(getContext(), null, getString(R.string.generic_error));
    }

    @Override
    public void onAvailableOrActivePassFound() {
        if (flAccount!=null)
            flAccount.setBackgroundResource(R.drawable.img_bg_gradient);
    }

    @Override
    public void onAvailableOrActivePassNotFound() {
        if (flAccount!=null)
            flAccount.setBackgroundResource(R.drawable.img_bg_grey);
    }

    @Override
    public void showApplicabilitiesDialog(List<GetApplicabilitiesUseCase.Applicability> applicabilities) {
        PassApplicabilitiesDialog passApplicabilitiesDialog = new PassApplicabilitiesDialog(getActivity(), applicabilities, PassApplicabilitiesDialog.FROM.PASSES);
        passApplicabilitiesDialog.show();
    }

    @Override
    public void showRateCard(Boolean rateAppVisibility) {
        if (passAdapter != null) {
            passAdapter.changeRateCardVisibility(rateAppVisibility);
        }
        if (rateAppVisibility) {
            analyticsManager.track(Event.EVENT_ACCOUNT_RATE_SHOW);
        }
    }

    @Override
    public void showAccountItems(List<Account> accountElement) {
        List<Account> elements = new ArrayList<>();
        for (Account account: accountElement) {
            if (account.getTitle().equals(getString(R.string.ACC_item3_buy_label)) && buyPassFirstABTest) {
                elements.add(0, account);
            } else {
                elements.add(account);
            }
        }
        accountMenuAdapter.updateAccountList(elements);
    }

    @Override
    public void showNewReferralDialog(Pass pass) {
        PassReferralDialog passReferralDialog = new PassReferralDialog(getActivity(), pass);
        passReferralDialog.show();
    }

    @Override
    public void onLocalPasses(List<Pass> localUnusedPasses) {
        if (flAccount!=null)
            flAccount.setBackgroundResource(R.drawable.img_bg_grey);

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        rlFlooter.startAnimation(animation);
        rlFlooter.setVisibility(View.VISIBLE);

        showPassSuccess();

        if (passAdapter != null) {
            passAdapter.updatePassList(localUnusedPasses, true);

            if (selectedPassId != null) {
                int position = passAdapter.getPassPosition(selectedPassId);

                if (position >= 0) {
                    if (selectPassWithAnimation) {
                        linearLayoutManagerPasses.smoothScrollToPosition(rvAccountPasses, null, position);
                    } else {
                        linearLayoutManagerPasses.scrollToPositionWithOffset(position, Math.round(DimenUtils.convertDpToPixel(getContext(), 25)));
                    }
                }

                Pass pass = passAdapter.getPass(selectedPassId);

                if (showTutorial) {
                    relativeLayoutWelcomeTutorial.setVisibility(View.VISIBLE);
                    relativeLayoutWelcomeTutorialHeader.setVisibility(View.VISIBLE);

                    if (pass != null) {
                        textViewWelcomeTutorialTime.setText(getString(R.string.ACC_gift_hint_title, pass.getTitle()));
                    }
                    Blurry.with(getContext())
                            .radius(8)
                            .sampling(3)
                            .animate(500)
                            .capture(relativeLayoutAccountMenu)
                            .into(imageViewWelcomeTutorialBack);
                    relativeLayoutAccountMenu.setVisibility(View.GONE);
                    rvAccountPasses.setLayoutFrozen(true);
                }

                if (activatedPassTutorial) {
                    goToActivatedPassTutorial();
                }

                selectedPassId = null;
                selectPassWithAnimation = false;
                activatedPassTutorial = false;
            }
        }
    }

    @Override
    public void onItemClick(Account account) {
        if (account.getTitle().equals(getString(R.string.ACC_item1_pass_label))) {
            analyticsManager.track(Event.TAP_ACCOUNT_PASSES);
            Intent intent = new Intent(getContext(), PassActivity.class);
            startActivity(intent);
        } else if (account.getTitle().equals(getString(R.string.ACC_item2_code_label))) {
            analyticsManager.track(Event.TAP_ACCOUNT_PROMOCODES);
            Intent intent = new Intent(getContext(), PromocodeActivity.class);
            startActivity(intent);
        } else if (account.getTitle().equals(getString(R.string.ACC_item3_buy_label))) {
            analyticsManager.track(Event.TAP_ACCOUNT_PURCHASES);
            Intent intent = new Intent(getContext(), CheckLocationActivity.class);
            startActivity(intent);
        } else if (account.getTitle().equals(getString(R.string.ACC_item4_share_label))) {
            analyticsManager.track(Event.TAP_ACCOUNT_SHARE);
            Intent intent = new Intent(getContext(), ShareActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.relativeLayoutWelcomeTutorialClose)
    public void onCloseTutorial() {
        if (showTutorial) {
            showTutorial = false;
            relativeLayoutWelcomeTutorial.setVisibility(View.GONE);
            relativeLayoutWelcomeTutorialHeader.setVisibility(View.GONE);
            relativeLayoutAccountMenu.setVisibility(View.VISIBLE);
            rvAccountPasses.setLayoutFrozen(false);
        }
    }

    private void goToActivatedPassTutorial() {
        // Opens the tutorial activity after 2000 ms, but only when the datasource says it should
        // be shown. The delayed run checks getContext() because the fragment may have been
        // detached during the wait.
        if (userDatasource.loadShowActivatedPassTutorial()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        Intent intent = new Intent(getContext(), ActivatedPassTutorialActivity.class);
                        startActivity(intent);
                    }
                }
            }, 2000);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_help_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.item_help:
                Intent intent = new Intent(getContext(), HelpActivity.class);
                intent.putExtra("open_faq_tag", HelpActivity.ARTICLE_SECTION.OPEN_ACCOUNT.getValue());
                startActivity(intent);
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
