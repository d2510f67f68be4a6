/*
 * Declares an activity-scoped Dagger subcomponent that injects an ActivatedPassTutorialActivity;
 * its module is empty, so the injected members are met from the parent graph.
 */
package com.torsarix.wifiapp.di.subcomponent;

import com.torsarix.wifiapp.view.activity.activatedpasstutorial.ActivatedPassTutorialActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {
        ActivatedPassTutorialActivityModule.class
})
public interface ActivatedPassTutorialActivityComponent {
    void inject(ActivatedPassTutorialActivity activity);
}
