package com.torsarix.architecture;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base screen of the MVP architecture: injects the subclass, shows its layout, hands the view to
 * the presenter and drives the presenter from the activity lifecycle.
 */
public abstract class FonsieActivity extends AppCompatActivity implements FonsiePresenter.View {

    protected abstract FonsiePresenter getPresenter();

    protected abstract void inject();

    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
        setContentView(getLayoutId());
        getPresenter().setView(this);
        getPresenter().initialize();
    }

    @Override protected void onResume() {
        super.onResume();
        getPresenter().update();
    }

    @Override protected void onPause() {
        getPresenter().pause();
        super.onPause();
    }

    @Override protected void onDestroy() {
        getPresenter().destroy();
        super.onDestroy();
    }
}
