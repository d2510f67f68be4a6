/*
 * Hosts the app's main screen: a navigation drawer whose list rows switch the fragment in the
 * content area, with a toolbar whose title follows the selected option. A remote-config flag, read
 * once in onCreate, decides whether a "buy a pass" row is inserted at list row 1. Because of that,
 * list row indices (used for the adapter highlight) and option numbers (given to the presenter,
 * which always count that row) differ by one past row 0 when the flag is off. The presenter drives
 * navigation and calls back through the DrawerView methods. Launch intent extras are forwarded to
 * it after the first option is selected. On API 23 the activity may also ask for the
 * write-settings permission and report the outcome when the user returns.
 */
package com.torsarix.wifiapp.view.activity.drawer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.abTesting.FirebaseRemoteConfigManager;
import com.torsarix.wifiapp.di.subcomponent.DrawerActivityModule;
import com.torsarix.wifiapp.model.repository.user.datasource.UserDatasource;
import com.torsarix.wifiapp.presenter.drawer.DrawerPresenter;
import com.torsarix.wifiapp.util.FonLogger;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.analytics.PushNotificationInfo;
import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.activity.login.LoginActivity;
import com.torsarix.wifiapp.view.activity.pass.PassActivity;
import com.torsarix.wifiapp.view.activity.share.ShareActivity;
import com.torsarix.wifiapp.view.adapter.drawer.CustomDrawerAdapter;
import com.torsarix.wifiapp.view.adapter.drawer.DrawerItem;
import com.torsarix.wifiapp.view.adapter.drawer.NotificationInfoDialog;
import com.google.firebase.perf.metrics.AppStartTrace;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class DrawerActivity extends AppCompatActivity implements DrawerView, NavigationView.OnNavigationItemSelectedListener, NotificationInfoDialog.NotificationInfoDialogListener {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    // Drawer menu variables
    @BindView(R.id.listViewDrawerMenu)
    ListView mDrawerList;
    @BindView(R.id.containerNavHeader)
    LinearLayout viewNavigationHeader;
    @BindView(R.id.imageViewStatus)
    ImageView imageViewStatus;
    @BindView(R.id.imageViewShadow)
    ImageView imageViewShadow;
    @BindView(R.id.textViewStatus)
    TextView textViewStatus;
    @BindView(R.id.textViewEmailMenu)
    TextView textViewEmailMenu;
    @BindView(R.id.textViewLogout)
    TextView textViewLogout;
    @BindView(R.id.imageViewIconShareTheApp)
    ImageView imageViewIconShareTheApp;
    @BindView(R.id.imageViewIconShareTheAppWithTest)
    ImageView imageViewIconShareTheAppWithTest;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set when the permission dialog sends the user to the system write-settings screen; onResume
     * reports the result and clears it, so only the first resume after that visit is tracked.
     */
    private boolean fromScreenSettingsPermission;

    @Inject
    DrawerPresenter drawerPresenter;

    @Inject
    UserDatasource userDatasource;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    Resources resources;

    @Inject
    FirebaseRemoteConfigManager firebaseRemoteConfigManager;

    /**
     * Built by initializeDrawerOptionsList; it must exist before initDrawerView and before any
     * setItemSelected call, since all of them index its rows.
     */
    private CustomDrawerAdapter adapter;
    /**
     * Read from remote config in onCreate before the option list is built. When true, the list
     * gains a "buy a pass" row at index 1, and every row-index calculation in this class branches
     * on it.
     */
    private boolean buyAPassBurgerABTest = false;

    @Override
    @DebugLog
    protected void onCreate(Bundle savedInstanceState) {
        // This marks when the launcher activity is finished creating and its view hierarchy has been constructed.
        // Constructing an activity's view hierarchy happens before its onStart functions are called.
        AppStartTrace.setLauncherActivityOnCreateTime("com.torsarix.wifiapp.view.activity.drawer.DrawerActivity");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drawer);
        ButterKnife.bind(this);

        // Injection has to run before the next line reads firebaseRemoteConfigManager; all
        // injected fields are null until then.
        MyApp.get(this).getAppComponent().plus(new DrawerActivityModule(this)).inject(this);


        // Must come before initializeDrawerOptionsList, which decides from this flag whether the
        // extra row exists.
        buyAPassBurgerABTest = firebaseRemoteConfigManager.getBoolean(FirebaseRemoteConfigManager.VARIANT_ID.TEST_BUY_A_PASS_BURGER);
        initializeDrawerOptionsList();
        // Depends on the adapter created on the line above; swapping these two calls would hand a
        // null adapter to the list.
        initDrawerView();

        // The empty title is replaced by the option's label once fragmentToolbarName runs below.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        setUpActionBarDrawerToggle();

        // select first option
        drawerPresenter.navigationItemSelected(0, drawerLayout);

        // Option 0 is row 0 whatever the flag says, so the home title needs no conversion.
        fragmentToolbarName(0);
        drawerPresenter.refreshDrawerMenu();

        // navigate to map with params

        boolean isNewLogin = getIntent().getBooleanExtra("extra_new_login", false);
        // The launch extras are handled after option 0 is selected, so each of these presenter
        // calls can move away from the default screen. Missing extras arrive as false or null.
        drawerPresenter.navigationToMapWithParams(isNewLogin, drawerLayout);

        // push notification

        String pushNotificationInfoJson = getIntent().getStringExtra("push_notification_info");
        drawerPresenter.pushNotificationInfo(pushNotificationInfoJson);

        // proximity notification

        String proximityNotificationInfoJson = getIntent().getStringExtra("proximity_notification_info");
        drawerPresenter.proximityNotificationInfo(proximityNotificationInfoJson, drawerLayout);

        // burning pass notification

        boolean isBurningPassNotification = getIntent().getBooleanExtra("key_burning_pass_notification", false);
        drawerPresenter.burningPassNotification(isBurningPassNotification, drawerLayout);

        checkAndShowWriteSettingsPermission();
    }

    @Override
    protected void onStart() {
        // This marks when the launcher activity finished to onStart.
        AppStartTrace.setLauncherActivityOnStartTime("com.torsarix.wifiapp.view.activity.drawer.DrawerActivity");

        super.onStart();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.torsarix.wifiapp.view.activity.drawer.DrawerActivity");
        super.onResume();
        if(fromScreenSettingsPermission){
            // Only API level 23 asks the system; on any other level this reports false.
            final boolean permissionEnabled = android.os.Build.VERSION.SDK_INT == 23 && Settings.System.canWrite(this);
            analyticsManager.track(Event.RESULT_PERMISSION_ANDROID6, new HashMap<Attribute, String>() {{
                put(Attribute.ENABLED, String.valueOf(permissionEnabled));
            }});
        }
        // Cleared on every resume, so a later resume without a settings visit is not tracked
        // again.
        fromScreenSettingsPermission = false;
    }

    @DebugLog
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String selectedPassId = intent.getStringExtra("selected_pass_id");
        boolean selectRecentPass = intent.getBooleanExtra("selecte_recent_pass", false);
        // Only a pass id or the recent-pass flag redirects to the account option; a new intent
        // with neither leaves the current screen as it is. The activated-pass argument is always
        // false here.
        if (selectedPassId != null || selectRecentPass){
            navigateToAccountWithParams(intent.getBooleanExtra("show_tutorial", false), selectedPassId, false, selectRecentPass);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false marks no menu item as selected; drawer choices are handled by the list's
        // item listener instead.
        return false;
    }

    @Override
    public void goToScreen(PushNotificationInfo.DESTINATION_PAGE page) {
        // The adapter index below is a list row and drops by one without the extra row, while the
        // presenter gets the fixed option number. For example, with the flag off, SETTINGS
        // highlights row 2 but selects option 3. HELP and PASSES open separate activities and
        // leave the drawer selection unchanged.
        switch (page){
            case ACCOUNT:
                navigateToAccountWithParams(false, null, false, false);
                break;
            case CATALOG:
                // Null starts the purchase flow without any network id list.
                navigateToPurchase(null);
                break;
            case HOW_IT_WORKS:
                adapter.setItemSelected(buyAPassBurgerABTest ? 4 : 3);
                drawerPresenter.navigationItemSelected(4, drawerLayout);
                break;
            case SETTINGS:
                adapter.setItemSelected(buyAPassBurgerABTest ? 3 : 2);
                drawerPresenter.navigationItemSelected(3, drawerLayout);
                break;
            case HELP:
                Intent helpIntent = new Intent(this, HelpActivity.class);
                startActivity(helpIntent);
                break;
            case PASSES:
                Intent passActivityIntent = new Intent(this, PassActivity.class);
                startActivity(passActivityIntent);
                break;
        }
    }

    // navigate to fragment
    @Override
    public void navigateUsingTo(Fragment fragment) {
        // replace removes the fragments currently in the container, so only the chosen option's
        // fragment is shown. commit schedules the transaction rather than running it at once.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START, true);
        analyticsManager.track(Event.TAP_HAMBURGER);
    }

    @Override
    public void setToolbarVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }

    @Override
    public void hideKeyboard(View view) {
        // Only the view's window token is used, so any view attached to this window works; the
        // drawer callback passes the drawer layout.
        InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void goToLoginLayout() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // finish removes this activity, so pressing Back on the login screen does not return to
        // the drawer.
        finish();
    }

    @Override
    public void navigateToPurchase(List<String> localizedNetworks) {
        Intent checkLocationIntent = new Intent(this, CheckLocationActivity.class);
        // The extra is stored as a concrete ArrayList copy of the given list. A null list adds no
        // extra at all.
        if (localizedNetworks != null) {
            ArrayList<String> networkIds = new ArrayList<>();
            networkIds.addAll(localizedNetworks);
            checkLocationIntent.putExtra("key_localized_networks_id", networkIds);
        }
        startActivity(checkLocationIntent);
    }

    // METHODS BINDED BY BUTTERKNIFE
    @OnClick(R.id.textViewLogout)
    public void onLogoutClick(){
        // The username is read and tracked before the session is closed. The analytics manager is
        // then reset, and the login screen replaces this one.
        analyticsManager.track(Event.TAP_HAMBURGER_LOGOUT, Attribute.USERNAME, userDatasource.loadUserData().getUsername());
        drawerPresenter.closeSession();
        analyticsManager.resetMixpanel();
        goToLoginLayout();
    }

    @OnClick(R.id.imageViewIconShareTheApp)
    public void onClickShareTheApp(){
        analyticsManager.track(Event.TAP_HAMBURGER_SHARE);
        drawerPresenter.clickOnShareTheApp();
    }

    @OnClick(R.id.imageViewIconShareTheAppWithTest)
    public void onClickShareTheAppWithTest(){
        // Same action as the plain share icon; showShareTheAppButton decides which of the two is
        // visible.
        analyticsManager.track(Event.TAP_HAMBURGER_SHARE);
        drawerPresenter.clickOnShareTheApp();
    }

    // Show the view for the correct selection
    @Override
    public void fragmentReplace(Fragment newFragment) {
        navigateUsingTo(newFragment);
    }

    @Override
    public void fragmentToolbarName(int position) {
        // The position is an option number (see DrawerItemClickListener): without the "buy a
        // pass" row, options 2 to 4 are rows 1 to 3.
        if (!buyAPassBurgerABTest && position > 1) {
            position--;
        }
        // For example, with the flag off, option 3 (settings) becomes row 2. The checks make a
        // call before the list exists, or with a position past its end, change nothing.
        if(adapter!=null && adapter.getCount()>position) {
            final DrawerItem item = adapter.getItem(position);
            toolbar.setTitle(item.getText());
        }
    }

    @Override
    public void isSDKConnected(boolean state) {
        // Connected gives white text, a gradient header and a pulsing shadow behind the status
        // image. The disconnected branch undoes each change, including clearing the animation on
        // the hidden shadow.
        if (state) {
            textViewStatus.setText(resources.getString(R.string.MENU_connected));

            textViewStatus.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            textViewEmailMenu.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            textViewLogout.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            viewNavigationHeader.setBackgroundResource(R.drawable.img_bg_gradient);
            imageViewStatus.setImageResource(R.drawable.ic_menu_circle);

            imageViewShadow.setVisibility(View.VISIBLE);

            // Load the animation like this
            Animation localAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
            // Start the animation like this
            imageViewShadow.startAnimation(localAnimation);

            // The test share icon is only visible when the flag is on (see showShareTheAppButton),
            // so its tint is only updated then.
            if (buyAPassBurgerABTest){
                imageViewIconShareTheAppWithTest.setColorFilter(ContextCompat.getColor(this, R.color.white));
            }

        } else {
            textViewStatus.setText(resources.getString(R.string.MENU_noconnected));

            textViewStatus.setTextColor(ContextCompat.getColor(this, R.color.black));
            textViewEmailMenu.setTextColor(ContextCompat.getColor(this, R.color.black));
            textViewLogout.setTextColor(ContextCompat.getColor(this, R.color.accent));
            viewNavigationHeader.setBackgroundResource(R.drawable.img_bg_grey);
            imageViewStatus.setImageResource(R.drawable.img_menu_grey);
            imageViewShadow.setVisibility(View.GONE);
            imageViewShadow.clearAnimation();

            if (buyAPassBurgerABTest){
                imageViewIconShareTheAppWithTest.setColorFilter(ContextCompat.getColor(this, R.color.accent));
            }
        }
    }

    @Override
    public void navigateToShareScreen() {
        startActivity(new Intent(this, ShareActivity.class));
    }

    @Override
    public void showShareTheAppButton() {
        // Exactly one of the two share icons is shown: the test variant when the extra row exists,
        // the plain one otherwise.
        if (buyAPassBurgerABTest){
            imageViewIconShareTheApp.setVisibility(View.GONE);
            imageViewIconShareTheAppWithTest.setVisibility(View.VISIBLE);
        } else {
            imageViewIconShareTheApp.setVisibility(View.VISIBLE);
            imageViewIconShareTheAppWithTest.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideShareTheAppButton() {
        imageViewIconShareTheApp.setVisibility(View.GONE);
        imageViewIconShareTheAppWithTest.setVisibility(View.GONE);
    }

    @Override
    public void showNotificationDialog(PushNotificationInfo info) {
        // The title comes from the alert text of info's aps part, so info and getAps() must be
        // non-null or this throws before the dialog opens. This activity then becomes the dialog's
        // listener.
        analyticsManager.track(Event.ALERT_MAP_PUSH_NOTIFICATION, Attribute.TITLE, info.getAps().getAlert(), Attribute.BODY, info.getBody(), Attribute.URL, info.getUrl(), Attribute.PROMOCODE, info.getPromocode());
        NotificationInfoDialog dialog = new NotificationInfoDialog(this, info);
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void showUsername(String username) {
        // A null username clears the header text instead of keeping the previous value.
        if (username == null){
            textViewEmailMenu.setText("");
        } else {
            textViewEmailMenu.setText(username);
        }
    }

    // Methods for UI and Animations
    private void setUpActionBarDrawerToggle() {
        // app_name serves as both the open and the close description of the toggle.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name){

            @Override
            public void onDrawerStateChanged(int newState) {
                // The drawer enters STATE_SETTLING as it animates open or closed, so the keyboard
                // is hidden and the menu header refreshed each time the drawer moves.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    FonLogger.i("DRAWER_ACTIVITY", "onDrawerStateChanged: STATE_SETTLING");
                    hideKeyboard(drawerLayout);
                    drawerPresenter.refreshDrawerMenu();
                }
            }

            @Override
            public void onDrawerOpened(View view) {
                FonLogger.i("DRAWER_ACTIVITY", "onDrawerOpened");
                super.onDrawerOpened(view);
                analyticsManager.track(Event.SCREEN_HAMBURGER);
            }
        };

        // syncState, called after the listener is added, matches the hamburger icon to the
        // drawer's current open or closed state.
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    // Drawer menu initialization
    private void initDrawerView() {
        // Looks up the same list id again, then wires the adapter and the click listener to it.
        this.mDrawerList = findViewById(R.id.listViewDrawerMenu);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // Row 0 is the home option, matching option 0 selected in onCreate.
        adapter.setItemSelected(0);
    }

    /**
     * Converts a tapped list row into an option number. With the flag off, every row past 0 gets
     * +1, so row 1 (account) becomes option 2 and row 3 (how it works) becomes option 4. Option 1
     * ("buy a pass") has no analytics case. The adapter highlights the raw row, while the
     * presenter gets the option number.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Without the "buy a pass" entry, every option after the first is shifted by one
            int optionPosition = position;
            if (!buyAPassBurgerABTest && position > 0){
                optionPosition = position + 1;
            }
            switch (optionPosition) {
                case 0:
                    analyticsManager.track(Event.TAP_HAMBURGER_MAP);
                    break;

                case 2:
                    analyticsManager.track(Event.TAP_HAMBURGER_ACCOUNT);
                    break;

                case 3:
                    analyticsManager.track(Event.TAP_HAMBURGER_SETTINGS);
                    break;

                case 4:
                    analyticsManager.track(Event.TAP_HAMBURGER_HOW_IT_WORKS);
                    break;
            }

            adapter.setItemSelected(position);
            drawerPresenter.navigationItemSelected(optionPosition, drawerLayout);
        }
    }

    /**
     * The row order is home, optional buy-a-pass, account, settings, how it works. The hard-coded
     * row and option indices throughout this class depend on this order, so adding or moving a row
     * means updating each of them.
     */
    private void initializeDrawerOptionsList() {
        List<DrawerItem> dataList = new ArrayList<>();
        dataList.add(new DrawerItem(getResources().getString(R.string.MENU_list1_home)));
        if (buyAPassBurgerABTest){
            dataList.add(new DrawerItem(getResources().getString(R.string.BUY_page_title)));
        }
        dataList.add(new DrawerItem(getResources().getString(R.string.MENU_list2_account)));
        dataList.add(new DrawerItem(getResources().getString(R.string.MENU_list3_settings)));
        dataList.add(new DrawerItem(getResources().getString(R.string.MENU_list5_hiw)));
        adapter = new CustomDrawerAdapter(this, R.layout.custom_drawer_item, dataList);
    }

    // Override back key to go to Home first
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it returns from any other option to option
        // 0, and it only leaves the activity when option 0 is already selected.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (drawerPresenter.getPositionSelected()!=0) {
            drawerPresenter.navigationItemSelected(0, drawerLayout);
            adapter.setItemSelected(0);
        } else {
            super.onBackPressed();
        }
    }

    public void navigateToAccountWithParams(boolean showTutorial, String selectedPass, boolean activatedPass, boolean selectRecentPass) {
        // Account is row 2 with the extra row and row 1 without it; the presenter receives the
        // parameters and chooses the screen itself.
        adapter.setItemSelected(buyAPassBurgerABTest ? 2 : 1);
        drawerPresenter.navigationToAccountWithParams(showTutorial, selectedPass, activatedPass, selectRecentPass, drawerLayout);
    }

    private void checkAndShowWriteSettingsPermission(){
        // Only API 23 devices: release "6.0", or release "6.0.1" whose model string contains
        // either listed marker. The dialog appears only while this app cannot yet write system
        // settings.
        if (android.os.Build.VERSION.SDK_INT == 23){
            if ((android.os.Build.VERSION.RELEASE.equals("6.0") || (android.os.Build.VERSION.RELEASE.equals("6.0.1") && (android.os.Build.MODEL.contains("HUAWEI") || android.os.Build.MODEL.contains("KIW-"))))){
                if (!Settings.System.canWrite(this)){
                    analyticsManager.track(Event.ALERT_PERMISSION_ANDROID6);
                    View layoutDialog = getLayoutInflater().inflate(R.layout.layout_dialog_settings_permission, null);
                    TextView textViewPermissionMessage = layoutDialog.findViewById(R.id.textViewPermissionMessage);
                    // Passed as the format argument of the message string, so it appears inside
                    // the text as a large, bold, black glyph.
                    String colorString = "<font color=\"#000000\"><big><big><big><b>\u25c1</b></big></big></big></font>";
                    textViewPermissionMessage.setText(Html.fromHtml(getString(R.string.Alert_permission_android6_text2, colorString)));
                    new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                            .setView(layoutDialog)
                            .setPositiveButton(
                                    Html.fromHtml("<b>" + getString(R.string.Alert_permission_android6_button).toUpperCase() + "</b>"),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            analyticsManager.track(Event.TAP_PERMISSION_ANDROID6);
                                            Intent goToSettings = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                            // The package: URI opens the write-settings page for
                                            // this app rather than a general list.
                                            goToSettings.setData(Uri.parse("package:" + getPackageName()));
                                            startActivity(goToSettings);
                                            // Set after the settings screen is started, so the
                                            // resume on return tracks whether the permission was
                                            // granted.
                                            fromScreenSettingsPermission = true;
                                        }
                                    })
                            .show();
                }
            }
        }
    }

}
