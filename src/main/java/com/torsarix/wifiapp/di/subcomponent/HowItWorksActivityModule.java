/*
 * Dagger module with no bindings; its constructor takes and stores nothing.
 */
package com.torsarix.wifiapp.di.subcomponent;

import dagger.Module;

@Module
public class HowItWorksActivityModule {

    public HowItWorksActivityModule() {

    }

}
