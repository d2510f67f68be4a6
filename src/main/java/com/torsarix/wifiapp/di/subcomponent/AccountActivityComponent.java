/*
 * Declares an activity-scoped Dagger subcomponent whose one entry point fills the injectable
 * members of an AccountFragment.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.fragment.account.AccountFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {AccountActivityModule.class})
public interface AccountActivityComponent {

    void inject(AccountFragment accountFragment);
}
