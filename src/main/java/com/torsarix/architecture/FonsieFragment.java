/*
 * Subclasses supply three hooks, and this class calls them in lifecycle order. getPresenter must
 * therefore return the injected presenter by the time onCreateView runs.
 */
package com.torsarix.architecture;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment of the MVP architecture: injects the subclass, inflates its layout, hands the view
 * to the presenter and drives the presenter from the fragment lifecycle.
 */
public abstract class FonsieFragment extends Fragment implements FonsiePresenter.View {

    protected abstract FonsiePresenter getPresenter();

    protected abstract void inject();

    protected abstract int getLayoutId();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so fields injected here exist when getPresenter is first
        // called.
        inject();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // setView comes before initialize so initialize can already use the view; both run again
        // each time the fragment's view is recreated.
        getPresenter().setView(this);
        getPresenter().initialize();
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        getPresenter().update();
    }

    @Override public void onPause() {
        // The presenter is paused before the superclass runs and destroyed before super.onDestroy,
        // the reverse of onResume, where update runs after super.
        getPresenter().pause();
        super.onPause();
    }

    @Override public void onDestroy() {
        getPresenter().destroy();
        super.onDestroy();
    }
}
