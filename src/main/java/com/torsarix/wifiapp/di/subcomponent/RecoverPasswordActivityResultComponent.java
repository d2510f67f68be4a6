/*
 * Declares an activity-scoped Dagger subcomponent that uses RecoverPasswordActivityResultModule to
 * inject the fields of a RecoverPasswordResultActivity.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.recoverpasswordresult.RecoverPasswordResultActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = RecoverPasswordActivityResultModule.class)
public interface RecoverPasswordActivityResultComponent {
    void inject(RecoverPasswordResultActivity contract);
}
