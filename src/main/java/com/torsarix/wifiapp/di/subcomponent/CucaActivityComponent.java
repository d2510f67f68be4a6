/*
 * Declares an activity-scoped subcomponent that injects a CucaFormActivity from the view,
 * interactor and presenter bindings of CucaActivityModule.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.cuca.CucaFormActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent (modules = {CucaActivityModule.class})
public interface CucaActivityComponent {

    void inject(CucaFormActivity cucaFormActivity);

}
