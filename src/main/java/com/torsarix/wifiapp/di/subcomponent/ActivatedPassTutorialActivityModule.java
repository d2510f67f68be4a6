/*
 * An empty Dagger module that declares no bindings for its subcomponent.
 */
package com.torsarix.wifiapp.di.subcomponent;

import dagger.Module;

@Module
public class ActivatedPassTutorialActivityModule {
}
