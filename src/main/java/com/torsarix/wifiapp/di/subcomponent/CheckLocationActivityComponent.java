/*
 * Declares an activity-scoped subcomponent that injects a CheckLocationActivity from the view and
 * presenter bindings of CheckLocationActivityModule.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.checklocation.CheckLocationActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {CheckLocationActivityModule.class})
public interface CheckLocationActivityComponent {

    void inject(CheckLocationActivity checkLocationActivity);
}
