/*
 * Declares an activity-scoped Dagger subcomponent, configured by RecoverPasswordActivityModule,
 * that injects the fields of a RecoverPasswordActivity.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.recoverpassword.RecoverPasswordActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = RecoverPasswordActivityModule.class)
public interface RecoverPasswordActivityComponent {
    void inject(RecoverPasswordActivity contract);
}
