/*
 * Text view that reveals a string one character per tick: animateText stores the text and posts a
 * Runnable on a Handler. Each run sets the whole text with the unrevealed tail coloured
 * transparent, then reposts itself after mDelay until every character shows.
 */
package com.torsarix.wifiapp.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.lb.auto_fit_textview.AutoResizeTextView;

public class TypewriterAutoResizeTextView extends AutoResizeTextView {

    private CharSequence mText;
    private int mIndex;
    /**
     * Read on every tick, so setCharacterDelay also changes an animation already running.
     */
    private long mDelay = 500; //Default 500ms delay

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view.
     */
    private Handler mHandler = new Handler();

    public TypewriterAutoResizeTextView(@NonNull Context context) {
        super(context);
    }

    public TypewriterAutoResizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            SpannableString spannable = new SpannableString(TypewriterAutoResizeTextView.this.mText);
            // mIndex++ uses the old value as span start, then advances it, and the full text is
            // always set with only its hidden part shrinking. For "abc" runs start at 0, 1, 2 and
            // 3, the last an empty span, so four ticks (2000 ms at the default delay) reveal it
            // all.
            spannable.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), TypewriterAutoResizeTextView.this.mIndex++, TypewriterAutoResizeTextView.this.mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TypewriterAutoResizeTextView.this.setText(spannable);

            if(TypewriterAutoResizeTextView.this.mIndex <= TypewriterAutoResizeTextView.this.mText.length()) {
                TypewriterAutoResizeTextView.this.mHandler.postDelayed(TypewriterAutoResizeTextView.this.characterAdder, TypewriterAutoResizeTextView.this.mDelay);
            }
        }
    };

    public void animateText(CharSequence text) {
        this.mText = text;
        TypewriterAutoResizeTextView.this.mIndex = 0;

        setText("");
        // Cancels any pending tick first, so a new call restarts cleanly instead of two chains
        // sharing mIndex.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    public void setCharacterDelay(long millis) {
        this.mDelay = millis;
    }
}
