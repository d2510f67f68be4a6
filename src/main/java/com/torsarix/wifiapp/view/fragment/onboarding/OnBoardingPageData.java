/*
 * Immutable holder for the content of one onboarding page: an optional title, message and button
 * label, an image resource, and two flags that the page fragment reads to decide what to show and
 * when.
 */
package com.torsarix.wifiapp.view.fragment.onboarding;

public class OnBoardingPageData {
    private CharSequence title;
    private CharSequence message;
    /**
     * The page fragment treats -1 as a page without an image and hides its image view.
     */
    private int imageRes;
    private CharSequence button;
    /**
     * When false, the fragment leaves the message empty until the page is selected, and only then
     * types it out.
     */
    private boolean autoStartAnimation;
    private boolean displayNextButton;

    public OnBoardingPageData(CharSequence title, CharSequence message, int imageRes, CharSequence button, boolean autoStartAnimation, boolean displayNextButton) {
        this.title = title;
        this.message = message;
        this.imageRes = imageRes;
        this.button = button;
        this.autoStartAnimation = autoStartAnimation;
        this.displayNextButton = displayNextButton;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getMessage() {
        return message;
    }

    public int getImageRes() {
        return imageRes;
    }

    public CharSequence getButton() {
        return button;
    }

    public boolean isAutoStartAnimation() {
        return autoStartAnimation;
    }

    public boolean isDisplayNextButton() {
        return displayNextButton;
    }
}
