/*
 * Shows a full-screen dialog with a WebView for legal pages and two animated check icons that the
 * user toggles to accept the privacy and terms clauses. newInstance puts the close and accept
 * options in the arguments, onCreate reads them, and onCreateView applies them to the toolbar and
 * the acceptance row. setUrls stores three URLs and loads the data-protection page, and the
 * underlined links in the two messages switch the WebView to the privacy or terms page. Once both
 * icons are checked, a callback runs one second later and tells the listener. The back key walks
 * back through the WebView history before it may close the dialog.
 */
package com.torsarix.wifiapp.view.fragment.account;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.R;

public class TermsAndConditionsDialog extends DialogFragment {
    @BindView(R.id.webViewTermsAndConditions)
    WebView webViewTermsAndConditions;
    @BindView(R.id.textViewPrivacyMessage)
    TextView textViewPrivacyMessage;
    @BindView(R.id.imageViewPrivacyCheck)
    ImageView imageViewPrivacyCheck;
    @BindView(R.id.textViewTermsMessage)
    TextView textViewTermsMessage;
    @BindView(R.id.imageViewTermsCheck)
    ImageView imageViewTermsCheck;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_layout_accept_clausules)
    LinearLayout linearLayoutAcceptClausules;

    /**
     * Read from the arguments in onCreate, and used both for the toolbar arrow and by
     * checkIsPossibleGoBack, so the back key can't close the dialog when this is false.
     */
    private boolean canCloseTaC = true;
    public static final String KEY_CAN_CLOSE = "CAN_CLOSE";
    public static final String KEY_ACCEPT_TERMS = "ACCEPT_TERMS";
    /**
     * Only controls whether the acceptance row is visible; the check handlers work the same either
     * way.
     */
    private boolean mustAcceptTerms = true;
    /**
     * Toggled by the two check icons; acceptance is scheduled only while both are true.
     */
    private boolean privacyAccepted = false;
    private boolean termsAccepted = false;

    /**
     * Stay null until setUrls runs, and changePage skips a null URL, leaving the current page
     * shown.
     */
    private String dataProtectionUrl = null;
    private String privacyPolicyUrl = null;
    private String termsAndConditionsUrl = null;

    private OnTermsAndConditionsDialogListener listener;

    /**
     * Created lazily by acceptTermsAfterDelay, so it binds to the looper of the thread that
     * handles the first click that checks both boxes.
     */
    private Handler acceptHandler = null;
    /**
     * Both flags are checked again when this runs, not only when it is scheduled, which is how an
     * uncheck during the delay takes effect.
     */
    private final Runnable acceptRunnable = new Runnable() {
        public void run() {
            if (termsAccepted && privacyAccepted) {
                listener.onAcceptTermsAndConditions();
            }
        }
    };

    private enum PAGE_TYPE {
        DATA_PROTECTION,
        PRIVACY_POLICY,
        TERMS_AND_CONDITIONS
    }

    /**
     * Close is called from the toolbar arrow and from checkIsPossibleGoBack; accept is called only
     * from acceptRunnable.
     */
    public interface OnTermsAndConditionsDialogListener {
        public void onCloseTermsAndConditions();
        public void onAcceptTermsAndConditions();
    }

    public void setListener(OnTermsAndConditionsDialogListener listener) {
      this.listener = listener;
    }

    /**
     * The two flags travel in the arguments bundle, while the listener is set directly on the new
     * instance.
     */
    public static TermsAndConditionsDialog newInstance(boolean canClose, boolean acceptTermsButton, OnTermsAndConditionsDialogListener listener){
        TermsAndConditionsDialog termsAndConditionsDialog = new TermsAndConditionsDialog();
        termsAndConditionsDialog.setListener(listener);

        Bundle args = new Bundle();
        args.putBoolean(KEY_CAN_CLOSE, canClose);
        args.putBoolean(KEY_ACCEPT_TERMS, acceptTermsButton);
        termsAndConditionsDialog.setArguments(args);

        return termsAndConditionsDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key is sent to checkIsPossibleGoBack instead of dismissing the dialog directly.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                checkIsPossibleGoBack();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getBoolean returns false for a missing key, so a bundle without these keys turns
        // both options off.
        canCloseTaC = getArguments().getBoolean(KEY_CAN_CLOSE);
        mustAcceptTerms = getArguments().getBoolean(KEY_ACCEPT_TERMS);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists by onStart, so it is stretched to fill the screen here and given
            // the slide-up animation.
            int width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            int height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_terms_and_conditions, null);
        ButterKnife.bind(this, rootView);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // When closing is not allowed, no arrow is shown and no navigation listener is set, so the
        // toolbar offers no way out.
        if (!canCloseTaC) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        } else {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCloseTermsAndConditions();
                }
            });
        }

        if (!mustAcceptTerms) {
            linearLayoutAcceptClausules.setVisibility(View.GONE);
        } else {
            linearLayoutAcceptClausules.setVisibility(View.VISIBLE);
        }

        // JavaScript is off and the cache is bypassed, so each load fetches the page again; colour
        // 0 makes the background transparent.
        webViewTermsAndConditions.getSettings().setJavaScriptEnabled(false);
        webViewTermsAndConditions.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webViewTermsAndConditions.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewTermsAndConditions.setBackgroundColor(0);

        // Hardware layer from KitKat on, software layer on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewTermsAndConditions.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webViewTermsAndConditions.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        String text1 = getString(R.string.REG_new_privacy_text1);
        String text2 = getString(R.string.REG_new_privacy_link);
        String text3 = getString(R.string.REG_new_privacy_text2);
        // Only the middle string is clickable; for example, with text1 of length 10 and text2 of
        // length 6, the span covers characters 10 to 16.
        SpannableString spannableText = new SpannableString(text1 + text2 + text3);
        ClickableSpan clickableSpannable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                changePage(PAGE_TYPE.PRIVACY_POLICY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        spannableText.setSpan(clickableSpannable, text1.length(), text1.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewPrivacyMessage.setText(spannableText);
        // ClickableSpan receives taps only with LinkMovementMethod; the transparent highlight
        // hides the press colour.
        textViewPrivacyMessage.setMovementMethod(LinkMovementMethod.getInstance());
        textViewPrivacyMessage.setHighlightColor(Color.TRANSPARENT);
        textViewPrivacyMessage.setLinkTextColor(getResources().getColor(R.color.grey));

        // Same construction for the terms message, with the link opening the terms page.
        text1 = getString(R.string.REG_new_terms_text1);
        text2 = getString(R.string.REG_new_terms_link);
        text3 = getString(R.string.REG_new_terms_text2);
        spannableText = new SpannableString(text1 + text2 + text3);
        clickableSpannable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                changePage(PAGE_TYPE.TERMS_AND_CONDITIONS);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        spannableText.setSpan(clickableSpannable, text1.length(), text1.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewTermsMessage.setText(spannableText);
        textViewTermsMessage.setMovementMethod(LinkMovementMethod.getInstance());
        textViewTermsMessage.setHighlightColor(Color.TRANSPARENT);
        textViewTermsMessage.setLinkTextColor(getResources().getColor(R.color.grey));

        return rootView;
    }

    /**
     * The default branch handles TERMS_AND_CONDITIONS.
     */
    private void changePage(PAGE_TYPE pageType) {
        switch (pageType) {
            case DATA_PROTECTION:
                if (dataProtectionUrl != null) {
                    webViewTermsAndConditions.loadUrl(dataProtectionUrl);
                }
                break;
            case PRIVACY_POLICY:
                if (privacyPolicyUrl != null) {
                    webViewTermsAndConditions.loadUrl(privacyPolicyUrl);
                }
                break;
            default:
                if (termsAndConditionsUrl != null) {
                    webViewTermsAndConditions.loadUrl(termsAndConditionsUrl);
                }
        }
    }

    @OnClick(R.id.imageViewPrivacyCheck)
    public void onImageViewPrivacyCheckClicked() {
        // The icon background must be an AnimationDrawable: unchecking stops it and resets it to
        // frame 0, and checking starts the animation.
        if (privacyAccepted) {
            ((AnimationDrawable) imageViewPrivacyCheck.getBackground()).stop();
            ((AnimationDrawable) imageViewPrivacyCheck.getBackground()).selectDrawable(0);
        } else {
            ((AnimationDrawable) imageViewPrivacyCheck.getBackground()).start();
        }

        // The flag is flipped after the animation change, so the branch above reads the old state.
        privacyAccepted = !privacyAccepted;

        // Acceptance is scheduled every time both flags become true. Unchecking during the delay
        // keeps the pending callback from reporting acceptance.
        if (termsAccepted && privacyAccepted) {
            acceptTermsAfterDelay();
        }
    }

    @OnClick(R.id.imageViewTermsCheck)
    public void onImageViewTermsCheckClicked() {
        // Same toggle as the privacy icon, for the terms flag.
        if (termsAccepted) {
            ((AnimationDrawable) imageViewTermsCheck.getBackground()).stop();
            ((AnimationDrawable) imageViewTermsCheck.getBackground()).selectDrawable(0);
        } else {
            ((AnimationDrawable) imageViewTermsCheck.getBackground()).start();
        }

        termsAccepted = !termsAccepted;

        if (termsAccepted && privacyAccepted) {
            acceptTermsAfterDelay();
        }
    }

    /**
     * The arguments come in the order terms, data protection, privacy; the WebView must already be
     * bound by onCreateView, because a page is loaded at once.
     */
    public void setUrls(String termsAndConditionsUrl, String dataProtectionUrl, String privacyPolicyUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.dataProtectionUrl = dataProtectionUrl;

        changePage(PAGE_TYPE.DATA_PROTECTION);
    }

    private void acceptTermsAfterDelay() {
        if (acceptHandler == null) {
            acceptHandler = new Handler();
        }
        // Removing first keeps at most one pending callback and restarts the timer; for example,
        // checking both at 0 s, unchecking at 0.3 s and rechecking at 0.5 s fires once at 1.5 s.
        acceptHandler.removeCallbacks(acceptRunnable);
        acceptHandler.postDelayed(acceptRunnable, 1000);
    }

    /**
     * With no WebView history and closing not allowed, the back key does nothing.
     */
    public void checkIsPossibleGoBack() {
        if (webViewTermsAndConditions.canGoBack()) {
            webViewTermsAndConditions.goBack();
        } else if (canCloseTaC) {
            listener.onCloseTermsAndConditions();
        }
    }
}
