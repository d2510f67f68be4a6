/*
 * Shows the outcome of redeeming a promo code that arrives in the hosting activity's intent, with
 * no input field of its own. When the view is created, the fragment binds its views, tracks the
 * screen, removes the code extra from the intent and asks PresentPresenter to redeem it. The
 * result comes back through the PresentView callbacks. On success, the duration text, message and
 * image are filled in, the pass id is stored and the OK layout is revealed. On failure, a bottom
 * popup offers a support form and closes itself after five seconds. The Continue button then opens
 * the drawer on the redeemed pass and finishes the host activity.
 */
package com.torsarix.wifiapp.view.fragment.present;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.architecture.FonsieFragment;
import com.torsarix.architecture.FonsiePresenter;
import com.torsarix.wifiapp.MyApp;
import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.di.subcomponent.PresentActivityModule;
import com.torsarix.wifiapp.model.entity.passes.AccessPassPromocodeView;
import com.torsarix.wifiapp.presenter.present.PresentPresenter;
import com.torsarix.wifiapp.util.DrawableUtils;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.analytics.Event;
import com.torsarix.wifiapp.view.activity.cuca.CucaFormActivity;
import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;
import com.torsarix.wifiapp.view.activity.present.PresentView;

import javax.inject.Inject;

public class PresentFragment extends FonsieFragment implements PresentView {

    /**
     * Key of the String extra in the host activity's intent; onViewCreated reads it once and
     * removes it.
     */
    public static final String EXTRA_PROMOCODE = "promocode";

    @Inject
    PresentPresenter presentPresenter;
    @Inject
    AnalyticsManager analyticsManager;

    @BindView(R.id.linear_layout_container)
    LinearLayout linearLayoutContainer;

    @BindView(R.id.textViewCodeRedeemedDuration)
    TextView textViewCodeRedeemedDuration;

    @BindView(R.id.textViewPromocodeSuccessMessage)
    TextView textViewPromocodeSuccessMessage;

    @BindView(R.id.imageViewPromocodeSuccessImage)
    ImageView imageViewPromocodeSuccessImage;

    // Ok layout
    @BindView(R.id.layoutPromocodeOk)
    RelativeLayout layoutPromocodeOk;

    /**
     * Null until onRedeemPromocodeSuccess stores the pass id; the Continue button forwards it as
     * "selected_pass_id", so a tap before success sends null.
     */
    private String reedemedPromocodePassId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the redeem request below, since any presenter callback writes to
        // the bound views.
        ButterKnife.bind(this, view);
        analyticsManager.track(Event.SCREEN_PROMOCODE_GIFT);

        // The code is read from the activity's intent, not fragment arguments, so every fragment
        // in that activity sees the same extras.
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            // A missing key yields the null default, and then no redemption is started.
            String promocode = extras.getString(EXTRA_PROMOCODE, null);
            if (promocode != null) {
                // The extra is removed once read, so a new view for the same intent does not
                // submit the same code again.
                intent.removeExtra(EXTRA_PROMOCODE);
                presentPresenter.redeemPromocode(promocode);
            }
        }
    }

    @Override
    protected FonsiePresenter getPresenter() {
        return presentPresenter;
    }

    @Override
    protected void inject() {
        // Builds a subcomponent from the app component with PresentActivityModule and fills both
        // @Inject fields through it; until this runs, presentPresenter and analyticsManager are
        // null.
        MyApp.get(getContext()).getAppComponent().plus(new PresentActivityModule()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        // Every id bound here must exist in this layout, because the view binding uses required
        // lookups that throw when one is absent.
        return R.layout.fragment_present;
    }


    @Override
    public void showPromocodeRedeemSuccess() {
        // The view binding's unbind sets this field to null, so the check keeps a late callback
        // from throwing; the success event is still tracked either way.
        if (layoutPromocodeOk != null) {
            layoutPromocodeOk.setVisibility(View.VISIBLE);

        }
        analyticsManager.track(Event.SCREEN_PROMOCODE_GIFT_SUCCESS);
    }

    @Override
    public void hidePromocodeRedeemSucess() {
    }

    @Override
    public void showPromocodeRedeemError(int messageTitle, int messageDescription) {
        // Inflated with a null parent, so the root's XML layout params are not applied; the
        // popup's WRAP_CONTENT sizes decide its size.
        View popupView = getLayoutInflater().inflate(R.layout.present_toast, null);

        // create the popup window
        final PopupWindow pw = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On API 23 and above, the popup window is typed as a toast window; older versions keep
        // the default popup type.
        if (Build.VERSION.SDK_INT >= 23) {
            pw.setWindowLayoutType(WindowManager.LayoutParams.TYPE_TOAST);
        }

        // Anchored at the bottom of the fragment's root view with zero offsets, so getView() must
        // still be non-null when a failure is reported.
        pw.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);


        Button supportButton = (Button) popupView.findViewById(R.id.button_support);
        // The support tap tracks an event, opens CucaFormActivity, closes the popup and finishes
        // the host activity, so Back does not return to this screen.
        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsManager.track(Event.TAP_PROMOCODE_GIFT_SUPPORT);
                Intent intent = new Intent(getContext(), CucaFormActivity.class);
                startActivity(intent);
                pw.dismiss();
                getActivity().finish();

            }
        });

        // The Handler uses the calling thread's looper and closes the popup 5000 ms after it is
        // shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                pw.dismiss();
            }
        }, 5000);


        analyticsManager.track(Event.SCREEN_PROMOCODE_GIFT_ERROR);
    }

    @Override
    public void onRedeemPromocodeSuccess(AccessPassPromocodeView accessPassPromocodeView) {
        // getResourceString returns a string resource id, which is resolved to text here.
        setPromocodeDuration(getResources().getString(accessPassPromocodeView.getResourceString()));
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
        // The pass id is stored before the OK layout is shown, so a Continue tap always finds it.
        reedemedPromocodePassId = accessPassPromocodeView.getPassId();
        showPromocodeRedeemSuccess();
    }

    @Override
    public void onRedeemPromocodeFailure(int messageTitle, int messageDescription) {
        showPromocodeRedeemError(messageTitle, messageDescription);
    }

    @OnClick(R.id.buttonContinue)
    public void onRedeemPromocodeOkContinueClick() {
        // Opens DrawerActivity on the redeemed pass with the tutorial flag; REORDER_TO_FRONT
        // brings an existing drawer instance forward, and the host activity is then finished.
        Intent intent = new Intent(getActivity(), DrawerActivity.class);
        intent.putExtra("selected_pass_id", reedemedPromocodePassId);
        intent.putExtra("show_tutorial", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        getActivity().finish();
    }

    public void setPromocodeDuration(String durationText) {
        if (textViewCodeRedeemedDuration != null) {
            textViewCodeRedeemedDuration.setText(durationText);
        }
    }

    /**
     * Unlike setPromocodeDuration, these setters do no null checks, so they may only run while the
     * views are bound.
     */
    public void setPromocodeStandard() {
        textViewPromocodeSuccessMessage.setText(R.string.PC_redeemed_label1);
        imageViewPromocodeSuccessImage.setImageResource(R.drawable.img_promocode_success_);
    }

    public void setPromocodeRecipient() {
        textViewPromocodeSuccessMessage.setText(R.string.PC_redeemed_friend_label1);
        imageViewPromocodeSuccessImage.setImageResource(R.drawable.img_friend_recipient);
    }

    public void setPromocodeSponsor(String sponsorSuccessImage) {
        textViewPromocodeSuccessMessage.setText(R.string.PC_redeemed_label1);
        // The sponsor image string is handed to DrawableUtils, which loads it into the image view
        // with Picasso.
        DrawableUtils.showBitmapWithPicasso(sponsorSuccessImage, imageViewPromocodeSuccessImage, getContext());
    }
}
