/*
 * Dagger module that gives an activity-scoped graph the PassBuyListView passed to its constructor.
 * It also binds the PassBuyListPresenter interface to PassBuyListPresenterImp, so code that
 * injects the interface receives the implementation.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenter;
import com.torsarix.wifiapp.presenter.passbuylist.PassBuyListPresenterImp;
import com.torsarix.wifiapp.view.activity.passbuylist.PassBuyListView;

import dagger.Module;
import dagger.Provides;

@Module
public class PassBuyListActivityModule {

    /**
     * Final, so every request for the view returns this same reference. Nothing checks it for null
     * here; the view factory rejects a null at get time.
     */
    public final PassBuyListView view;

    public PassBuyListActivityModule(PassBuyListView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PassBuyListView providePassBuyListView() {
        return view;
    }

    @ActivityScope
    @Provides
    PassBuyListPresenter providePassBuyListPresenter(PassBuyListPresenterImp passBuyListPresenterImp) {
        return passBuyListPresenterImp;
    }
}
