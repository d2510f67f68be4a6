/*
 * Connects a SettingsFragment to its layout. The constructor finds each required view and stores
 * the four switches in the fragment's fields. It attaches listeners that forward switch state
 * changes and row or link clicks to the fragment's handlers. Every view that got a listener is
 * also kept here, so unbind can remove each listener, null the switch fields and drop the target.
 * Unbind can run only once.
 */
package com.torsarix.wifiapp.view.fragment.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
	/**
	 * The fragment being bound; it is null after unbind, which makes a second unbind throw.
	 */
	protected T target;

	/**
	 * Views that received listeners, kept only so unbind can detach them.
	 */
	private View view2131755257;
	private View view2131755261;
	private View view2131755266;
	private View view2131755269;
	private View view2131755256;
	private View view2131755260;
	private View view2131755264;
	private View view2131755267;
	private View view2131755270;

	@UiThread
	public SettingsFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing; the message names the field and handler that need it.
		view = Utils.findRequiredView(source, R.id.switchcompact_autoconnect, "field 'swAutoConnect' and method "
				+ "'onSwitchAutoConnectCheckedChange'");
		// castView checks that the view is a SwitchCompat and throws with the field name
		// otherwise.
		target.swAutoConnect = Utils.castView(view, R.id.switchcompact_autoconnect, "field 'swAutoConnect'", SwitchCompat.class);
		view2131755257 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton p0, boolean p1) {
				target.onSwitchAutoConnectCheckedChange(p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.switchcompact_notification,
				"field 'swNotification' and method 'onSwitchNotificationCheckedChange'");
		target.swNotification =
				Utils.castView(view, R.id.switchcompact_notification, "field 'swNotification'", SwitchCompat.class);
		view2131755261 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton p0, boolean p1) {
				target.onSwitchNotificationCheckedChange(p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.switchcompact_notification_sound, "field 'swNotificationSound' and "
				+ "method 'onSwitchNotificationSoundCheckedChange'");
		target.swNotificationSound =
				Utils.castView(view, R.id.switchcompact_notification_sound, "field 'swNotificationSound'", SwitchCompat.class);
		view2131755266 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton p0, boolean p1) {
				target.onSwitchNotificationSoundCheckedChange(p1);
			}
		});
		view = Utils.findRequiredView(source, R.id.switchcompact_notification_vibration, "field 'swNotificationVibration' " + ""
				+ "and method 'onSwitchNotificationVibrationCheckedChange'");
		target.swNotificationVibration =
				Utils.castView(view, R.id.switchcompact_notification_vibration, "field 'swNotificationVibration'",
						SwitchCompat.class);
		view2131755269 = view;
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton p0, boolean p1) {
				target.onSwitchNotificationVibrationCheckedChange(p1);
			}
		});
		// The row views are not stored in the fragment; they are looked up only to attach click
		// handlers, which flip the matching switch in the fragment.
		view = Utils.findRequiredView(source, R.id.relative_layout_auto_connect, "method 'onAutoConnectClick'");
		view2131755256 = view;
		// The debouncing listener suppresses taps that come in quick succession before forwarding
		// them.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAutoConnectClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.relative_layout_notification, "method 'onNotificationClick'");
		view2131755260 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onNotificationClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.relative_layout_notification_sound, "method 'onNotificationSoundClick'");
		view2131755264 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onNotificationSoundClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.relative_layout_notification_vibration, "method " +
				"'onNotificationVibrationClick'");
		view2131755267 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onNotificationVibrationClick();
			}
		});
		// The terms link opens the terms dialog through the fragment's click handler.
		view = Utils.findRequiredView(source, R.id.textview_terms_and_conditions, "method 'onTermsAndConditionsClick'");
		view2131755270 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTermsAndConditionsClick();
			}
		});
	}

	@CallSuper
	@Override public void unbind() {
		T target = this.target;
		// A null target means the bindings were already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.swAutoConnect = null;
		target.swNotification = null;
		target.swNotificationSound = null;
		target.swNotificationVibration = null;

		((CompoundButton) view2131755257).setOnCheckedChangeListener(null);
		view2131755257 = null;
		((CompoundButton) view2131755261).setOnCheckedChangeListener(null);
		view2131755261 = null;
		((CompoundButton) view2131755266).setOnCheckedChangeListener(null);
		view2131755266 = null;
		((CompoundButton) view2131755269).setOnCheckedChangeListener(null);
		view2131755269 = null;
		view2131755256.setOnClickListener(null);
		view2131755256 = null;
		view2131755260.setOnClickListener(null);
		view2131755260 = null;
		view2131755264.setOnClickListener(null);
		view2131755264 = null;
		view2131755267.setOnClickListener(null);
		view2131755267 = null;
		view2131755270.setOnClickListener(null);
		view2131755270 = null;

		this.target = null;
	}
}
