/*
 * Compound FrameLayout that inflates R.layout.view_screen into itself and binds its image, five
 * text views, button and link with ButterKnife. It then fills them from the ScreenView XML
 * attributes. Each setter shows its view when given a value and hides it with GONE on null, so an
 * attribute left out of the layout XML hides that part. ButterKnife routes clicks on the button
 * and the link to onClickButton and onClickLink, which pass them on to listeners that callers set
 * later. The getters expose the bound views for further styling.
 */
package com.torsarix.wifiapp.view.activity.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torsarix.wifiapp.R;

public class ScreenView extends FrameLayout {

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.textViewSubtitle)
    TextView textViewSubtitle;

    @BindView(R.id.textViewSubtitle2)
    TextView textViewSubtitle2;

    @BindView(R.id.textViewSubtitle3)
    TextView textViewSubtitle3;

    @BindView(R.id.textViewInfo)
    TextView textViewInfo;

    @BindView(R.id.button)
    Button button;

    @BindView(R.id.textViewLink)
    TextView textViewLink;

    /**
     * Receives clicks passed on by onClickButton; while it is null, button clicks are ignored.
     */
    private View.OnClickListener onClickButtonListener;

    /**
     * Receives clicks passed on by onClickLink; while it is null, link clicks are ignored.
     */
    private View.OnClickListener onClickLinkListener;


    /**
     * Only the two constructors that take an AttributeSet call initializeInflate, so only they
     * inflate the layout and bind the views.
     */
    public ScreenView(@NonNull Context context) {
        super(context);
    }

    public ScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initializeInflate(context, attrs);
    }

    public ScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initializeInflate(context, attrs);
    }

    /**
     * Inflation must come first: ButterKnife.bind looks up the views inside this layout, and every
     * setter below dereferences those views.
     */
    private void initializeInflate(@NonNull Context context, @Nullable AttributeSet attrs) {

        //Inflate custom view
        inflate(context, R.layout.view_screen, this);

        // Besides the view fields, this also wires the @OnClick methods to the button and the
        // link.
        ButterKnife.bind(this);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScreenView, 0, 0);

        // Indices 0 to 7 are positions in the R.styleable.ScreenView array, so they must follow
        // the order of the attributes declared there; an attribute that is absent reads as null.
        Drawable drawableImage = attributes.getDrawable(0);
        String textTitle = attributes.getString(1);
        String textSubtitle = attributes.getString(2);
        String textSubtitle2 = attributes.getString(3);
        String textSubtitle3 = attributes.getString(4);
        String textInfo = attributes.getString(5);
        String textButton = attributes.getString(6);
        String textLink = attributes.getString(7);

        // Null values hide their views, so a ScreenView declared with only a title attribute shows
        // just the title.
        setImage(drawableImage);
        setTextTitle(textTitle);
        setTextSubtitle(textSubtitle);
        setTextSubtitle2(textSubtitle2);
        setTextSubtitle3(textSubtitle3);
        setTextInfo(textInfo);
        setTextButton(textButton);
        setTextLink(textLink);

        // Returns the TypedArray once all values are read; it must not be used after this.
        attributes.recycle();
    }

    /**
     * A null drawable hides the image with GONE, so it takes no room in the layout.
     */
    public void setImage(Drawable drawableImage) {

        if (drawableImage != null) {
            imageView.setImageDrawable(drawableImage);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * Same show-or-hide rule as setImage; new text replaces any earlier title.
     */
    public void setTextTitle(String textTitle) {

        if (textTitle != null) {
            textViewTitle.setText(textTitle);
            textViewTitle.setVisibility(VISIBLE);
        } else {
            textViewTitle.setVisibility(GONE);
        }
    }

    public void setTextSubtitle(String textSubtitle) {
        if (textSubtitle != null) {
            textViewSubtitle.setText(textSubtitle);
            textViewSubtitle.setVisibility(VISIBLE);
        } else {
            textViewSubtitle.setVisibility(GONE);
        }
    }

    public void setTextSubtitle2(String textSubtitle2) {
        if (textSubtitle2 != null) {
            textViewSubtitle2.setText(textSubtitle2);
            textViewSubtitle2.setVisibility(VISIBLE);
        } else {
            textViewSubtitle2.setVisibility(GONE);
        }
    }

    public void setTextSubtitle3(String textSubtitle3) {
        if (textSubtitle3 != null) {
            textViewSubtitle3.setText(textSubtitle3);
            textViewSubtitle3.setVisibility(VISIBLE);
        } else {
            textViewSubtitle3.setVisibility(GONE);
        }
    }

    public void setTextInfo(String textInfo) {
        if (textInfo != null) {
            textViewInfo.setText(textInfo);
            textViewInfo.setVisibility(VISIBLE);
        } else {
            textViewInfo.setVisibility(GONE);
        }
    }

    /**
     * Null hides the button entirely, so it cannot be tapped and onClickButton cannot fire.
     */
    public void setTextButton(String textButton) {
        if (textButton != null) {
            button.setText(textButton);
            button.setVisibility(VISIBLE);
        } else {
            button.setVisibility(GONE);
        }
    }

    /**
     * Three states: null hides the link with GONE, an empty string makes it INVISIBLE, and any
     * other text is parsed as HTML, so tags such as bold are rendered rather than shown literally.
     */
    public void setTextLink(String textLink) {
        if (textLink != null) {

            if (textLink.isEmpty()) {
                // Visibility INVISIBLE to hold space
                textViewLink.setVisibility(INVISIBLE);
            } else {
                textViewLink.setText(Html.fromHtml(textLink));
                textViewLink.setVisibility(VISIBLE);
            }
        } else {
            textViewLink.setVisibility(GONE);
        }
    }

    /**
     * Getters return the bound views themselves, so changes made through them bypass the
     * show-or-hide rules of the setters.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    public TextView getTextViewSubtitle() {
        return textViewSubtitle;
    }

    public TextView getTextViewInfo() {
        return textViewInfo;
    }

    public Button getButton() {
        return button;
    }

    public TextView getTextViewLink() {
        return textViewLink;
    }

    /**
     * Called by ButterKnife for taps on R.id.button; the View passed on is the button itself.
     */
    @OnClick(R.id.button)
    public void onClickButton(View view) {
        if (onClickButtonListener != null) {
            onClickButtonListener.onClick(view);
        }
    }

    @OnClick(R.id.textViewLink)
    public void onClickLink(View view) {
        if (onClickLinkListener != null) {
            onClickLinkListener.onClick(view);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the clicks from being passed on.
     */
    public void setOnClickButtonListener(View.OnClickListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    public void setOnClickLinkListener(View.OnClickListener onClickLinkListener) {
        this.onClickLinkListener = onClickLinkListener;
    }
}
