/*
 * Supplies the pages of a how-it-works pager: the presenter decides how many pages exist and which
 * kind each position is, and this adapter builds a matching fragment for each position. getCount
 * allocates the fragment cache on its first call, getItem fills a slot every time it builds a
 * page, and getFragmentItem reads that cache back. The cache exists only after getCount has run,
 * so getCount must be called before the other two.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torsarix.wifiapp.R;
import com.torsarix.wifiapp.presenter.howitwork.HowItWorksPresenter;

public class HowItWorksPagerAdapter extends FragmentPagerAdapter {

    private HowItWorksPresenter howItWorksPresenter;
    /**
     * Cache indexed by pager position; a slot stays null until getItem builds that page, and its
     * length is fixed by the first getCount call.
     */
    private HowItWorksPageFragment[] howItWorksPageFragments;
    private Context context;

    public HowItWorksPagerAdapter(FragmentManager fm, HowItWorksPresenter howItWorksPresenter, Context context) {
        super(fm);
        this.howItWorksPresenter = howItWorksPresenter;
        this.context = context;
    }


    /**
     * Returns null for a position whose fragment has not been built yet.
     */
    public HowItWorksPageFragment getFragmentItem(int position) {
        return howItWorksPageFragments[position];
    }

    @Override
    public Fragment getItem(int position) {
        HowItWorksPageFragment howItWorkPageFragment;

        HowItWorksPresenter.PAGE page = howItWorksPresenter.getPage(position);

        switch (page) {
            case PAGE_3:
                howItWorkPageFragment = new HowItWorksScrollablePageFragment();
                break;

            case PAGE_2:
                howItWorkPageFragment = new HowItWorkNotScrollablePageFragment();
                ((HowItWorkNotScrollablePageFragment) howItWorkPageFragment).setData(
                        new HowItWorksPageData(
                                context.getString(R.string.HIW_02_text1),
                                R.drawable.img_how_it_works2,
                                false,
                                false
                        ));
                break;

            // Any page other than PAGE_2 and PAGE_3 lands here and gets the first text and image,
            // with both flags true.
            default:
                howItWorkPageFragment = new HowItWorkNotScrollablePageFragment();
                ((HowItWorkNotScrollablePageFragment) howItWorkPageFragment).setData(
                        new HowItWorksPageData(
                                context.getString(R.string.HIW_01_text1),
                                R.drawable.img_how_it_works1,
                                true,
                                true
                        ));
                break;
        }

        // Overwrites the slot, so the cache holds whichever fragment the pager built last for that
        // position.
        howItWorksPageFragments[position] = howItWorkPageFragment;

        return howItWorkPageFragment;
    }

    @Override
    public int getCount() {
        int count = howItWorksPresenter.getPages().length;

        if (howItWorksPageFragments == null) {
            howItWorksPageFragments = new HowItWorksPageFragment[count];
        }

        return count;
    }
}
