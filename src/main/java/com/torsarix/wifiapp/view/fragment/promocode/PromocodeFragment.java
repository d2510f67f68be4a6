/*
 * Lets the user enter a promo code or receive one in the activity's intent, then redeems it
 * through PromocodePresenter and shows the result. onCreateView inflates the layout, binds the
 * views, then injects the fields, and only after injection tracks the screen and sets the hint.
 * The redeem tap tracks the trimmed code and calls the presenter with no argument;
 * getPromocodeText, part of PromocodeView, exposes the field's text. The callbacks toggle the
 * loading indicator, show the success layout or an error dialog, and end with the Continue button
 * opening the drawer.
 */
package com.torsarix.wifiapp.view.fragment.promocode;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.lorsano.game.FlappyBirdGame;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.PromocodeActivityModule;
import com.torsarix.wifiapp.model.entity.passes.AccessPassPromocodeView;
import com.torsarix.wifiapp.presenter.promocode.PromocodePresenter;
import com.torsarix.wifiapp.util.DrawableUtils;
import com.torsarix.wifiapp.util.ToolbarUtil;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Attribute;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.util.analytics.NewPassType;
import com.torsarix.wifiapp.util.view.DialogFactory;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.help.HelpActivity;
import com.torsarix.wifiapp.view.activity.promocode.PromocodeView;
import com.wang.avi.AVLoadingIndicatorView;

import javax.inject.Inject;

public class PromocodeFragment extends Fragment implements PromocodeView {

    /**
     * When present, the code prefills the field, masked and disabled.
     */
    public static final String EXTRA_PROMOCODE = "promocode";
    /**
     * A true value makes the fragment press the redeem button itself one second after the view is
     * created.
     */
    public static final String EXTRA_AUTO_ACCEPT = "auto_accept";

    @Inject
    Resources resources;
    @Inject
    PromocodePresenter promocodePresenter;
    @Inject
    AnalyticsManager analyticsManager;
    @BindView(R.id.button_redeem_promocode)
    Button buttonRedeemPromocode;

    @BindView(R.id.edit_text_promocode)
    TextView etPromocode;

    @BindView(R.id.textViewCodeRedeemedDuration)
    TextView textViewCodeRedeemedDuration;

    @BindView(R.id.textViewPromocodeSuccessMessage)
    TextView textViewPromocodeSuccessMessage;

    @BindView(R.id.imageViewPromocodeSuccessImage)
    ImageView imageViewPromocodeSuccessImage;

    // Ok layout
    @BindView(R.id.layoutPromocodeOk)
    RelativeLayout layoutPromocodeOk;

    // Avi
    @BindView(R.id.avloadingindicatorview)
    AVLoadingIndicatorView avi;

    @BindView(R.id.relative_layout_avi)
    RelativeLayout rlAvi;

    /**
     * Null until onRedeemPromocodeSuccess stores the pass id; the Continue button forwards it as
     * "selected_pass_id".
     */
    private String reedemedPromocodePassId;

    public static PromocodeFragment newInstance() {
        return new PromocodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_redeem_promocode, container, false);
        ButterKnife.bind(this, rootView);
        // Injection runs after binding, and PromocodeActivityModule receives this fragment;
        // analyticsManager and resources stay null until this line, so tracking and the hint must
        // follow it.
        MyApp.get(getContext()).getAppComponent().plus(new PromocodeActivityModule(this)).inject(this);

        analyticsManager.track(Event.SCREEN_PROMOCODE);

        etPromocode.setHint(resources.getString(R.string.PC_placeholder_code));

        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String promocode = extras.getString(EXTRA_PROMOCODE, null);
            if (promocode != null) {
                // The transformation is set before the text, so the code is shown masked, and the
                // field is disabled so it cannot be edited.
                etPromocode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPromocode.setEnabled(false);
                etPromocode.setText(promocode);
                etPromocode.setSelected(false);
            }
            // auto_accept is read independently of the promocode extra, and defaults to false when
            // absent.
            boolean autoAccept = extras.getBoolean(EXTRA_AUTO_ACCEPT, false);
            if(autoAccept) {
                // Posted on the main looper, the runnable waits 1000 ms and then clicks the redeem
                // button programmatically, which takes the same onRedeemPromocodeClick path as a
                // user tap.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buttonRedeemPromocode.performClick();
                    }
                }, 1000);
            }
        }

        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is set up here, once the activity exists, with a back button and the page
        // title.
        ToolbarUtil.setup(getActivity(), ToolbarUtil.BUTTON.BACK, R.string.PC_page_title);
    }

    @OnClick(R.id.button_redeem_promocode)
    public void onRedeemPromocodeClick() {
        // The tracked attribute is the trimmed text from getPromocodeText, for example "ab12" for
        // an input of " ab12 ".
        analyticsManager.track(Event.SUBMIT_PROMOCODE, Attribute.PROMOCODE, getPromocodeText());
        promocodePresenter.redeemPromocode();
    }

    @OnClick(R.id.buttonContinue)
    public void onRedeemPromocodeOkContinueClick() {

        Intent intent = new Intent(getActivity(), DrawerActivity.class);
        intent.putExtra("selected_pass_id", reedemedPromocodePassId);
        intent.putExtra("show_tutorial", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Fires on focus changes of the redeem button, but checks the edit text's focus: the hint is
     * removed while the field has focus and restored otherwise.
     */
    @OnFocusChange(R.id.button_redeem_promocode)
    public void onFocusChange() {
        if (etPromocode.hasFocus()) {
            etPromocode.setHint(null);
        } else {
            etPromocode.setHint(resources.getString(R.string.PC_placeholder_code));
        }
    }

    @OnTextChanged(value = R.id.edit_text_promocode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPromoInput() {
        // The length counts untrimmed text, so "  " enables the button while getPromocodeText
        // returns "".
        if (etPromocode.getText().length() > 0) {
            buttonRedeemPromocode.setEnabled(true);
        } else {
            buttonRedeemPromocode.setEnabled(false);
        }
    }

    @Override
    public void starLorsaNo() {
        // Opens the FlappyBirdGame activity; this is the PromocodeView callback named starLorsaNo.
        startActivity(new Intent(getActivity(), FlappyBirdGame.class));
    }

    @Override
    public String getPromocodeText() {
        // Returns null once the fields are unbound, and otherwise the text with outer whitespace
        // trimmed.
        return etPromocode != null ? etPromocode.getText().toString().trim() : null;
    }

    public void setPromocodeDuration(String durationText) {
        if (textViewCodeRedeemedDuration != null) {
            textViewCodeRedeemedDuration.setText(durationText);
        }
    }

    public void setPromocodeStandard() {
        // Unlike setPromocodeDuration, these setters do no null checks, so they may only run while
        // the views are bound.
        textViewPromocodeSuccessMessage.setText(R.string.PC_redeemed_label1);
        imageViewPromocodeSuccessImage.setImageResource(R.drawable.img_promocode_success_);
    }

    public void setPromocodeRecipient() {
        textViewPromocodeSuccessMessage.setText(R.string.PC_redeemed_friend_label1);
        imageViewPromocodeSuccessImage.setImageResource(R.drawable.img_friend_recipient);
    }

    public void setPromocodeSponsor(String sponsorSuccessImage) {
        textViewPromocodeSuccessMessage.setText(R.string.PC_redeemed_label1);
        DrawableUtils.showBitmapWithPicasso(sponsorSuccessImage, imageViewPromocodeSuccessImage, getContext());
    }

    @Override
    public void showPromocodeRedeemSuccess() {
        // Each of the success, hide and error paths stops the loading indicator first, so it ends
        // whatever the result.
        stopAnimationLoading();
        if (layoutPromocodeOk != null) {
            layoutPromocodeOk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePromocodeRedeemSucess() {
        stopAnimationLoading();
        if (layoutPromocodeOk != null) {
            layoutPromocodeOk.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPromocodeRedeemError(int messageTitle, int messageDescription) {
        stopAnimationLoading();
        // Both ids are resolved through the injected Resources and shown in an OK dialog.
        DialogFactory.showSimpleOkErrorDialog(getContext(),
                resources.getString(messageTitle),
                resources.getString(messageDescription));
    }

    @Override
    public void startAnimationLoading() {
        // Both views are checked because either can be null before binding.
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
    public void onRedeemPromocodeSuccess(AccessPassPromocodeView accessPassPromocodeView) {
        // Two events are tracked with the pass's product name; the second also records PROMOCODE
        // as the source of the added pass.
        analyticsManager.track(Event.ALERT_PROMOCODE_SUCCESS, Attribute.PASS_NAME, accessPassPromocodeView.getProductName());
        analyticsManager.track(Event.EVENT_USER_PASS_ADDED, Attribute.PASS_NAME, accessPassPromocodeView.getProductName(), Attribute.SOURCE, NewPassType.PROMOCODE.name());

        setPromocodeDuration(resources.getString(accessPassPromocodeView.getResourceString()));
        // A non-null sponsor image wins; otherwise PROMO_RECIPIENT gets the friend message and
        // image, and every other type gets the standard pair.
        if (accessPassPromocodeView.getSponsorSuccessImage() != null) {
            setPromocodeSponsor(accessPassPromocodeView.getSponsorSuccessImage());
        } else {
            switch (accessPassPromocodeView.getType()) {
                case PROMO_RECIPIENT:
                    setPromocodeRecipient();
                    break;
                default:
                    setPromocodeStandard();
                    break;
            }
        }
        // Clearing the field runs afterPromoInput, which disables the redeem button.
        etPromocode.setText(null);
        reedemedPromocodePassId = accessPassPromocodeView.getPassId();
        showPromocodeRedeemSuccess();
    }

    @Override
    public void onRedeemPromocodeFailure(int messageTitle, int messageDescription) {
        // The reason attribute is the resolved description text, not the resource id.
        analyticsManager.track(Event.ALERT_PROMOCODE_ERROR, Attribute.REASON, resources.getString(messageDescription));
        showPromocodeRedeemError(messageTitle, messageDescription);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The help menu is inflated before the superclass call.
        inflater.inflate(R.menu.toolbar_help_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result;

        int id = item.getItemId();
        switch (id) {
            // The help item opens HelpActivity on the promo-code FAQ section, and returning true
            // consumes the selection.
            case R.id.item_help:
                Intent intent = new Intent(getContext(), HelpActivity.class);
                intent.putExtra("open_faq_tag", HelpActivity.ARTICLE_SECTION.OPEN_PROMOCODES.getValue());
                startActivity(intent);
                result = true;
                break;
            default:
                // Any other item goes to the superclass handler, whose result is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
