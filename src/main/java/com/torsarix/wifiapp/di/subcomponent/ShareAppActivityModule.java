/*
 * Dagger module for the share screen: it holds the ShareAppView passed to its constructor and
 * binds ShareAppPresenterImp as ShareAppPresenter, both scoped with @ActivityScope.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.share.ShareAppPresenter;
import com.torsarix.wifiapp.presenter.share.ShareAppPresenterImp;
import com.torsarix.wifiapp.view.activity.share.ShareAppView;

import dagger.Provides;

@dagger.Module
public class ShareAppActivityModule {

    public final ShareAppView view;

    public ShareAppActivityModule(ShareAppView view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    ShareAppView provideShareAppView() {
        return view;
    }

    @Provides
    @ActivityScope
    ShareAppPresenter provideShareAppPresenter(ShareAppPresenterImp presenter) {
        // Returns the implementation as its interface, so consumers depend only on
        // ShareAppPresenter.
        return presenter;
    }
}
