/*
 * Shows one onboarding page by inflating a layout, binding its views and filling them from an
 * OnBoardingPageData, hiding any part whose data is absent. Data may arrive before or after the
 * view exists: setData stores it and touches views only once they are bound, and onCreateView
 * applies the stored data. The message is typed out by an animated text view, either at once or on
 * the first onPageSelected call. Both the start button and the next button report clicks to one
 * Listener, taken from the host activity or set directly.
 */
package com.torsarix.wifiapp.view.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.analytics.AnalyticsManager;
import com.torsarix.wifiapp.util.widget.TypewriterAutoResizeTextView;

import java.util.Locale;

import javax.inject.Inject;

public class OnBoardingPageFragment extends Fragment {

    @BindView(R.id.section_title)
    TextView textViewTitle;
    @BindView(R.id.section_label)
    TypewriterAutoResizeTextView textViewMessage;
    @BindView(R.id.imageview_onboarding_page)
    ImageView imageView;
    @BindView(R.id.button_start_app)
    Button button;
    @BindView(R.id.button_next)
    ImageButton nextButton;

    @Inject
    AnalyticsManager analyticsManager;

    private OnBoardingPageData onBoardingPageData;
    private Listener listener;

    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener, otherwise this cast throws
        // ClassCastException; a later setListener call replaces it.
        listener = (Listener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Applies data that setData stored before the views were bound.
        if (onBoardingPageData != null) {
            setData(onBoardingPageData);
        }
        // For the Japanese locale only, the message view's minimum auto-resize size becomes 20sp
        // converted to pixels, for example 40 px at a scaled density of 2.0.
        if (Locale.getDefault().getLanguage().equals("ja")) {
            float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
            textViewMessage.setMinTextSize(minTextSize);
        }
        return view;
    }

    public void setData(OnBoardingPageData onBoardingPageData) {
        this.onBoardingPageData = onBoardingPageData;
        // textViewTitle stands in for all bound views: before onCreateView and after onDestroyView
        // it is null, so only the data is kept.
        if (onBoardingPageData != null && textViewTitle != null) {
            if (onBoardingPageData.getTitle() != null) {
                textViewTitle.setText(onBoardingPageData.getTitle());
                textViewTitle.setVisibility(View.VISIBLE);
            } else {
                textViewTitle.setVisibility(View.GONE);
            }
            if (onBoardingPageData.getMessage() != null) {
                textViewMessage.setCharacterDelay(20);
                // Without auto start the text is cleared, so that onPageSelected later finds an
                // empty view and starts the animation then.
                if (onBoardingPageData.isAutoStartAnimation()) {
                    textViewMessage.animateText(onBoardingPageData.getMessage());
                } else {
                    textViewMessage.setText("");
                }
                textViewMessage.setVisibility(View.VISIBLE);
            } else {
                textViewMessage.setVisibility(View.GONE);
            }
            if (onBoardingPageData.getImageRes() != -1) {
                imageView.setImageResource(onBoardingPageData.getImageRes());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            if (onBoardingPageData.getButton() != null) {
                button.setText(onBoardingPageData.getButton());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickButton();
                        }
                    }
                });
                button.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                button.setVisibility(View.INVISIBLE);
            }
            if (onBoardingPageData.isDisplayNextButton()) {
                nextButton.setVisibility(View.VISIBLE);
                // Fires the same callback as the main button.
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.onClickButton();
                        }
                    }
                });
            } else {
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the typewriter animation only when the message view is empty, which is the case the
     * first time a page without auto start is selected; a page already showing text is left alone.
     * It reads the message from stored data, so setData must have been called before.
     */
    public void onPageSelected() {
        if (textViewMessage != null && textViewMessage.getText().toString().isEmpty()) {
            textViewMessage.animateText(onBoardingPageData.getMessage());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClickButton();
    }

    /**
     * Valid only while the view is bound, since button is null before onCreateView and after
     * onDestroyView.
     */
    public void setButtonEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the fragment holds no views after its view is
        // destroyed.
        unbinder.unbind();
    }
}
