/*
 * An empty Dagger module, so it adds no bindings to the subcomponent.
 */
package com.torsarix.wifiapp.di.subcomponent;

import dagger.Module;

@Module
public class AccountActivityModule {
}
