/*
 * Wires a PromocodeFragment to its layout. The constructor looks up each required view in the
 * source hierarchy and casts it into the fragment's fields. It then attaches listeners that
 * forward text edits, redeem-button clicks and focus changes, and continue-button clicks to the
 * fragment's methods. The views that carry listeners are kept in private fields, so unbind can
 * detach those listeners, null the fragment's view fields and then drop the target. Unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.torsarix.wifiapp.view.fragment.promocode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarix.wifiapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PromocodeFragment_ViewBinding<T extends PromocodeFragment> implements Unbinder {
	/**
	 * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
	 * detected.
	 */
	protected T target;

	private View view2131755307;
	/**
	 * Kept so unbind can pass the same instance to removeTextChangedListener, which removes the
	 * watcher by identity.
	 */
	private TextWatcher view2131755307TextWatcher;
	private View view2131755308;
	private View view2131755313;

	@UiThread
	public PromocodeFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from source; the description string names
		// the field and method so the error says what needed the view.
		view = Utils
				.findRequiredView(source, R.id.edit_text_promocode, "field 'etPromocode' and method 'afterPromoInput'");
		target.etPromocode = Utils.castView(view, R.id.edit_text_promocode, "field 'etPromocode'", TextView.class);
		view2131755307 = view;
		// Only afterTextChanged forwards to the fragment, so afterPromoInput runs once per edit,
		// after the text has changed; the other two callbacks do nothing.
		view2131755307TextWatcher = new TextWatcher() {
			@Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override public void afterTextChanged(Editable p0) {
				target.afterPromoInput();
			}
		};
		((TextView) view).addTextChangedListener(view2131755307TextWatcher);
		target.rlAvi =
				Utils.findRequiredViewAsType(source, R.id.relative_layout_avi, "field 'rlAvi'", RelativeLayout.class);
		target.avi =
				Utils.findRequiredViewAsType(source, R.id.avloadingindicatorview, "field 'avi'", AVLoadingIndicatorView.class);
		target.layoutPromocodeOk =
				Utils.findRequiredViewAsType(source, R.id.layoutPromocodeOk, "field 'layoutPromocodeOk'", RelativeLayout.class);
		target.textViewCodeRedeemedDuration =
				Utils.findRequiredViewAsType(source, R.id.textViewCodeRedeemedDuration, "field 'textViewCodeRedeemedDuration'",
						TextView.class);
		target.textViewPromocodeSuccessMessage =
				Utils.findRequiredViewAsType(source, R.id.textViewPromocodeSuccessMessage, "field 'textViewPromocodeSuccessMessage'",
						TextView.class);
		target.imageViewPromocodeSuccessImage =
				Utils.findRequiredViewAsType(source, R.id.imageViewPromocodeSuccessImage, "field " + "'imageViewPromocodeSuccessImage'",
						ImageView.class);
		view = Utils.findRequiredView(source, R.id.button_redeem_promocode,
				"field 'buttonRedeemPromocode', method 'onRedeemPromocodeClick', and method 'onFocusChange'");
		target.buttonRedeemPromocode = Utils.castView(view, R.id.button_redeem_promocode, "field 'buttonRedeemPromocode'",
				Button.class);
		view2131755308 = view;
		// The debouncing listener suppresses clicks that arrive in quick succession before
		// forwarding to onRedeemPromocodeClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onRedeemPromocodeClick();
			}
		});
		// Neither the view nor the new focus state is passed on, so onFocusChange runs alike on
		// gaining and on losing focus.
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View p0, boolean p1) {
				target.onFocusChange();
			}
		});
		// The continue button has no field on the fragment; only its click is bound, and the view
		// is kept just so unbind can clear that listener.
		view = Utils.findRequiredView(source, R.id.buttonContinue, "method 'onRedeemPromocodeOkContinueClick'");
		view2131755313 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onRedeemPromocodeOkContinueClick();
			}
		});
	}

	@CallSuper
	@Override public void unbind() {
		T target = this.target;
		// A null target means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etPromocode = null;
		target.rlAvi = null;
		target.avi = null;
		target.layoutPromocodeOk = null;
		target.textViewCodeRedeemedDuration = null;
		target.textViewPromocodeSuccessMessage = null;
		target.imageViewPromocodeSuccessImage = null;
		target.buttonRedeemPromocode = null;

		((TextView) view2131755307).removeTextChangedListener(view2131755307TextWatcher);
		view2131755307TextWatcher = null;
		view2131755307 = null;
		view2131755308.setOnClickListener(null);
		view2131755308.setOnFocusChangeListener(null);
		view2131755308 = null;
		view2131755313.setOnClickListener(null);
		view2131755313 = null;

		this.target = null;
	}
}
