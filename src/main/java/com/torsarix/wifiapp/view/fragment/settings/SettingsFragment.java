/*
 * Shows four switches for auto-connect, notifications, sound and vibration, fills them through the
 * presenter once the view exists, and reports user changes to analytics and back to the presenter.
 * Tapping a row flips its switch. The switch handlers act only while the fragment is resumed, so
 * values set before resume are not echoed back. The notification switches are linked: turning
 * notifications off clears sound and vibration, and turning either of those on turns notifications
 * on. The fragment also opens a full-screen terms dialog whose URLs arrive later through the
 * presenter, and offers a help menu item.
 */
package com.torsarix.wifiapp.view.fragment.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.SettingsActivityModule;
import com.torsarix.wifiapp.presenter.settings.SettingsPresenter;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.analytics.UserProperties;
import com.torsarix.wifiapp.util.view.ColorUtil;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.fragment.account.TermsAndConditionsDialog;

import javax.inject.Inject;

public class SettingsFragment extends Fragment
    implements SettingsView, TermsAndConditionsDialog.OnTermsAndConditionsDialogListener {
  /**
   * Injected in onCreateView, so it is null before the view is first created.
   */
  @Inject SettingsPresenter settingsPresenter;
  Unbinder unbinder;
  @Inject AnalyticsManager analyticsManager;
  /**
   * Set only when the host is a DrawerActivity; onViewCreated uses it to show the toolbar.
   */
  private DrawerActivity drawerActivity;
  /**
   * Held so the URL callback and the close callback can reach the dialog shown last; it stays null
   * until the terms are first opened.
   */
  private TermsAndConditionsDialog termsAndConditionsDialog;
  @BindView(R.id.switchcompact_autoconnect) SwitchCompat swAutoConnect;
  @BindView(R.id.switchcompact_notification) SwitchCompat swNotification;
  @BindView(R.id.switchcompact_notification_sound) SwitchCompat swNotificationSound;
  @BindView(R.id.switchcompact_notification_vibration) SwitchCompat swNotificationVibration;

  public SettingsFragment() {
  }

  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof DrawerActivity) {
      drawerActivity = (DrawerActivity) context;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.activity_settings, container, false);
    // Binding comes first, then injection, and both precede the analytics call below, which needs
    // the injected manager.
    unbinder = ButterKnife.bind(this, rootView);

    // Builds a subcomponent with a SettingsActivityModule for this fragment and injects the
    // presenter and analytics manager into it.
    MyApp.get(getContext()).getAppComponent().plus(new SettingsActivityModule(this)).inject(this);
    analyticsManager.track(Event.SCREEN_SETTINGS);

    return rootView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    drawerActivity.setToolbarVisibility(View.VISIBLE);
    // The on...Loaded callbacks below set each switch; a setChecked made before the fragment
    // resumes passes through the checked-change handlers without effect because of their isResumed
    // check.
    settingsPresenter.getAutoConnect();
    settingsPresenter.getNotification();
    settingsPresenter.getNotificationSound();
    settingsPresenter.getNotificationVibration();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the views and listeners attached by ButterKnife.bind; the switch fields are null
    // after this.
    unbinder.unbind();
  }

  @Override public void gotToTermsAndConditions() {
    analyticsManager.track(Event.TAP_SETTINGS_TERMS_AND_CONDITIONS);

    // The dialog is created and stored before the URLs are requested, so termsAndConditionsUrl
    // finds it even if the presenter answers at once; a later answer sets the URLs on the already
    // shown dialog.
    termsAndConditionsDialog = TermsAndConditionsDialog.newInstance(true, false, this);
    termsAndConditionsDialog.setStyle(0, R.style.FullScreenDialog);

    settingsPresenter.loadTermsAndConditionsUrls();
    termsAndConditionsDialog.show(getActivity().getFragmentManager(), "dialog");
  }

  @Override
  public void termsAndConditionsUrl(String termsAndConditionsUrl, String dataProtectionUrl, String privacyPolicyUrl) {
    // URLs that arrive when no dialog has been opened are ignored.
    if (termsAndConditionsDialog != null) {
      termsAndConditionsDialog.setUrls(termsAndConditionsUrl, dataProtectionUrl, privacyPolicyUrl);
    }
  }

  @Override public void loadTermsAndConditionsError() {
    // Shown on the activity's content view, so the fragment must still be attached.
    Snackbar snackbar =
        Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.generic_error),
            Snackbar.LENGTH_LONG);
    snackbar.getView()
        .setBackgroundColor(ColorUtil.getColor(getActivity().getApplicationContext(), R.color.snackbar));
    snackbar.show();
  }

  @Override public void onAutoConnectLoaded(boolean isEnabled) {
    swAutoConnect.setChecked(isEnabled);
  }

  @Override public void onNotificationsLoaded(boolean isEnabled) {
    swNotification.setChecked(isEnabled);
  }

  @Override public void onNotificationSoundLoaded(boolean isEnabled) {
    swNotificationSound.setChecked(isEnabled);
  }

  @Override public void onNotificationVibrationLoaded(boolean isEnabled) {
    swNotificationVibration.setChecked(isEnabled);
  }

  @OnClick(R.id.relative_layout_auto_connect) public void onAutoConnectClick() {
    // Flipping the switch fires its checked-change handler, so a row tap and a direct switch tap
    // take the same path.
    swAutoConnect.setChecked(!swAutoConnect.isChecked());
  }

  @OnCheckedChanged(R.id.switchcompact_autoconnect) public void onSwitchAutoConnectCheckedChange(
      boolean isChecked) {
    // Only changes made while resumed are tracked and saved; a programmatic setChecked before
    // resume is ignored here.
    if (isResumed()) {
      if (isChecked) {
        analyticsManager.track(Event.ENABLE_SETTINGS_AUTOCONNECT);
      } else {
        analyticsManager.track(Event.DISABLE_SETTINGS_AUTOCONNECT);
      }
      analyticsManager.updateMixpanelUserProperty(UserProperties.AUTOCONNECT, Boolean.toString(isChecked));
      settingsPresenter.setAutoConnect(isChecked);
    }
  }

  @OnClick(R.id.relative_layout_notification) public void onNotificationClick() {
    swNotification.setChecked(!swNotification.isChecked());
  }

  @OnCheckedChanged(R.id.switchcompact_notification) public void onSwitchNotificationCheckedChange(
      boolean isChecked) {
    if (isResumed()) {
      if (isChecked) {
        analyticsManager.track(Event.ENABLE_SETTINGS_NOTIFICATIONS);
      } else {
        analyticsManager.track(Event.DISABLE_SETTINGS_NOTIFICATIONS);
      }
      analyticsManager.updateMixpanelUserProperty(UserProperties.PUSH_NOTIFICATION_STATUS, Boolean.toString(isChecked));

      // Turning notifications off also unchecks sound and vibration, and each of those setChecked
      // calls runs its own handler, which tracks and saves the off state. A switch that is already
      // off does not fire, since setChecked notifies only on a change.
      if (!isChecked) {
        swNotificationVibration.setChecked(false);
        swNotificationSound.setChecked(false);
      }
      settingsPresenter.setNotification(isChecked);
    }
  }

  @OnClick(R.id.relative_layout_notification_sound) public void onNotificationSoundClick() {
    swNotificationSound.setChecked(!swNotificationSound.isChecked());
  }

  @OnCheckedChanged(R.id.switchcompact_notification_sound) public void onSwitchNotificationSoundCheckedChange(
      boolean isChecked) {
    if (isResumed()) {
      if (isChecked) {
        analyticsManager.track(Event.ENABLE_SETTINGS_SOUND);
      } else {
        analyticsManager.track(Event.DISABLE_SETTINGS_SOUND);
      }
      analyticsManager.updateMixpanelUserProperty(UserProperties.SOUND_STATUS, Boolean.toString(isChecked));

      // Sound on forces notifications on; if notifications were off, their handler then tracks and
      // saves that change too. Example: with notifications off, the user turns sound on, sound is
      // saved as true, then the notifications switch flips and saves true.
      if (isChecked) {
        swNotification.setChecked(true);
      }
      settingsPresenter.setNotificationSound(isChecked);
    }
  }

  @OnClick(R.id.relative_layout_notification_vibration) public void onNotificationVibrationClick() {
    swNotificationVibration.setChecked(!swNotificationVibration.isChecked());
  }

  @OnCheckedChanged(R.id.switchcompact_notification_vibration) public void onSwitchNotificationVibrationCheckedChange(
      boolean isChecked) {
    if (isResumed()) {
      if (isChecked) {
        analyticsManager.track(Event.ENABLE_SETTINGS_VIBRATION);
      } else {
        analyticsManager.track(Event.DISABLE_SETTINGS_VIBRATION);
      }
      analyticsManager.updateMixpanelUserProperty(UserProperties.VIBRATION_STATUS, Boolean.toString(isChecked));

      // Same rule as for sound: turning vibration on implies notifications on.
      if (isChecked) {
        swNotification.setChecked(true);
      }
      settingsPresenter.setNotificationVibration(isChecked);
    }
  }

  @OnClick(R.id.textview_terms_and_conditions) public void onTermsAndConditionsClick() {
    gotToTermsAndConditions();
  }

  @Override public void onAcceptTermsAndConditions() {

  }

  @Override public void onCloseTermsAndConditions() {
    if (termsAndConditionsDialog != null && termsAndConditionsDialog.isVisible()) {
      termsAndConditionsDialog.dismiss();
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.toolbar_help_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    int id = item.getItemId();

    switch (id) {
      // The help item opens the help screen at the settings section; any other item falls back to
      // the default handling.
      case R.id.item_help:
        Intent intent = new Intent(getContext(), HelpActivity.class);
        intent.putExtra("open_faq_tag", HelpActivity.ARTICLE_SECTION.OPEN_SETTINGS.getValue());
        startActivity(intent);
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }

    return result;
  }
}
