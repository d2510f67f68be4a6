/*
 * One page of the how-it-works pager, made of a typewriter-style message, an optional image and a
 * header aligned left or right. setData may arrive before or after the view exists: it always
 * stores the data, but applies it only when the views are bound, and onCreateView reapplies the
 * stored data after binding. When a message is not auto-started, the text is left empty so that
 * onPageSelected starts the animation once the page becomes current.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.util.widget.TypewriterAutoResizeTextView;

import java.util.Locale;

public class HowItWorkNotScrollablePageFragment extends HowItWorksPageFragment {


    @BindView(R.id.section_label)
    TypewriterAutoResizeTextView textViewMessage;
    @BindView(R.id.imageview_howitworks_page)
    ImageView imageView;
    @BindView(R.id.relativeLayout_header_content)
    RelativeLayout relativeLayoutHeaderContent;


    /**
     * The last data given to setData, possibly null. onPageSelected reads its message.
     */
    private HowItWorksPageData howItWorksPageData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_how_it_works_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Reapplies data that setData stored while textViewMessage was still null.
        if(this.howItWorksPageData != null){
            this.setData(this.howItWorksPageData);
        }

        if (Locale.getDefault().getLanguage().equals("ja")) {
            // For a Japanese default locale, the auto-resize lower bound is 20 sp converted to
            // pixels; with a scaled density of 2.0 that gives 40 px.
            float minTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics());
            textViewMessage.setMinTextSize(minTextSizePx);
        }

        return view;
    }

    /**
     * A null message hides the text. Otherwise characters appear with a delay of 20 each, either
     * animated now or blanked to wait for onPageSelected. An image resource of -1 hides the image;
     * any other value is shown. isRightAlignPage chooses right or left gravity for the header.
     */
    public void setData(HowItWorksPageData howItWorksPageData){
        // Keep the data for when the view is created
        this.howItWorksPageData = howItWorksPageData;

        // Both checks are needed: before onCreateView the bound views are null, so only the stored
        // copy above is updated.
        if(howItWorksPageData != null && this.textViewMessage != null){
            // Text
            if(howItWorksPageData.getMessage() != null){
                // Set delay speed
                textViewMessage.setCharacterDelay(20L);

                // Set Text
                if(howItWorksPageData.isAutoStartAnimation()){
                    // Set text with animation
                    textViewMessage.animateText(howItWorksPageData.getMessage());
                }
                else{
                    // Set clear text
                    textViewMessage.setText("");
                }

                // Show textview
                textViewMessage.setVisibility(View.VISIBLE);
            }
            else{
                // Hide textview
                textViewMessage.setVisibility(View.GONE);
            }

            // Image
            if(howItWorksPageData.getImageRes() != -1){
                // Set Image
                imageView.setImageResource(howItWorksPageData.getImageRes());

                // Show image
                imageView.setVisibility(View.VISIBLE);
            }
            else{
                // Hide image
                imageView.setVisibility(View.GONE);
            }

            // Align text
            if (howItWorksPageData.isRightAlignPage()) {
                relativeLayoutHeaderContent.setGravity(Gravity.RIGHT);
            }
            else {
                relativeLayoutHeaderContent.setGravity(Gravity.LEFT);
            }
        }
    }

    @Override
    public void onPageSelected(){
        // Check if is empty to auto show the text again
        if(this.textViewMessage != null && this.textViewMessage.getText().toString().isEmpty()){
            // Only empty text triggers the animation, so a message that already has text is not
            // restarted when the page becomes current again.
            this.textViewMessage.animateText(this.howItWorksPageData.getMessage());
        }
    }


    public interface Listener {
        void onClickButton();
    }
}
