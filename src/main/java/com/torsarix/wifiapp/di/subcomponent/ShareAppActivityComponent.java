/*
 * Dagger subcomponent scoped with @ActivityScope and built from ShareAppActivityModule; inject
 * fills a ShareActivity's injected members.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.share.ShareActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ShareAppActivityModule.class)
public interface ShareAppActivityComponent {

    void inject(ShareActivity shareActivity);
}
