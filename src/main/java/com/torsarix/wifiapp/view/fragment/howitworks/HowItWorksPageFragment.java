/*
 * Base class for pages in the how-it-works pager. On attach it takes its Listener from the parent
 * fragment, so a page must be nested inside a fragment that implements Listener. Subclasses must
 * set unbinder while creating their view, because onDestroyView releases it. The hosting fragment
 * calls onPageSelected when the page becomes current.
 */
package com.torsarix.wifiapp.view.fragment.howitworks;

import android.content.Context;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

public abstract class HowItWorksPageFragment extends Fragment {

    protected Unbinder unbinder;

    protected Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.listener = (Listener) this.getParentFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    public interface Listener {
        void onClickPartner(String partnerName);
    }

    public abstract void onPageSelected();
}
