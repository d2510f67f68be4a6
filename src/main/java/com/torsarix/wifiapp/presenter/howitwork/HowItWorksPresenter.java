/*
 * Presenter for a three-page walkthrough that maps a page position to its page constant.
 */
package com.torsarix.wifiapp.presenter.howitwork;

import com.torsarix.architecture.FonsiePresenter;

import javax.inject.Inject;

/**
 * @class HowItWorksPresenter
 * @brief User presenter for howitworks activity
 */
public class HowItWorksPresenter extends FonsiePresenter {

    @Inject
    public HowItWorksPresenter() {
    }

    public enum PAGE {
        PAGE_1, PAGE_2, PAGE_3
    }

    /**
     * A fresh array is built on each call, so changing the returned array affects no later call.
     */
    public PAGE[] getPages() {
        return new PAGE[]{
                PAGE.PAGE_1, PAGE.PAGE_2, PAGE.PAGE_3
        };
    }

    public PAGE getPage(int position) {
        PAGE[] pages = getPages();
        // Out-of-range positions, such as -1 or 3, fall back to PAGE_1 instead of throwing.
        return (position >= 0 && position < pages.length) ? pages[position] : PAGE.PAGE_1;
    }
}
