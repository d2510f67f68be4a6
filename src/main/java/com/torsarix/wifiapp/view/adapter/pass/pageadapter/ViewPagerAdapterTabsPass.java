/*
 * Supplies the pager of the passes screen with a new fragment for each page and a title for each
 * tab, both chosen by position. The page count comes from the caller, not from the length of
 * titles, so titles must hold at least numOfTabs entries or getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package com.torsarix.wifiapp.view.adapter.pass.pageadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torsarix.wifiapp.view.fragment.passavailable.PassAvailableFragment;
import com.torsarix.wifiapp.view.fragment.passused.PassUsedFragment;

/**
 * The two tabs of the passes screen: available passes first, used ones second.
 */
public class ViewPagerAdapterTabsPass extends FragmentStatePagerAdapter {

    private final CharSequence[] titles;
    private final int numOfTabs;

    public ViewPagerAdapterTabsPass(FragmentManager fragmentManager, CharSequence[] titles, int numOfTabs) {
        super(fragmentManager);
        this.titles = titles;
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return PassAvailableFragment.newInstance();
        }
        // Every position other than 0 gets the used-passes page, so a count above 2 would repeat
        // it.
        return PassUsedFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
