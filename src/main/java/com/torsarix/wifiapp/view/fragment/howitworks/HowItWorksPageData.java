/*
 * Immutable description of one how-it-works page: the message, an image resource id, whether the
 * text animates as soon as it is shown, and which side the header aligns to. The page fragment
 * treats a null message as no text and an image id of -1 as no image.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

public class HowItWorksPageData {
    private CharSequence message;
    private int imageRes;
    private boolean autoStartAnimation;
    private boolean isRightAlignPage;

    public HowItWorksPageData(CharSequence message, int imageRes, boolean autoStartAnimation,
        boolean isRightAlignPage) {
        this.message = message;
        this.imageRes = imageRes;
        this.autoStartAnimation = autoStartAnimation;
        this.isRightAlignPage = isRightAlignPage;
    }


    public CharSequence getMessage() {
        return message;
    }

    public int getImageRes() {
        return imageRes;
    }

    public boolean isAutoStartAnimation() {
        return autoStartAnimation;
    }

    public boolean isRightAlignPage() {
        return isRightAlignPage;
    }
}
