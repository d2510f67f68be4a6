/*
 * Declares an activity-scoped subcomponent that injects a DrawerActivity from the bindings listed
 * in DrawerActivityModule.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.drawer.DrawerActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {DrawerActivityModule.class})
public interface DrawerActivityComponent {

    void inject(DrawerActivity drawerActivity);
}
